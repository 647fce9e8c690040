/*
 * Function object that passes a loaded ExamDetail on to the activity's setExamDetail, for use
 * where an (ExamDetail) -> Unit is expected.
 */
package com.quamemex.fq.question.ui.answerquestion

import com.welvoria.ll.git.base_logic.bean.question.ExamDetail

internal class AnswerQuestionActivityExamDetailReference (
   private val activity: AnswerQuestionActivity

):  (ExamDetail) -> Unit{
    override fun invoke(p1: ExamDetail) {
        activity.setExamDetail(p1)
    }

}
