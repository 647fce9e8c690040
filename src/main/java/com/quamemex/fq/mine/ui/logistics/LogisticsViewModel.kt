/*
 * Loads logistics items one page at a time through the repository's API, posts each page's results
 * to liveResult and stores in page the number the next non-refresh load will request. A refresh
 * always starts again from page 1.
 */
package com.quamemex.fq.mine.ui.logistics

import androidx.lifecycle.MutableLiveData
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.api.exceptionProcess
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.bean.mine.LogisticsItem
import com.welvoria.ll.git.base_logic.bean.mine.LogisticsResult
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.ll.git.mvvm.state.STATE_EMPTY

class LogisticsViewModel(val repo: LogisticsRepository) : MViewModel() {
    internal var page = 1
    val liveResult: MutableLiveData<List<LogisticsItem>> = MutableLiveData()
    override fun loadData(refresh: Boolean) {
        super.loadData(refresh)
        launch(exceptionProcess()) {
            val curPage = if (refresh) 1 else page
            val result = repo.api.getExpressList(curPage).process<LogisticsResult>()
            val totalPage = result?.totalPages ?: 0
            // If totalPages is 3 and curPage is 3, noMore is true. A missing result gives
            // totalPage 0, so noMore is also true.
            val noMore = totalPage <= curPage
            setLoadState(if (result?.results.isEmpty()) STATE_EMPTY else STATE_CONTENT, noMore, refresh)

            result?.results?.let {
                liveResult.postValue(it)
            }
            // Runs only if the request above did not throw, so a failed load asks for the same
            // page again next time.
            page = curPage + 1
        }
    }

}
