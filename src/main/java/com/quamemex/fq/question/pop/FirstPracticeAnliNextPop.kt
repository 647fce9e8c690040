/*
 * Centered dialog, capped at the PopUtils maximum size, that closes when its acknowledge image is
 * tapped and then runs call. It is the second step shown by FirstPracticeAnliPop.
 */
package com.quamemex.fq.question.pop

import android.content.Context
import com.quamemex.fq.question.R
import com.quamemex.fq.question.databinding.PopFirstPracticeAnliNextBinding
import com.welvoria.ll.git.base_logic.pop.base.CenterPopView
import com.welvoria.ll.git.base_logic.pop.base.PopUtils

class FirstPracticeAnliNextPop(
    context: Context, val call: () -> Unit
) : CenterPopView<PopFirstPracticeAnliNextBinding>(context) {

    override fun getMaxHeight(): Int = PopUtils.getMaxHeight(context)
    override fun getMaxWidth(): Int = PopUtils.getMaxWidth(context)
    override fun getImplLayoutId() = R.layout.pop_first_practice_anli_next

    override fun onCreate() {
        binding.ivKnow.setOnClickListener {
            // Dismissing first means call runs after the dialog has closed.
            dismiss()
            call.invoke()
        }
    }

}
