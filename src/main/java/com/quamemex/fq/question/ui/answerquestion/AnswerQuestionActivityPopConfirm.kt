/*
 * Dialog callback that calls originSubmitPapers only when the user confirms.
 */
package com.quamemex.fq.question.ui.answerquestion

internal class AnswerQuestionActivityPopConfirm ( private val activity: AnswerQuestionActivity):(Boolean)->Unit{
    override fun invoke(isConfirm: Boolean) {
        if(isConfirm==true){
            activity.  originSubmitPapers()
        }
    }

}
