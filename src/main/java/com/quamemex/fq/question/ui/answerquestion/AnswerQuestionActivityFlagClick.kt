/*
 * Toggles the flag button on each accepted tap and reports the new state to the activity.
 */
package com.quamemex.fq.question.ui.answerquestion

import android.view.View

import com.welvoria.ll.git.core.ClickUtils

class AnswerQuestionActivityFlagClick (
    private val  clickedView: View,
    private val activity: AnswerQuestionActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!ClickUtils.isFastClick()) {
            val mBinding = activity.binding
            // The view's selected state is flipped first, so markQuestionFlag receives the state
            // after the toggle.
            mBinding.tvFlag.isSelected = !mBinding.tvFlag.isSelected
            activity.markQuestionFlag(mBinding.tvFlag.isSelected)
        }
    }

}
