/*
 * When submitting returns an exam log, opens the answer report for it and closes this activity. A
 * null result leaves the screen open.
 */
package com.quamemex.fq.question.ui.answerquestion

import com.welvoria.ll.git.base_logic.bean.question.UserExamLog
import com.welvoria.ll.git.base_logic.utils.Router

internal class AnswerQuestionActivitySubmitPapersResult (
    private val activity: AnswerQuestionActivity
):  (UserExamLog?) -> Unit {
        override fun invoke(userExamLog: UserExamLog?) {
            if (userExamLog != null) {
                Router.jumpAnswerReport(userExamLog)
                activity.finish()
            }
        }
}
