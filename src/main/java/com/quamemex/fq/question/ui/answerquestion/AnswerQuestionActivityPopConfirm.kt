package com.quamemex.fq.question.ui.answerquestion

internal class AnswerQuestionActivityPopConfirm ( private val activity: AnswerQuestionActivity):(Boolean)->Unit{
    override fun invoke(p1: Boolean) {
        // Submits only on confirm; false dismisses without action.
        if(p1==true){
            activity.  originSubmitPapers()
        }
    }

}
