/*
 * Loads the exam log for one answer record, publishes it through liveResult and switches the page
 * state between empty and content. The caller must set history before calling loadData.
 */
package com.quamemex.fq.question.ui.answerreport

import androidx.lifecycle.MutableLiveData
import com.quamemex.fq.question.service.QuestionDataRepo
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.bean.question.UserCourseLog
import com.welvoria.ll.git.base_logic.bean.question.UserExamLog
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.ll.git.mvvm.state.STATE_EMPTY

/**
 * 答题小结ViewModel
 */

class AnswerReportViewModel constructor(val repo: AnswerReportRepository) : MViewModel() {

    val liveResult: MutableLiveData<UserExamLog> = MutableLiveData()
    var history: UserCourseLog.History? = null//答题记录

    override fun loadData(refresh: Boolean) {
        // With no history, this returns before super.loadData, so no loading starts and the state
        // does not change.
        history ?: return
        super.loadData(refresh)
        launch {
            QuestionDataRepo(repo.api).run {
                setHistory(this@AnswerReportViewModel.history!!)
                val examLog = getExamLog(this@AnswerReportViewModel.history?.historyId, this@AnswerReportViewModel.history?.categoryId)
                //判断数据是否为空
                val isEmptyData = examLog.isEmpty()
                // An empty log sets STATE_EMPTY and posts nothing, so liveResult keeps whatever
                // value it held before.
                setLoadState(if (isEmptyData) STATE_EMPTY else STATE_CONTENT, true, refresh)
                if (!isEmptyData)
                    liveResult.postValue(examLog!!)
            }
        }
    }
}
