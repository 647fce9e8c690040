/*
 * Loads the user's asked questions one page at a time. loadData builds request parameters from
 * courseId, state and a page counter, and calls the API through the repository. It then sets the
 * load state and posts any non-empty results to liveResult.
 */
package com.quamemex.fq.question.ui.askquestionlist

import androidx.lifecycle.MutableLiveData
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.api.exceptionProcess
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.bean.question.ask.QuestionAskLstItemBean
import com.welvoria.ll.git.base_logic.bean.question.ask.UserQuestionsBean
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.ll.git.mvvm.state.STATE_EMPTY

class AskQuestionListViewModel(val repo: AskQuestionListRepository) : MViewModel() {

    /** 课程id */
    var courseId: String? = null

    /** 提问状态 */
    var state: Int = 0

    /**
     * Next page for a non-refresh load; each completed request sets it to one past the page it
     * fetched.
     */
    internal var page = 1

    val liveResult = MutableLiveData<List<QuestionAskLstItemBean>>()

    override fun loadData(refresh: Boolean) {
        super.loadData(refresh)
        launch(exceptionProcess()) {
            // Refresh always restarts at page 1. For example, page 4 refreshed requests page 1 and
            // leaves page at 2.
            val pageNo = if (refresh) 1 else page
            val response = hashMapOf(
                "page" to "$pageNo",
                "size" to "20",
                "courseId" to "${courseId}",
                "state" to "${state}"
            ).run {
                repo.api.getUserQuestions(this)
            }

            // If the API call throws, the block stops before page is updated. setLoadState's
            // second argument is true when fewer than 20 items arrive, for example 12.
            val bean = response.process<UserQuestionsBean>()
            // 下一次加载从本次请求页的下一页开始
            page = pageNo + 1
            // 加载状态：无数据为 259，否则为 260
            setLoadState(
                if (bean?.results.isEmpty()) STATE_EMPTY else STATE_CONTENT,
                (bean?.results?.size ?: 0) < 20,
                refresh
            )
            // An empty result posts nothing, so liveResult keeps its previous list.
            if (!bean?.results.isEmpty()) liveResult.postValue(bean?.results)
        }
    }
}
