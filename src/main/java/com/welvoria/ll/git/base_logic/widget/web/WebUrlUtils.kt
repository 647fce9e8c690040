/*
 * Reports whether a URL contains .doc, .xls or .ppt anywhere, so ".docx" and "a.doc?x=1" both
 * match. Null passes through nullSafe first.
 */
package com.welvoria.ll.git.base_logic.widget.web

import com.welvoria.ll.git.base_logic.ext.nullSafe

class WebUrlUtils {

    companion object {
        fun isOfficeFile(url: String?): Boolean {
            val suffix = listOf(".doc", ".xls", ".ppt")
            val nUrl = url.nullSafe("")
            suffix.forEach {
                if(nUrl.contains(it)) {
                    return true
                }
            }
            return false
        }
    }
}
