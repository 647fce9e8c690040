/*
 * Opens the question annex screen with a copy of the view model's annex list and the course id,
 * and drops taps that come too fast.
 */
package com.quamemex.fq.question.ui.answerquestion

import android.view.View

import com.welvoria.ll.git.base_logic.feature.ft_main.MainApi
import com.welvoria.ll.git.core.ClickUtils

 class AnswerQuestionActivityAnnexClick (
    private val clickedView: View,
    private val activity: AnswerQuestionActivity
 ) : View.OnClickListener {
        override fun onClick(view: View) {
            if (!ClickUtils.isFastClick()) {
                val questionAnnexList = activity.viewModel.getQuestionAnnexList()
                // A null list opens nothing, but an empty list is still passed on.
                if (questionAnnexList != null) {
                    MainApi.getApi().gotoQuestionAnnexActivity(
                        ArrayList(questionAnnexList),
                        activity.viewModel.courseId
                    )
                }
            }
        }

}
