/*
 * Controls agreement signing. A ten-second countdown keeps the sign button hidden, and the user
 * must also select the checkbox image. After that, the button either agrees directly, opens the
 * signature screen or offers real-name verification. agreementLsit fills the adapter and decides
 * the button's label and action. An EventBus subscription, registered in initView and released in
 * onDestroy, closes the screen when "success" is posted.
 */
package com.quamemex.fq.main.video.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.quamemex.fq.main.R
import com.quamemex.fq.main.app.AppUtils
import com.quamemex.fq.main.base.BaseBindingViewModelFragment
import com.quamemex.fq.main.databinding.FragmentNeedSignAgreementBinding
import com.quamemex.fq.main.dialog.ConfirmDialog
import com.quamemex.fq.main.utils.ARouterUtils
import com.quamemex.fq.main.utils.CallSmsUtils
import com.quamemex.fq.main.video.adapter.NeedSignAdapter
import com.quamemex.fq.main.video.viewmodel.NeedSignedAgreementsViewModel
import com.welvoria.ll.git.base_logic.feature.app.AppApi
import com.welvoria.ll.git.base_logic.utils.Router
import com.welvoria.ll.git.base_logic.utils.ToastUtils

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NeedSignedAgreementsFragment : BaseBindingViewModelFragment<NeedSignedAgreementsViewModel, FragmentNeedSignAgreementBinding>() {
    val adapter = NeedSignAdapter()
    /**
     * Shown and then decremented on each tick, so the first tick reads 10, the next 9, and so on.
     */
    var totalTime = 10
    val showTimer = object : CountDownTimer(10000L, 1000) {
        override fun onTick(sin: Long) {
            binding.timer.text = "请阅读并同意协议,倒计时${totalTime--}秒"
        }

        // When the ten seconds elapse, the countdown text is removed and the sign button takes its
        // place.
        override fun onFinish() {
            binding.timer.visibility = View.GONE
            binding.signNameBtn.visibility = View.VISIBLE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_need_sign_agreement
    }
    override fun createViewModel(): NeedSignedAgreementsViewModel = ViewModelProvider(this)[NeedSignedAgreementsViewModel::class.java]

    override fun initView() {
        super.initView()
        EventBus.getDefault().register(this)
        showTimer.start()
        binding.list.adapter = adapter
        binding.phone.text = getPhoneNumber()
    }

    override fun initListener() {
        super.initListener()
        binding.ivPic.setOnClickListener {
            // The selected state of this image serves as the read-and-agree checkbox that the sign
            // button checks.
            binding.ivPic.isSelected = !binding.ivPic.isSelected
        }

        binding.leftIconClick.setOnClickListener {
            onBackPressed()
        }

        binding.customerservicell.setOnClickListener {
            CallSmsUtils.callPhone(activity, getPhoneNumber())
        }
    }

    override fun obserData() {
        super.obserData()
        viewModel.agreementLsit.observe(viewLifecycleOwner) {
            if (it != null) {
                adapter.setNewData(it)
            }
            // When justAgree is true the button gets a confirm-agreement label, and its click
            // agrees without going through the signature screen.
            if (viewModel.justAgree()) {
                binding.signNameBtn.text = "确认同意协议"
            }

            // Reassigned on every emission. The checkbox is checked first, then real-name
            // approval, and only an approved user reaches agreeAgreements or the signature screen
            // with viewModel.agreements.
            binding.signNameBtn.setOnClickListener {
                if (!binding.ivPic.isSelected) {
                    ToastUtils.show("请阅读并同意协议！")
                } else if (AppUtils.isApprove()) {
                    if (viewModel.justAgree()) {
                        viewModel.agreeAgreements()
                    } else {
                        Router.jumpSignatureActivity(viewModel.agreements)
                    }
                } else {
                    showDialog()
                }
            }
        }
    }

    /**
     * Finishes this activity, then asks AppApi to pop back to the main activity. Declining the
     * verification dialog also ends up here.
     */
    fun onBackPressed() {
        requireActivity().finish()
        AppApi.getApi().popUntilMainAct()
    }

    override fun onDestroy() {
        super.onDestroy()
        showTimer.cancel()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Receives String events on the main thread and ignores any value other than "success".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleSignState(signState: String) {
        if ("success" == signState) {
            requireActivity().finish()
        }
    }

    private fun showDialog() {
        ConfirmDialog(activity)
                .setTitle("实名认证")
                .setBtLeft("暂不认证")
                .setBtRight("去认证")
                .setContent("您还没有实名认证,是否现在进行认证?")
                .setOnConfirmDialogClickListener(object : ConfirmDialog.OnTwoButtonClickListener {
                    override fun onConfirmClick() {
                        // open the verification page
                        ARouterUtils.gotoCommonActivity(activity, 1008, 2, 2011)
                    }

                    override fun onCancelClick() {
                        onBackPressed()
                    }
                })
                .show()
    }

    private fun getPhoneNumber(): String {
        // Falls back to a fixed number when the servicePhoneNumber config entry or its value is
        // null.
        return AppUtils.getAppConfig("servicePhoneNumber")?.configValue ?: "400-000-0000"
    }

    companion object {
        @JvmStatic
        fun newInstance(): NeedSignedAgreementsFragment {
            val args = Bundle()
            val fragment = NeedSignedAgreementsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
