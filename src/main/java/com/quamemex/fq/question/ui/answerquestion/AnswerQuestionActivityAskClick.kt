/*
 * Sends a tap on the ask button to the view model's question-ask flow for the current question, or
 * shows a toast when the activity does not allow bottom options.
 */
package com.quamemex.fq.question.ui.answerquestion

import android.view.View

import com.welvoria.ll.git.base_logic.bean.question.ExamDetail
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.core.ClickUtils

 class AnswerQuestionActivityAskClick (
    private val clickedView: View,
    private val activity: AnswerQuestionActivity
 ) : View.OnClickListener {
        override fun onClick(view: View) {
            if (!ClickUtils.isFastClick()) {
                if (activity.enableBottomOption()) {
                    val question: ExamDetail.Question? = activity.getQuestion(activity.qIndex)
                    // A missing question yields an empty id, and the call is still made.
                    val questionId = question?.questionId ?: ""
                    activity.viewModel.gotoQuestionAsk(questionId, activity.questionIndex)
                } else {
                    // exam!! throws if no exam was set when asking is not allowed.
                    activity.toast(
                        "${activity.exam!!.fmtMode()}不能提问"
                    )
                }
            }
        }

}
