/*
 * Shows a web page under a native title bar, using an X5 WebView. The caller sets url, title and
 * autoTitle before initView runs. initView wires the close button, the "Native" JavaScript bridge,
 * and the page and chrome clients. It then adds a darkmode parameter to url, replaces the cookie
 * store and loads the page. Back presses step through the page history before leaving, and the
 * view is destroyed in onDestroy.
 */
package com.quamemex.fq.other.ui.web

import android.graphics.PixelFormat

import com.quamemex.fq.other.R
import com.quamemex.fq.other.databinding.ActivityWebBinding
import com.welvoria.git.x5webview.dsbridge.DWebView
import com.welvoria.ll.git.base_logic.MActivity
import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.ext.addUrlParams
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.setVisible
import com.welvoria.ll.git.base_logic.utils.H5WebHeader
import com.welvoria.ll.git.base_logic.widget.web.JsCommonApi
import com.welvoria.ll.git.base_logic.widget.web.MyWebChromeClient
import com.welvoria.ll.git.base_logic.widget.web.MyWebViewClient
import com.welvoria.ll.git.base_logic.widget.web.shouldOverrideUrlLoadingCommon
import com.welvoria.ll.git.core.App
import com.welvoria.ll.git.core.ClickUtils
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.WebView

import org.kodein.di.Copy
import org.kodein.di.android.closestDI
import org.kodein.di.android.subDI
import org.kodein.di.instance
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvoria.ll.git.base_logic.config.RConfig

/**
 * 带 Title 通用的 webview
 */
@Route(path = RConfig.FtOther.WebActivity)
class WebActivity : MActivity<ActivityWebBinding>() {

    /**
     * The initial header text, which is also the fallback when the first page reports an empty
     * title.
     */
    @JvmField
    var title: String? = null
    @JvmField
    var url: String? = null
    /**
     * When false, page titles never replace the header, so it keeps title.
     */
    @JvmField
    var autoTitle = true
    /**
     * The view model is resolved from this child container, which adds webDIModule on top of the
     * nearest parent container.
     */
    override val di by subDI(closestDI(), copy = Copy.NonCached) {
        import(webDIModule)
    }
    override val viewModel: WebViewModel by instance()
    override val layoutId: Int = R.layout.activity_web

    override fun initView() {
        window.setFormat(PixelFormat.TRANSLUCENT)
        binding.ivClose.setOnClickListener { if (!ClickUtils.isFastClick()) finish() }
        title?.let { binding.tvTitle.text = it }
        DWebView.setWebContentsDebuggingEnabled(App.isDebug)
        with(binding.webView) {
            addJavascriptInterface(JsCommonApi(), "Native")
            // Whatever the common URL handler decides, its callback reveals the close button,
            // giving the user a way out of the pages it opens.
            webViewClient = MyWebViewClient({ indicator?.start() }, { indicator?.complete() }, { _: WebView?, loadingUrl: String? ->
                shouldOverrideUrlLoadingCommon(this@WebActivity, this, loadingUrl) {
                    binding.ivClose.setVisible(true)
                }
            })
            webChromeClient = MyWebChromeClient(this@WebActivity) { receivedTitle ->
                if (autoTitle) {
                    // The preset title is restored only when the title is empty and the view is
                    // still on the starting URL. An empty title on any other page clears the
                    // header.
                    if (isEmpty(receivedTitle) && this.url == this@WebActivity.url) {
                        this@WebActivity.title?.let { binding.tvTitle.text = it }
                    } else {
                        binding.tvTitle.text = receivedTitle.toString()
                    }
                }
            }
            this@WebActivity.url?.let {
                // The flag is inverted from darkFont(): darkFont() true gives darkmode=0, and
                // false gives darkmode=1.
                val params = "darkmode=${if (darkFont()) 0 else 1}"
                this@WebActivity.url = it.addUrlParams(params)
                // Cookies are reset after url gains its parameter, because resetCookies sets the
                // cookie for that updated url.
                resetCookies()
                loadUrl(this@WebActivity.url, H5WebHeader.getCookieHeader())
            }
        }
    }

    private fun resetCookies() {
        CookieManager.getInstance().apply {
            setAcceptCookie(true)
            // Every existing cookie is removed first, so only MApp.cookieH5 remains for this page.
            removeSessionCookies(null)
            removeAllCookies(null)
            setAcceptThirdPartyCookies(binding.webView, true)
            setCookie(url, MApp.cookieH5)
            flush()
        }
    }

    override fun onBackPressed() {
        // Back goes to the previous web page while history exists, and closes the activity only
        // once it is exhausted.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The WebView is hidden before it is destroyed.
        binding.webView.setVisible(false)
        binding.webView.destroy()
    }

}
