/*
 * Back-press dialog callback that runs the submit function only when isConfirm is false.
 */
package com.quamemex.fq.question.ui.answerquestion

internal class AnswerQuestionActivityOnBackSubmit (
    private val submitPapersFunc: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(isConfirm: Boolean) {
        if (!isConfirm){
            submitPapersFunc.invoke()
        }
    }

}
