/*
 * Shows the question card through the activity when tapped and ignores taps that ClickUtils flags
 * as too fast.
 */
package com.quamemex.fq.question.ui.answerquestion

import android.view.View

import com.welvoria.ll.git.core.ClickUtils

 class AnswerQuestionActivityPopCardClick (
    private val clickedView: View,
    private val activity: AnswerQuestionActivity
 ) : View.OnClickListener {
        override fun onClick(view: View) {
            if (!ClickUtils.isFastClick()) {
                activity.popQuestionCard()
            }
        }

}
