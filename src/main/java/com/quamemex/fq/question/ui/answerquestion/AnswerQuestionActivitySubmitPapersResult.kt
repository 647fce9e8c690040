package com.quamemex.fq.question.ui.answerquestion

import com.welvoria.ll.git.base_logic.bean.question.UserExamLog
import com.welvoria.ll.git.base_logic.utils.Router

internal class AnswerQuestionActivitySubmitPapersResult (
    private val activity: AnswerQuestionActivity
):  (UserExamLog?) -> Unit {
        override fun invoke(p1: UserExamLog?) {
            // A null log means the submit failed; the page stays open and no report opens.
            if (p1 != null) {
                Router.jumpAnswerReport(p1)
                activity.finish()
            }
        }
}
