/*
 * Shows the pre-deletion notice page, loaded from the URL in the "logoutPrompt" app config entry,
 * before the user goes on to delete the account. initView wires the web client so the load-start
 * callback starts the progress indicator and the load-finish callback completes it and applies
 * night mode. The page stays invisible until shortly after it finishes loading. The back button
 * closes this screen, and the next button replaces it with the deletion screen. onDestroy hides
 * and destroys the web view.
 */
package com.quamemex.fq.main.ui.user.activity.delaccount.delaccountpre

import android.view.View
import com.quamemex.fq.main.R
import com.quamemex.fq.main.app.AppUtils
import com.quamemex.fq.main.databinding.ActivityDelAccountPreBinding
import com.welvoria.git.x5webview.dsbridge.DWebView
import com.welvoria.git.x5webview.ext.setNightMode
import com.welvoria.ll.git.base_logic.MActivity
import com.welvoria.ll.git.base_logic.ext.isNight
import com.welvoria.ll.git.base_logic.ext.lifeRecycle
import com.welvoria.ll.git.base_logic.ext.loginClick
import com.welvoria.ll.git.base_logic.utils.Router
import com.welvoria.ll.git.base_logic.widget.web.MyWebViewClient
import com.welvoria.ll.git.core.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvoria.ll.git.base_logic.config.RConfig

@Route(path = RConfig.FtMain.DelAccountPreActivity)
class DelAccountPreActivity : MActivity<ActivityDelAccountPreBinding>() {

    override val layoutId = R.layout.activity_del_account_pre

    override fun initView() {
        // Remote inspection of the web contents is enabled only when the app runs as a debug
        // build.
        DWebView.setWebContentsDebuggingEnabled(App.isDebug)
        binding.webView.apply {
            webViewClient = MyWebViewClient({
                binding.webView.indicator?.start()
            }, {
                binding.webView.indicator?.complete()
                // Runs after every page finish, so pages reached by links inside the view also get
                // the dark background when night mode is on.
                setNightMode(isNight(), "#161616")
                // Reveal the page shortly after loading so the night mode is already applied
                GlobalScope.launch {
                    delay(150)
                    withContext(Dispatchers.Main) {
                        binding.webView.alpha = 1f
                    }
                }.lifeRecycle(null, this@DelAccountPreActivity)
            })
        }

        // Starts fully transparent; the load-finish callback sets alpha to 1 about 150 ms after
        // loading ends.
        binding.webView.alpha = 0f
        binding.webView.loadUrl(AppUtils.getAppConfig("logoutPrompt")?.configValue)
        binding.tvBack.setOnClickListener {
            super.onBackPressed()
        }
        binding.tvNext.loginClick {
            // Finishing before the jump removes this screen from the back stack, so backing out of
            // the deletion screen skips the notice.
            finish()
            Router.jumpDelAccountActivity()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Hiding and destroying the web view here releases it together with the activity.
        binding.webView.apply {
            visibility = View.GONE
            destroy()
        }
    }
}
