/*
 * Back-press dialog callback that runs the temporary-save function only when isConfirm is false.
 */
package com.quamemex.fq.question.ui.answerquestion

internal class AnswerQuestionActivityOnBackTempSave (
    private val tempSaveFunc: () -> Unit
):  (Boolean) -> Unit {

    override fun invoke(isConfirm: Boolean) {
        if(!isConfirm){
            tempSaveFunc.invoke()
        }
    }

}
