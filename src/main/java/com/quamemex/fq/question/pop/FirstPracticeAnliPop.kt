/*
 * Bottom sheet that closes when its acknowledge image is tapped and then opens
 * FirstPracticeAnliNextPop. It hands on the same call, so call fires only after both steps are
 * acknowledged.
 */
package com.quamemex.fq.question.pop

import android.content.Context
import com.quamemex.fq.question.R
import com.quamemex.fq.question.databinding.PopFirstPracticeAnliBinding
import com.lxj.xpopup.XPopup
import com.welvoria.ll.git.base_logic.pop.base.BottomPopView
import com.welvoria.ll.git.base_logic.pop.base.PopUtils

class FirstPracticeAnliPop(
    context: Context, val call: () -> Unit
) : BottomPopView<PopFirstPracticeAnliBinding>(context) {

    override fun getMaxHeight(): Int = PopUtils.getMaxHeight(context)
    override fun getMaxWidth(): Int = PopUtils.getMaxWidth(context)
    override fun getImplLayoutId() = R.layout.pop_first_practice_anli

    override fun onCreate() {
        binding.ivKnow.setOnClickListener {
            dismiss()
            // The follow-up ignores back presses and outside taps, so only its own button closes
            // it and triggers call, and it is destroyed on dismiss.
            XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .isDestroyOnDismiss(true)
                .asCustom(FirstPracticeAnliNextPop(context,call)).show()
        }
    }

}
