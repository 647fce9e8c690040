/*
 * Runs when the cache has loaded and ignores its flag: it stores the cached exam log for the
 * activity's show state, then redraws the current page.
 */
package com.quamemex.fq.question.ui.answerquestion

import com.quamemex.fq.question.service.impl.QDataCache

/**
 * 数据缓存已经加载完成
 */
internal class AnswerQuestionActivityCacheLoadResult (
    private val activity: AnswerQuestionActivity
) : (Boolean) -> Unit {
    override fun invoke( it: Boolean ) {
        activity.userExamLog = QDataCache.getCacheUserExamLog(activity. courseChapterShowState)
        activity.setCurPageData(activity. qIndex, false)
    }

}
