/*
 * Exposes appLoginByH5 to page JavaScript; calling it runs jumpLogin.
 */
package com.welvoria.ll.git.base_logic.widget.web

import android.webkit.JavascriptInterface
import com.welvoria.ll.git.base_logic.ext.jumpLogin

open class JsCommonApi {

    @JavascriptInterface
    fun appLoginByH5() {
        jumpLogin()
    }
}
