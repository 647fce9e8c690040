/*
 * Drives an account-deletion screen. It shows the user's masked phone, asks the view model for an
 * SMS code, and submits deletion once a code and a typed confirmation phrase are present and a
 * confirm dialog is accepted. SMS results arrive through liveSmsResult and may first demand a
 * slider captcha. The captcha answer is stored on the view model, then the code button is clicked
 * again to retry. The sendSms flag and blockPuzzleDialog are the state shared between the click
 * handlers and the observer.
 */
package com.quamemex.fq.main.ui.user.activity.delaccount

import com.quamemex.fq.main.R
import com.quamemex.fq.main.databinding.ActivityDelAccountBinding
import com.quamemex.fq.main.ui.verificationcode.widget.BlockPuzzleDialog
import com.lxj.xpopup.XPopup
import com.welvoria.ll.git.base_logic.MActivity
import com.welvoria.ll.git.base_logic.ext.hidePhone
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.lifeRecycle
import com.welvoria.ll.git.base_logic.ext.loginClick
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.feature.ft_main.MainApi
import com.welvoria.ll.git.base_logic.pop.TipPop
import com.welvoria.ll.git.base_logic.utils.Router
import com.welvoria.ll.git.mvvm.extras.observe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.Copy
import org.kodein.di.DI
import org.kodein.di.LazyDI
import org.kodein.di.android.closestDI
import org.kodein.di.instance
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvoria.ll.git.base_logic.config.RConfig
import com.quamemex.fq.main.ui.verificationcode.model.SmsCodeStatus

/**
 * 注销账户
 */
@Route(path = RConfig.FtMain.DelAccountActivity)
class DelAccountActivity : MActivity<ActivityDelAccountBinding>() {


    private val parentDI by closestDI()

    /**
     * Builds a child container that extends the nearest parent DI without caching copies and adds
     * delAccountDIModule, so the view model below is resolved from this screen's own bindings.
     */
    override val di: LazyDI by DI.lazy(false) {
        extend(parentDI, copy = Copy.NonCached)
        import(delAccountDIModule)
    }
    override val viewModel by instance<DelAccountViewModel>()

    override val layoutId: Int = R.layout.activity_del_account

    /**
     * True while an SMS request is in flight; only the liveSmsResult observer resets it, so
     * repeated taps only show a toast until a result arrives.
     */
    private var sendSms = false

    override fun initView() {
        binding.let {
            // The field shows the masked number and is disabled, so the code is always sent for
            // the logged-in account's mobile.
            it.etPhone.setText(MainApi.api.getUser().mobile.hidePhone())
            it.etPhone.isEnabled = false
            it.tvPhoneNoUse.setOnClickListener { _ ->
                XPopup.Builder(this)
                    .asCustom(
                        TipPop(
                            this,
                            "请联系客服处理",
                            "客服电话：${MainApi.api.getServicePhone()}",
                            "取消", "拨打电话"
                        ) { isOk ->
                            if (isOk)
                                Router.callPhone(this, MainApi.api.getServicePhone())
                        }
                    ).show()
            }
            it.tvGetCode.setOnClickListener { _ ->
                if (!sendSms) {
                    sendSms = true
                    viewModel.getSms()
                } else {
                    it.toast("正在获取验证码")
                }
            }
            it.tvDelAccount.loginClick {
                val code = it.etCode.text.toString().trim()
                if (isEmpty(code)) {
                    it.toast("请输入验证码!")
                    return@loginClick
                }
                val tip = it.etValidateTip.text.toString().trim()
                // The typed phrase must match this exact text after trimming; any other input
                // stops submission before the confirm dialog appears.
                if (tip != "我已知晓注销风险，并同意注销") {
                    it.toast("请输入'我已知晓注销风险，并同意注销'")
                    return@loginClick
                }
                XPopup.Builder(this)
                    .asCustom(
                        TipPop(
                            this,
                            "您确定注销账户？",
                            "注销后无法恢复！",
                            "取消", "确定注销"
                        ) { isOk ->
                            if (isOk) {
                                // Deletion runs only after the confirm dialog is accepted;
                                // cancelling leaves the entered code and phrase untouched.
                                viewModel.deleteUser(code, tip)
                            }
                        }
                    ).show()
            }
            // Each result clears sendSms first, so whatever the status, the next tap on the code
            // button can send again.
            observe(viewModel.liveSmsResult) { result ->
                sendSms = false
                when (result.status) {
                    SmsCodeStatus.VERIFICATION_INVALID -> toast(result.msg)
                    // slider captcha has to be solved before the code is sent
                    SmsCodeStatus.NEED_VERIFICATION -> {
                        // An existing dialog is reused if it is still set, for example after being
                        // closed without an answer; a new one is created and registered with the
                        // lifecycle only when none exists.
                        if (blockPuzzleDialog == null) {
                            blockPuzzleDialog = BlockPuzzleDialog(this)
                            lifecycle.addObserver(blockPuzzleDialog!!)
                            blockPuzzleDialog?.setOnResultsListener(object :
                                BlockPuzzleDialog.OnResultsListener {
                                override fun onResultsClick(receive: String) {
                                    // Clearing the reference means the next NEED_VERIFICATION
                                    // builds a fresh dialog. The click below repeats getSms with
                                    // the captcha answer, which works because sendSms was already
                                    // reset.
                                    blockPuzzleDialog = null
                                    viewModel.captchaVerification = receive
                                    binding.tvGetCode.performClick()
                                }
                            })
                        }
                        blockPuzzleDialog?.show()
                    }
                    SmsCodeStatus.VERIFICATION_SUCCEED -> {
                        toast(result.msg)
                        // Countdown trace: with i = 60, the button reads 60s and is disabled. Each
                        // pass waits one second and decrements i. At i = 0 the button shows the
                        // retry text and is enabled, then the loop exits, after about 61 seconds.
                        // lifeRecycle ties the job to this lifecycle.
                        GlobalScope.launch {
                            var i = 60
                            do {
                                withContext(Dispatchers.Main) {
                                    binding.tvGetCode.text = if (i > 0) "再次获取 ${i}s" else "重新获取"
                                    binding.tvGetCode.isEnabled = i <= 0
                                }
                                delay(1000L)
                            } while (i-- > 0)
                        }.lifeRecycle(lifecycle, this)
                    }
                }
            }
        }
    }

    /**
     * Holds the captcha dialog between NEED_VERIFICATION results; it is null when no captcha is
     * pending.
     */
    var blockPuzzleDialog: BlockPuzzleDialog? = null

}
