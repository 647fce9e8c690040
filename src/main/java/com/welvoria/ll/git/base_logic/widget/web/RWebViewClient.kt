/*
 * Routes WebView navigation through an optional urlChange callback and passes page start and
 * finish events to optional listeners. Both shouldOverrideUrlLoading overloads end in the string
 * form. Without a callback, the client loads the URL itself and claims the navigation. Certificate
 * errors are always refused, and a load error pauses the view.
 */
package com.welvoria.ll.git.base_logic.widget.web

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class RWebViewClient(private val urlChange: ((WebView?, String?) -> Boolean)? = null,
                     private val pageStarted: (() -> Unit)? = null,
                     private val pageFinished: (() -> Unit)? = null) : WebViewClient() {

    override fun shouldOverrideUrlLoading(webView: WebView?, request: WebResourceRequest?): Boolean {
        // A null request gives the string "null" here, not null, so the null check in the other
        // overload does not catch it.
        val url = request?.url.toString()
        return shouldOverrideUrlLoading(webView, url)
    }

    override fun shouldOverrideUrlLoading(webView: WebView?, url: String?): Boolean {
        if(url == null) {
            return false
        }
        // Returning true after loadUrl tells WebView not to load the URL itself, so the page loads
        // once, through this call.
        return if(urlChange == null) {
            webView?.loadUrl(url)
            true
        }
        else {
           urlChange.invoke(webView, url)
        }
    }

    override fun onReceivedSslError(webView: WebView?, sslErrorHandler: SslErrorHandler, sslError: SslError) {
        // Certificate errors are never bypassed
        sslErrorHandler.cancel()
    }


    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        pageStarted?.invoke()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        pageFinished?.invoke()
    }

    override fun onReceivedError(webview: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Called for any failed resource request it receives and pauses the whole view.
        webview?.onPause()
    }
}
