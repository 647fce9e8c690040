package com.quamemex.fq.question.ui.answerquestion

internal class AnswerQuestionActivityOnBackSubmit (
    private val submitPapersFunc: () -> Unit,
) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // Submits only when the callback reports false.
        if (!p1){
            submitPapersFunc.invoke()
        }
    }

}
