/*
 * Compresses picked images with Luban and reports each result through the picker's key-value
 * callback, keyed by the source path. ignoreBy(100) sets the size limit below which Luban leaves a
 * file uncompressed. Output files are renamed with a CMP_ name plus the source extension. A
 * failure reports null as the compressed path.
 */
package com.welvoria.ll.git.base_logic.utils.pic

import android.content.Context
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import com.luck.picture.lib.utils.DateUtils
import java.io.File
import top.zibin.luban.Luban
import top.zibin.luban.OnNewCompressListener

class ImageFileCompressEngine : CompressFileEngine {
    override fun onStartCompress(
        context: Context,
        source: ArrayList<Uri>,
        call: OnKeyValueResultCallbackListener?
    ) {
        Luban.with(context).load(source).ignoreBy(100).setRenameListener { filePath ->
            val dotIndex = filePath.lastIndexOf(".")
            // A path with no dot, e.g. "/tmp/photo", gets ".jpg"; "/tmp/a.png" keeps ".png".
            val extension = if (dotIndex != -1) filePath.substring(dotIndex) else ".jpg"
            val fileName = DateUtils.getCreateFileName("CMP_")
            "$fileName$extension"
        }.setCompressListener(object : OnNewCompressListener {
            override fun onStart() {}
            override fun onSuccess(source: String, compressFile: File) {
                call?.onCallback(source, compressFile.absolutePath)
            }

            override fun onError(source: String, e: Throwable) {
                // A null value tells the caller that compression failed for this source.
                call?.onCallback(source, null)
            }
        }).launch()
    }
}
