/*
 * Writes a Bitmap to a new JPEG file in a directory, creating the directory when it is missing. It
 * returns the file, or null for a null bitmap or any failure.
 */
package com.welvoria.ll.git.base_logic.utils

import android.graphics.Bitmap
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

class ImageUtils {

    companion object {
        /**
         * 将Bitmap以jpeg格式保存到dir目录下
         * @param bm 要保存的图片
         *
         * @return 保存后的文件,失败时为null
         */
        @JvmStatic
        fun bitmap2File(bm: Bitmap?, dir: String, filePrefix: String = "temp_", quality: Int = 80): File? {
            if (bm == null) return null
            try {
                val path = File(dir)
                if (!path.exists()) {
                    try {
                        path.mkdirs()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The name is the prefix, then the current millisecond count, then .jpeg. Two
                // calls in the same millisecond target the same file.
                val imageName = "${filePrefix}${System.currentTimeMillis()}.jpeg"
                val imageFile = File(dir, imageName)
                if (!imageFile.exists()) {
                    imageFile.createNewFile()
                }
                val bos = BufferedOutputStream(FileOutputStream(imageFile))
                // JPEG quality runs from 0 to 100 and defaults to 80.
                bm.compress(Bitmap.CompressFormat.JPEG, quality, bos)
                bos.flush()
                bos.close()
                return imageFile
            } catch (e: Exception) {
                return null
            }
        }
    }
}
