/*
 * Single centered dialog, capped at the PopUtils maximum size, that closes on a tap of its
 * acknowledge image and then runs call, with no further step.
 */
package com.quamemex.fq.question.pop

import android.content.Context
import com.quamemex.fq.question.R
import com.quamemex.fq.question.databinding.PopFirstPracticeBinding
import com.welvoria.ll.git.base_logic.pop.base.CenterPopView
import com.welvoria.ll.git.base_logic.pop.base.PopUtils

class FirstPracticePop(
    context: Context, val call: () -> Unit
) : CenterPopView<PopFirstPracticeBinding>(context) {

    override fun getMaxHeight(): Int = PopUtils.getMaxHeight(context)
    override fun getMaxWidth(): Int = PopUtils.getMaxWidth(context)
    override fun getImplLayoutId() = R.layout.pop_first_practice

    override fun onCreate() {
        binding.ivKnow.setOnClickListener {
            // Dismiss comes before call, so the callback never sees the dialog still open.
            dismiss()
            call.invoke()
        }
    }

}
