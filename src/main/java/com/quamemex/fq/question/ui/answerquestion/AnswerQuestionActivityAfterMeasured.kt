/*
 * Sets the activity's bottom sheet height the first time the watched view has a non-zero measured
 * size, then unregisters itself so it runs only once.
 */
package com.quamemex.fq.question.ui.answerquestion

import android.view.View
import android.view.ViewTreeObserver

import com.welvoria.ll.git.core.R
import com.welvoria.ll.git.mvvm.extras.getRDimenPx

/**
 * 监听view的布局完成回调
 */
internal class AnswerQuestionActivityAfterMeasured(
    private val measuredView: View,
    private val activity: AnswerQuestionActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (measuredView.measuredWidth > 0 && measuredView.measuredHeight > 0) {
            // Removing the listener first keeps the layout pass started by the new layoutParams
            // from running this code again.
            measuredView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val allHeight = measuredView.height
            val mBinding = activity.binding
            val layout = mBinding.llBottomSheet
            val params = layout.layoutParams
            params.height = allHeight - 200
            // For example, a 1800px view gives a 1600px sheet and a scrollHeight of 1600 minus
            // dp_135 in pixels.
            activity. scrollHeight = params.height - layout.getRDimenPx(R.dimen.dp_135)
            layout.layoutParams = params
        }
    }

}
