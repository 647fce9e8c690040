/*
 * Opens the calculator through MainApi and drops taps that ClickUtils reports as too fast.
 */
package com.quamemex.fq.question.ui.answerquestion

import android.view.View

import com.welvoria.ll.git.base_logic.feature.ft_main.MainApi
import com.welvoria.ll.git.core.ClickUtils

 class AnswerQuestionActivityCalculatorClick (
    private val clickedView: View,
    private val activity: AnswerQuestionActivity
 ) : View.OnClickListener {
        override fun onClick(view: View) {
            if (!ClickUtils.isFastClick()) {
                // The activity is passed as the launching context.
                MainApi.getApi().jumpCalculator(activity)
            }
        }

}
