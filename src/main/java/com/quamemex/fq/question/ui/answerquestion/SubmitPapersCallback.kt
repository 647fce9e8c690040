/*
 * Acts on the submit prompt's answer. If not submitting, it caches progress, records the chapter
 * state in QDataCache unless this is a temporary save, and closes the activity. Otherwise it runs
 * submitPapers with the callback.
 */
package com.quamemex.fq.question.ui.answerquestion

import com.quamemex.fq.question.service.impl.QDataCache
import com.welvoria.ll.git.base_logic.bean.question.UserExamLog

/**
 * 提交试卷回调
 */
class SubmitPapersCallback(
    private val activity: AnswerQuestionActivity,
    private val isTempSave: Boolean,
    private val call: (UserExamLog?) -> Unit
) : (Boolean) -> Unit {

    override fun invoke(isSubmit: Boolean) {
        if (!isSubmit) {
            activity.syncCache()
            if (!isTempSave) {
                QDataCache.addSubmitPaperKey(activity.courseChapterShowState)
            }
            activity.finish()
        } else {
            activity.submitPapers(isTempSave, call)
        }
    }
}
