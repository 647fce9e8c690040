/*
 * Reads the app's external files path as a string and deletes files or whole directory trees.
 * Children are deleted first, since a directory must be empty to be removed.
 */
package com.welvoria.git.video.aliplayer.utils

import android.content.Context
import java.io.File

object FUtils {
    /**
     * 取app的外部储存地址
     */
    fun getExternalFileDir(context: Context): String {
        return context.getExternalFilesDir("").toString()
    }

    /**
     * 递归删除文件、文件夹
     */
    fun deleteFile(file: File): Boolean {
        // This becomes true once a delete was attempted on an existing path, whatever delete()
        // returns. It stays false for a missing path or a thrown exception.
        var result = false
        try {
            if (file.exists()) {
                if (file.isFile) {
                    file.delete()
                    result = true
                } else if (file.isDirectory) {
                    val files = file.listFiles()
                    if (files == null || files.isEmpty()) {
                        file.delete()
                        result = true
                    } else {
                        for (child in files) {
                            deleteFile(child)
                        }
                        file.delete()
                        result = true
                    }
                } else {
                    result = true
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return result
    }
}
