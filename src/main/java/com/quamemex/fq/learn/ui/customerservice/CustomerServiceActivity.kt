package com.quamemex.fq.learn.ui.customerservice

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.quamemex.fq.main.databinding.ActivityCustomerServiceBinding
import com.quamemex.fq.main.utils.BitmapUtils
import com.welvoria.ll.git.base_logic.MActivity
import com.welvoria.ll.git.base_logic.config.Config
import com.welvoria.ll.git.base_logic.config.RConfig
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils
import com.welvoria.ll.git.base_logic.utils.Router
import com.welvoria.ll.git.mvvm.extras.observe
import org.kodein.di.LazyDI
import org.kodein.di.android.closestDI
import org.kodein.di.android.subDI
import org.kodein.di.instance

/**
 * The adviser's WeChat card (Router.jumpCustomerServiceActivity): the adviser of [categoryId] or
 * of the job number [jobnoId], with copying the WeChat account, saving the QR card, the help page
 * and the official telephone when there is no adviser.
 */
@Route(path = RConfig.FtMain.CustomerServiceActivity)
class CustomerServiceActivity : MActivity<ActivityCustomerServiceBinding>() {

    /**
     * The sub-DI imports the screen's module so that viewModel can be resolved.
     */
    override val di: LazyDI by subDI(closestDI()) { import(CustomerServiceDIModule) }

    override val layoutId: Int = com.quamemex.fq.main.R.layout.activity_customer_service

    override val viewModel: CustomerServiceViewModel by instance()

    @JvmField
    var categoryId: String? = null

    @JvmField
    var jobnoId: String? = null

    override fun initView() {
        binding.tool.setNavigationOnClickListener { finish() }
        binding.tvExit.setOnClickListener { finish() }
        val help = AppBaseUtils.getAppConfig(Config.CUSTOMERSERVICEUSEREXPLAIN)?.configValue
        // Help is hidden when the config value is missing or empty. The click listener is still
        // set, but a gone view takes no clicks.
        binding.tvHelp.visibility = if (help.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.tvHelp.setOnClickListener { Router.jumpWebActivity(help) }
        val tel = AppBaseUtils.getPhoneNum()
        binding.tvOfficialTel.text = tel
        binding.tvOfficialTel.setOnClickListener {
            // With no official number, a tap does nothing rather than open the dialler on an empty
            // "tel:".
            if (tel.isNotEmpty()) startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$tel")))
        }
        // Each result shows the card and hides the no-adviser view; a later noCustomerServiceInfo
        // reverses this.
        observe(viewModel.liveResult) { info ->
            binding.msvContent.visibility = View.VISIBLE
            binding.llNoCustomerService.visibility = View.GONE
            binding.tvTeacher.text = info?.wechatNickname
            binding.tvWxNumber.text = info?.wechat
            binding.tvPrivatePhone.text = info?.mobile
            Glide.with(this).load(info?.wechatHeadImg).into(binding.rivAvatar)
            Glide.with(this).load(info?.wechatQr).into(binding.ivQrCode)
            // The listener is replaced on every result, so copying uses the latest account. A null
            // account copies an empty string.
            binding.tvCopyWx.setOnClickListener {
                val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("wechat", info?.wechat ?: ""))
                toast("微信号已复制")
            }
        }
        observe(viewModel.noCustomerServiceInfo) {
            binding.msvContent.visibility = View.GONE
            binding.llNoCustomerService.visibility = View.VISIBLE
        }
        binding.tvSaveWxQr.setOnClickListener {
            // Captures clScreenShot as drawn at the tap, so the image is whatever the card shows
            // at that moment.
            BitmapUtils.saveBitmapPhotoNew(BitmapUtils.getBitmap(binding.clScreenShot), object : BitmapUtils.OnSaveListener {
                override fun onSaveSuccess() {
                    toast("微信名片已保存")
                }

                override fun onSaveFailed() {
                    toast("微信名片保存失败,请稍后重试!")
                }
            })
        }
        // Both ids are set before loadData, so the view model has them when loading starts.
        viewModel.categoryId = categoryId
        viewModel.jobnoId = jobnoId
        viewModel.loadData(true)
    }
}
