/*
 * Handles the save-collect prompt: false checks the user's answers and then leaves, true saves the
 * collected data. isForce is passed on in both cases.
 */
package com.quamemex.fq.question.ui.answerquestion

internal class AnswerQuestionActivitySaveCollectResult (
    private val activity: AnswerQuestionActivity,
    val isForce: Boolean,
): (Boolean) -> Unit{
        override fun invoke(it: Boolean) {
            if (!it) {
                activity.viewModel.checkUserAnswer(true)
                activity.backFinish(isForce)
            } else {
                activity.saveCollectData(isForce)
            }
        }

}
