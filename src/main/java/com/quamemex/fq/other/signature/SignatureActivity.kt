package com.quamemex.fq.other.signature

import com.alibaba.android.arouter.facade.annotation.Route
import com.lxj.xpopup.XPopup
import com.quamemex.fq.main.databinding.ActivitySignatureBinding
import com.welvoria.ll.git.base_logic.MActivity
import com.welvoria.ll.git.base_logic.bean.other.AgreementListBean
import com.welvoria.ll.git.base_logic.config.RConfig
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.pop.SignaturePop
import com.welvoria.ll.git.core.ClickUtils
import org.greenrobot.eventbus.EventBus
import org.kodein.di.LazyDI
import org.kodein.di.android.closestDI
import org.kodein.di.android.subDI
import org.kodein.di.instance

/**
 * Signing the course agreements (Router.jumpSignatureActivity): the user signs on the pad, checks
 * the signature in a preview, and it is uploaded and saved for every agreement of [agreementList];
 * "success" then goes out on the bus (sticky) and the page closes.
 */
@Route(path = RConfig.FtMain.SignatureActivity)
class SignatureActivity : MActivity<ActivitySignatureBinding>() {

    override val di: LazyDI by subDI(closestDI()) { import(SignatureDIModule) }

    override val layoutId: Int = com.quamemex.fq.main.R.layout.activity_signature

    override val viewModel: SignatureViewModel by instance()

    @JvmField
    var agreementList: AgreementListBean? = null

    override fun initView() {
        binding.tvTitle.setTitleName("签名")
        binding.tvTitle.setLeftClickListener { finish() }
        binding.tvReset.setOnClickListener { binding.svSignature.clear() }
        binding.tvConfirm.setOnClickListener {
            // Fast repeated taps are dropped, so a single tap opens a single preview.
            if (ClickUtils.isFastClick()) return@setOnClickListener
            // An untouched pad has no signature, so the user is asked to sign first.
            if (!binding.svSignature.touched) {
                toast("请先签名")
                return@setOnClickListener
            }
            // The preview shows the trimmed bitmap when there is one, else the whole pad.
            val bitmap = binding.svSignature.clearBlankBmp ?: binding.svSignature.bitmap
            XPopup.Builder(this).asCustom(SignaturePop(this, bitmap) { sure ->
                if (sure) {
                    // The upload takes its bytes from the pad through saveToBytes, not from the
                    // preview bitmap.
                    viewModel.uploadSignToOOS(binding.svSignature.saveToBytes(), agreementList) {
                        // Sticky, so a subscriber that registers after this page closes still gets
                        // it.
                        EventBus.getDefault().postSticky("success")
                        toast("签署成功")
                        finish()
                    }
                }
            }).show()
        }
        viewModel.loadData(true)
    }
}
