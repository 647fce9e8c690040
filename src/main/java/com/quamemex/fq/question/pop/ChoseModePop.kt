/*
 * Shows a centered dialog that asks the user to pick browse or practice mode for wrong questions.
 * It then closes and reports the choice through call as BROWSE (0) or PRACTICE (1).
 */
package com.quamemex.fq.question.pop

import android.content.Context
import com.quamemex.fq.question.R
import com.quamemex.fq.question.databinding.PopChoseModeBinding
import com.welvoria.ll.git.base_logic.ext.loginClick
import com.welvoria.ll.git.base_logic.pop.base.CenterPopView
import com.welvoria.ll.git.base_logic.pop.base.PopUtils

class ChoseModePop(
    context: Context,
    private val title: String = "选择错题模式",
    val call: (Int) -> Unit,
) : CenterPopView<PopChoseModeBinding>(context) {
    companion object {
        const val PRACTICE = 1
        const val BROWSE = 0
    }

    override fun getImplLayoutId() = R.layout.pop_chose_mode
    override fun getMaxWidth(): Int = PopUtils.getMaxWidth(context)

    override fun onCreate() {
        binding.tvTitle.text=title
        // Both options use loginClick and dismiss the dialog before invoking call, so the callback
        // runs after it closes.
        binding.tvBrowse.loginClick() {
            dismiss()
            call.invoke(BROWSE)
        }
        binding.tvPractice.loginClick() {
            dismiss()
            call.invoke(PRACTICE)
        }
    }
}
