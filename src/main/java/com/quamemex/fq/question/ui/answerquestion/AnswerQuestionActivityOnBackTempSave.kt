package com.quamemex.fq.question.ui.answerquestion

internal class AnswerQuestionActivityOnBackTempSave (
    private val tempSaveFunc: () -> Unit
):  (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        // Saves only when the callback reports false.
        if(!p1){
            tempSaveFunc.invoke()
        }
    }

}
