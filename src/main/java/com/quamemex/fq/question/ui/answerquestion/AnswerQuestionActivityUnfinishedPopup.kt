/*
 * Before submitting, checks the exam log given at construction. If some questions are unanswered,
 * a TipPop asks the user to confirm; otherwise the paper is submitted at once. A false argument
 * does nothing.
 */
package com.quamemex.fq.question.ui.answerquestion

import com.quamemex.fq.question.service.utils.isFinishAnswer
import com.lxj.xpopup.XPopup
import com.welvoria.ll.git.base_logic.bean.question.UserExamLog
import com.welvoria.ll.git.base_logic.pop.TipPop

/**
 * 弹出未完成提醒
 */
internal class AnswerQuestionActivityUnfinishedPopup (
    private val userExamLogCopy: UserExamLog,
   private val activity: AnswerQuestionActivity
):  (Boolean) -> Unit{
    override fun invoke(originSubmit: Boolean ) {
        if (originSubmit) {
            // The check uses the log passed in at construction, not the activity's current
            // userExamLog field.
            if (!userExamLogCopy.isFinishAnswer()) {
                //未完成答题
                XPopup.Builder(activity)
                    .asCustom(
                        TipPop(
                            activity,
                            "您还有未做完的题目",
                            "确定交卷？",
                            "取消",
                            "确定"
                        ) {
                            // Only the confirm button, which reports true, submits; cancelling
                            // leaves the answers unsubmitted.
                            if (it) {
                                activity.originSubmitPapers()
                            }
                        })
                    .show()
            } else {
                activity.originSubmitPapers()
            }
        }

    }

}
