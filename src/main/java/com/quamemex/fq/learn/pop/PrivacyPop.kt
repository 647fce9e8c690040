/*
 * Shows a centered privacy consent dialog that loads the privacy policy page into a web view and
 * builds a line of links to further agreements taken from app config. A link is added only when
 * its config entry exists, and tapping it opens that entry through ARouterUtils. Each of the two
 * buttons stores the choice under the isShowPrivacyDialog preference, closes the dialog and passes
 * the result to the constructor callback. Agreeing also runs AgreePrivacyTaskUtils.initAll before
 * the dialog closes.
 */
package com.quamemex.fq.learn.pop

import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import com.binaryfork.spanny.Spanny
import com.quamemex.fq.main.R
import com.quamemex.fq.main.app.AppUtils
import com.quamemex.fq.main.databinding.PopPrivacyBinding
import com.quamemex.fq.main.utils.ARouterUtils
import com.quamemex.fq.task.AgreePrivacyTaskUtils
import com.welvoria.ll.git.base_logic.config.AppConfig
import com.welvoria.ll.git.base_logic.pop.base.CenterPopView
import com.welvoria.ll.git.base_logic.pop.base.PopUtils
import com.welvoria.ll.git.base_logic.utils.SPUtils
import com.welvoria.ll.git.base_logic.widget.NoLineClickSpan
import com.welvoria.ll.git.core.App
import com.welvoria.ll.git.core.ClickUtils
import com.welvoria.ll.git.mvvm.extras.getRColor

class PrivacyPop(
    context: Context,
    private val call: (isOk: Boolean) -> Unit = { }
) :
    CenterPopView<PopPrivacyBinding>(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_privacy
    }

    override fun getMaxWidth(): Int {
        return PopUtils.getMaxWidth(context)
    }

    override fun onCreate() {
        binding.tvTitle.text = if (AppConfig.isHJJY())
            "${App.APP_NAME}隐私政策协议" else "隐私政策协议"
        // The web view stays blank when there is no privacyAgreement config.
        AppUtils.getAppConfig("privacyAgreement")?.let { binding.webView.loadUrl(it.configValue) }
        val registerRights = AppUtils.getAppConfig("registerRights")
        val licenseAgreement = AppUtils.getAppConfig("licenseAgreement")
        val personalInfoCollection = AppUtils.getAppConfig("personalInfoCollection")
        val color = getRColor(com.welvoria.ll.git.mvvm.R.color.theme, context)
        // Without a link movement method, the click spans appended below would not respond to
        // taps.
        binding.tvSpanny.movementMethod = LinkMovementMethod.getInstance()
        val spanny =
            Spanny("关于你个人信息更加详细的内容，详情见")
        registerRights?.let {
            spanny.append(
                "《用户注册协议》",
                ForegroundColorSpan(color),
                NoLineClickSpan {
                    ARouterUtils.getConfigData("registerRights")
                }
            )
            // A separator is added only when a later link will follow. With just registerRights
            // and personalInfoCollection present, the text reads 《用户注册协议》、《个人信息收集清单》.
            if (licenseAgreement != null || personalInfoCollection != null) {
                spanny.append("、")
            }
        }
        licenseAgreement?.let {
            spanny.append(
                "《软件许可协议》",
                ForegroundColorSpan(color),
                NoLineClickSpan {
                    ARouterUtils.getConfigData("licenseAgreement")
                }
            )
            if (personalInfoCollection != null) {
                spanny.append("、")
            }
        }
        personalInfoCollection?.let {
            spanny.append(
                "《个人信息收集清单》",
                ForegroundColorSpan(color),
                NoLineClickSpan {
                    ARouterUtils.getConfigData("personalInfoCollection")
                }
            )
        }
        spanny.append("，请您认真阅读并充分理解。我们会不断完善技术和安全管理，保护您的个人信息。")
        binding.tvSpanny.text = spanny
        binding.tvConfirm.setOnClickListener {
            // The fast-click guard keeps rapid repeat taps from running initAll and the callback
            // more than once.
            if (!ClickUtils.isFastClick()) {
                SPUtils.putBoolean("isShowPrivacyDialog", false)
                AgreePrivacyTaskUtils.initAll()
                dismiss()
                call(true)
            }
        }
        binding.tvCancel.setOnClickListener {
            // Cancel has no fast-click guard. It stores true rather than false, then reports false
            // to the caller.
            SPUtils.putBoolean("isShowPrivacyDialog", true)
            dismiss()
            call(false)
        }
    }

}
