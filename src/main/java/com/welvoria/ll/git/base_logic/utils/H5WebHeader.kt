/*
 * Builds web request headers that hold one cookie entry from MApp.cookieH5, or no entries when
 * that value is empty.
 */
package com.welvoria.ll.git.base_logic.utils

import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.ext.isEmpty

class H5WebHeader {

    companion object{

        @JvmStatic
        fun getCookieHeader(): HashMap<String, String> {
            val headers = HashMap<String, String>()
            if (!MApp.cookieH5.isEmpty())
                headers["cookie"] = MApp.cookieH5
            return headers
        }

    }

}
