/*
 * Callback that closes the activity whatever Boolean it receives.
 */
package com.quamemex.fq.question.ui.answerquestion

internal class AnswerQuestionActivityFinishListener (
    private val activity: AnswerQuestionActivity
): (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
       activity.finish()
    }
}
