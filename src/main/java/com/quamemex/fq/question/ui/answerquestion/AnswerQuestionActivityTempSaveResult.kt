/*
 * After a temporary save, leaves through backFinish with the stored isForce only when a log comes
 * back. A null result keeps the screen open.
 */
package com.quamemex.fq.question.ui.answerquestion

import com.welvoria.ll.git.base_logic.bean.question.UserExamLog

internal class AnswerQuestionActivityTempSaveResult (
    private val activity: AnswerQuestionActivity,
    val isForce: Boolean
) :  (UserExamLog?) -> Unit {
        override fun invoke(it: UserExamLog?) {
            if (it != null) {
                activity.backFinish(isForce)
            }
        }
}
