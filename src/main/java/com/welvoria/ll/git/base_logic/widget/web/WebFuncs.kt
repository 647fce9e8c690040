/*
 * Decides how a WebView navigation is handled. WeChat pay and Alipay links open external apps
 * through an ACTION_VIEW intent, and office or PDF links go to jumpByUrl. tel: links dial, and
 * anything else loads in the same view and then calls reLoadCall. Every path returns true, null
 * included.
 */
package com.welvoria.ll.git.base_logic.widget.web

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.welvoria.ll.git.base_logic.ext.jumpByUrl
import com.welvoria.ll.git.base_logic.utils.Router
import com.tencent.smtt.sdk.WebView

fun shouldOverrideUrlLoadingCommon(activity: Activity, webView: WebView?, url: String?, reLoadCall:() -> Unit): Boolean {
    if(url == null) {
        return true
    }
    if (url.startsWith("weixin://wap/pay?")) {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(url)
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
        }
        return true
    }
    if (url.contains("alipays://platformapi")) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception) {
        }
        return true
    }
    if (url.isDoc()) {
        activity.jumpByUrl(url)
        return true
    }
    if (url.startsWith("tel:")) {
        // substring(4) drops the "tel:" prefix, so "tel:10086" dials "10086".
        Router.callPhone(activity, url.substring(4))
    } else {
        webView?.loadUrl(url)
        reLoadCall()
    }
    return true
}

fun String.isDoc(): Boolean {
    return listOf("doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf").any { this.endsWith(it) }
}
