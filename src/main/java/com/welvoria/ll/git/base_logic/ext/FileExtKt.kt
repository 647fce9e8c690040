/*
 * Derives local file names from URLs and reads file text asynchronously, memoising results in
 * FileExt.fileContentCache.
 */
package com.welvoria.ll.git.base_logic.ext

import android.content.Context
import android.text.TextUtils
import com.welvoria.ll.git.base_logic.utils.FileUtils
import com.welvoria.ll.git.common.utils.HiExecutor
import java.io.File
import kotlin.math.abs

fun Context.getFileByUrl(url: String?): File {
    // The name is the absolute hash of url plus its extension, e.g. "x/a.pdf?v=1" gives
    // <hash>.pdf.
    val name = (url?.hashCode()?.abs() ?: System.currentTimeMillis()).toString() + "." + url?.getFileType()
   return File(FileUtils.getExternalFileDir(this), name)
}

fun Int.abs(): Int {
    return abs(this)
}

/**
 * Takes the text after the last dot, cut at the first '?'; empty or dotless input gives
 * defaultType.
 */
fun String?.getFileType(defaultType: String = "pdf"): String {
    if (TextUtils.isEmpty(this)) {
        return defaultType
    }
    val index = this!!.lastIndexOf('.')
    if (index > -1) {
        var type: String = this.substring(index + 1)
        if (type.contains("?")) {
            type = type.substring(0, type.indexOf("?"))
        }
        return type
    }
    return defaultType
}


//---------------------------分割----------------------------------------------

fun File.readFileContent(call: (String) -> Unit) {
    // Keyed by File.hashCode(). A hit calls back synchronously; a miss reads in the background and
    // fills the cache in onCompleted before calling back.
    val key = this.hashCode()
    if (FileExt.fileContentCache.indexOfKey(key) < 0) {
        HiExecutor.execute(object : HiExecutor.HiRunnable<String>() {
            override fun onBackground(): String {
                return FileUtils.readFileContent(this@readFileContent)
            }

            override fun onCompleted(content: String) {
                FileExt.fileContentCache.put(key, content)
                call(content)
            }
        })
    } else {
        call(FileExt.fileContentCache[key])
    }
}
