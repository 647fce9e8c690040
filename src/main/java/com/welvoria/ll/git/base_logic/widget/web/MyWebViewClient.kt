/*
 * WebView client that forwards page start and finish to optional callbacks, lets a supplied
 * handler decide URL overrides, cancels loads on SSL certificate errors and pauses the view when a
 * load error is reported.
 */
package com.welvoria.ll.git.base_logic.widget.web

import android.graphics.Bitmap
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * [pageStarted]界面开始加载事件监听
 * [pageFinished]界面加载完成事件监听
 * [shouldOverrideUrlLoading]url加载拦截处理
 */
open class MyWebViewClient(
    private val pageStarted: (() -> Unit)? = null,
    private val pageFinished: (() -> Unit)? = null,
    private val shouldOverrideUrlLoading: ((WebView?, String?) -> Boolean)? = null
) : WebViewClient() {
    @Suppress("unused")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // The supplied handler decides when present; otherwise a non-null URL is loaded in this
        // same view and true returned, and a null URL yields false.
        return shouldOverrideUrlLoading?.invoke(view, url) ?: url?.let {

            view?.loadUrl(url)
            return true
        } ?: false
    }

    @Suppress("ACCIDENTAL_OVERRIDE")
    override fun shouldOverrideUrlLoading(webView: WebView?, request: WebResourceRequest?): Boolean {
        // Reduces the request form to the string form; a null request becomes the string "null".
        return shouldOverrideUrlLoading(webView, request?.url.toString())
    }

    override fun onReceivedSslError(webView: WebView?, sslErrorHandler: SslErrorHandler, sslError: SslError) {
        // 证书校验失败时不继续加载
        sslErrorHandler.cancel()
    }

    override fun onPageStarted(webView: WebView?, url: String?, favicon: Bitmap?) {
        // The superclass runs first, then the optional callback.
        super.onPageStarted(webView, url, favicon)
        pageStarted?.invoke()
    }

    override fun onPageFinished(webView: WebView?, url: String?) {
        super.onPageFinished(webView, url)
        pageFinished?.invoke()
    }

    /**
     * Any resource error pauses the whole WebView instead of only reporting it.
     */
    override fun onReceivedError(webview: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        webview?.onPause()
    }
}
