/*
 * Shows the account security screen: the masked phone number, the payment-password,
 * login-password, gesture-lock and more-settings entries, and a logout button. initView checks the
 * stored user info first and stops early if it can't be used. Otherwise it asks the view model
 * whether a payment password exists and keeps the answer in commonBean, which the payment entry
 * reads when tapped. onResume refreshes the gesture indicator each time the screen comes back to
 * the front.
 */
package com.quamemex.fq.mine.ui.accountsafe

import com.quamemex.fq.main.R
import com.quamemex.fq.main.app.AppUtils
import com.quamemex.fq.main.databinding.ActivityAccountSafeBinding
import com.quamemex.fq.main.dialog.LoginOutDialog
import com.quamemex.fq.main.utils.ARouterUtils
import com.welvoria.ll.git.base_logic.MActivity
import com.welvoria.ll.git.base_logic.bean.mine.CommonBean
import com.welvoria.ll.git.base_logic.config.AppConfig
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils
import com.welvoria.ll.git.base_logic.utils.GTUtils
import com.welvoria.ll.git.base_logic.utils.Router
import com.welvoria.ll.git.core.ClickUtils
import org.kodein.di.LazyDI
import org.kodein.di.android.closestDI
import org.kodein.di.android.subDI
import org.kodein.di.instance

class AccountSafeActivity : MActivity<ActivityAccountSafeBinding>() {

    /**
     * The view model below is resolved from this child container, which adds accountSafeDIModule
     * to the nearest parent's bindings.
     */
    override val di: LazyDI by subDI(closestDI()) {
        import(accountSafeDIModule)
    }

    override val viewModel: AccountSafeViewModel by instance()

    override val layoutId: Int = R.layout.activity_account_safe

    private var commonBean: CommonBean? = null

    override fun initView() {

        val userInfoBean = AppUtils.getUserInfoBean()

        // A user with id 0 and no mobile number is logged out, and the method returns before any
        // view or listener is set. A user with id 0 who has a mobile number still continues.
        if (userInfoBean.id == 0) {
            val phone = userInfoBean.mobile
            if (phone.isNullOrEmpty()) {
                toast("未获取到用户信息，请重新登录")
                AppUtils.loginOut()
                return
            }
        }
        binding.tvPhoneNum.text = AppBaseUtils.hidePhone(userInfoBean.mobile)

        viewModel.checkGoldPassWord {
            commonBean = it
            if (it.isSetPassword) {
                binding.tvPassPay.text = "修改支付密码"
            } else {
                binding.tvPassPay.text = "设置支付密码"
            }
        }

        binding.tvLoginOut.isSelected = true

        binding.tvTitle.text = if (AppConfig.isHJJY()) "账户安全" else "设置"

        AppBaseUtils.hideView4Tg(binding.llPasswordPay, binding.llGesturePassword,binding.vLineGesturePassword)

        binding.llPasswordPay.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                GTUtils.onEvent("我的-账户安全-修改支付密码", null)
                // Sends mode 1 when a password is set and 0 otherwise, so a tap before
                // checkGoldPassWord answers also sends 0.
                ARouterUtils.gotoModifyPayPassActivity(if (commonBean?.isSetPassword == true) 1 else 0)
            }
        }

        //修改登录密码
        binding.llPasswordLogin.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                GTUtils.onEvent("我的-账户安全-修改密码", null)
                ARouterUtils.gotoModifyPhoneActivity(1)
            }
        }

        // 手势密码
        binding.llGesturePassword.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                if (AppUtils.getGestureLock()) {
                    // Passes 1 when the gesture lock is on and 2 when it is off.
                    ARouterUtils.gotoGestureLockActivity(this, 1, 0)
                } else {
                    ARouterUtils.gotoGestureLockActivity(this, 2, 0)
                }
            }
        }

        //更多设置
        binding.llMoreSetting.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                Router.jumpMoreSafeSettingActivity()
            }
        }

        binding.tvLoginOut.setOnClickListener {
            if (!ClickUtils.isFastClick()) {
                LoginOutDialog.newInstance()
                    .setActionCallBack(object : LoginOutDialog.OnActionCallBack {
                        override fun onConfirmClick() {
                            // The local logout runs only from the view model's callback after the
                            // confirm tap, and cancel does nothing.
                            viewModel.logOut {
                                //登出
                                AppUtils.loginOut()
                            }
                        }

                        override fun onCancelClick() {
                        }
                    }).show(supportFragmentManager, "")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reflects any lock change made while the screen was away, such as on the gesture screen
        // opened above.
        binding.ivGesture.isSelected = AppUtils.getGestureLock()
    }
}
