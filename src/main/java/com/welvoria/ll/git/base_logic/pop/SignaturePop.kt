/*
 * Shows a centered popup that previews a signature bitmap. Each button dismisses the popup first
 * and then reports the choice, true for confirm and false for cancel.
 */
package com.welvoria.ll.git.base_logic.pop

import android.content.Context
import android.graphics.Bitmap
import com.welvoria.ll.git.base_logic.R
import com.welvoria.ll.git.base_logic.databinding.PopSignatureBinding
import com.welvoria.ll.git.base_logic.pop.base.CenterPopView
import com.welvoria.ll.git.base_logic.pop.base.PopUtils
import com.welvoria.ll.git.core.ClickUtils

class SignaturePop(context: Context,val bitmap:Bitmap,private val call:(Boolean)->Unit ={}) : CenterPopView<PopSignatureBinding>(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.pop_signature
    }

    override fun onCreate() {
        binding.ivSignature.setImageBitmap(bitmap)
        binding.tvCancel.setOnClickListener {
            dismiss()
            call(false)
        }
        binding.tvConfirm.setOnClickListener {
            // Only confirm is guarded against fast clicks, while cancel always dismisses and
            // reports false.
            if (ClickUtils.isFastClick())return@setOnClickListener
            dismiss()
            call(true)
        }
    }

    override fun getMaxWidth(): Int {
        return PopUtils.getMaxWidth(context)
    }
}
