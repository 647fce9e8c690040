/*
 * Shows a contact card for one category. The category id arrives in the arguments bundle and is
 * handed to the view model, whose concatinfoBean LiveData then drives the data-bound layout. The
 * buttons copy the card's account to the clipboard, save a bitmap of the screenshotbg view after a
 * permission prompt, or open a help page taken from app config. A copy, or a successful save, ends
 * in a dialog offering to go to WeChat.
 */
package com.quamemex.fq.main.ui.learn.fragment

import android.graphics.Bitmap
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.quamemex.fq.main.R
import com.quamemex.fq.main.app.AppUtils
import com.quamemex.fq.main.base.BaseBindingLoadingViewModelFragment
import com.quamemex.fq.main.bean.WebViewBean
import com.quamemex.fq.main.databinding.FragmentCustomerServiceDetailBinding
import com.quamemex.fq.main.dialog.ConfirmDialog
import com.quamemex.fq.main.ui.learn.viewModel.CustomerServiceDetailViewModle
import com.quamemex.fq.main.utils.ARouterUtils
import com.quamemex.fq.main.utils.BitmapUtils
import com.welvoria.ll.git.base_logic.utils.PermUtils
import com.welvoria.ll.git.base_logic.utils.PermissionConstant
import com.welvoria.ll.git.base_logic.utils.ToastUtils

import kotlinx.coroutines.launch

/**
 * @Description: 微信名片
 */
@Deprecated("@see CustomerServiceActivity")
class CustomerServiceDetailFragment :
    BaseBindingLoadingViewModelFragment<CustomerServiceDetailViewModle, FragmentCustomerServiceDetailBinding>() {

    /**
     * Captured on the first save tap and kept for later taps, so the view is drawn to a bitmap
     * only once per fragment instance.
     */
    var screenshotbg: Bitmap? = null

    override fun createViewModel(): CustomerServiceDetailViewModle =
        ViewModelProvider(this).get(CustomerServiceDetailViewModle::class.java)

    override fun getContentLayoutId(): Int = R.layout.fragment_customer_service_detail

    override fun getBundle(bundle: Bundle) {
        super.getBundle(bundle)
        // A missing id becomes an empty string, so the view model is always given a non-null
        // value.
        val categoryId = bundle.getString("id")
        viewModel.setCategoryId(categoryId ?: "")
    }

    override fun initListener() {
        super.initListener()
        mbinding.leftIconClick.setOnClickListener {
            requireActivity().finish()
        }
        mbinding.copywx.setOnClickListener {
            // The account is read from the latest card value; if none has loaded yet, null is
            // passed to copyText and the dialog still appears.
            AppUtils.copyText(requireActivity(), viewModel.concatinfoBean.value?.wechatAccount, false)
            gotoWx("微信号已复制")
        }
        mbinding.savewx.setOnClickListener {
            saveShot()
        }
        mbinding.help.setOnClickListener {
            // Nothing happens when the config has no customerServiceUserExplain entry or its value
            // is null.
            getHelpUrl()?.let { url ->
                val webViewBean = WebViewBean()
                webViewBean.url = url
                ARouterUtils.gotoWebViewActivity(webViewBean)
            }
        }
    }

    override fun obserData() {
        super.obserData()
        // Each new card value is applied and its bindings executed at once, not on the next frame.
        viewModel.concatinfoBean.observe(this) { concatinfoBean ->
            mbinding.setData(concatinfoBean)
            mbinding.executePendingBindings()
        }
    }

    /**
     * Shared by copy and save, with the title saying which action finished; only the confirm
     * button navigates, and cancel does nothing further.
     */
    fun gotoWx(title: String) {
        ConfirmDialog(requireActivity()).setTitle(title)
            .setContent("是否前往微信添加老师?")
            .setBtRight("立即前往")
            .setBtLeft("不了")
            .setOnConfirmDialogClickListener(object : ConfirmDialog.OnTwoButtonClickListener {
                override fun onConfirmClick() {
                    ARouterUtils.gotoWXActivity(context)
                }

                override fun onCancelClick() {
                }
            }).show()
    }

    private fun saveShot() {
        if (screenshotbg == null) {
            screenshotbg = BitmapUtils.getBitmap(mbinding.screenshotbg)
        }
        // Saving goes ahead only when the permission request reports success; a denial shows no
        // message here.
        PermUtils.requestPermTip(
            "保存微信名片",
            PermissionConstant.READ_WRITE_PER,
            activity
        ) { isSuc, permissions, never
            ->
            if (isSuc) {
                // The coroutine is tied to the fragment's lifecycle, so the save is cancelled if
                // the fragment is destroyed first.
                lifecycleScope.launch {
                    // A return value of 2 counts as success; any other value, including one from a
                    // null bitmap, shows the failure toast.
                    if (BitmapUtils.saveBitmapPhoto(screenshotbg) == 2) {
                        gotoWx("微信名片已保存")
                    } else {
                        ToastUtils.show("微信名片保存失败,请稍后重试!")
                    }
                }
            }
        }
    }

    private fun getHelpUrl(): String? {
        val appConfig = AppUtils.getAppConfig("customerServiceUserExplain")
        return appConfig?.configValue
    }

    companion object {
        /**
         * The id is stored under the same "id" key that getBundle reads back.
         */
        fun newInstance(id: String): CustomerServiceDetailFragment {
            val args = Bundle()
            val fragment = CustomerServiceDetailFragment()
            args.putString("id", id)
            fragment.arguments = args
            return fragment
        }
    }
}
