/*
 * Loads clear-record history for one of two lists chosen by type and publishes it through
 * LiveData. Type 1 fetches paged question history, 20 rows per request, and tracks the next page
 * itself. Any other type fetches the whole learning list at once. Each load sets the load state
 * before posting results.
 */
package com.quamemex.fq.question.ui.clearrecordhistorylist

import androidx.lifecycle.MutableLiveData
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.api.exceptionProcess
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.api.reqMap
import com.welvoria.ll.git.base_logic.api.toBody
import com.welvoria.ll.git.base_logic.bean.IPageData
import com.welvoria.ll.git.base_logic.bean.question.clear.CleanLearnRecordHistory
import com.welvoria.ll.git.base_logic.bean.question.clear.CleanQueRecordHistory
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.ll.git.mvvm.state.STATE_EMPTY

class ClearRecordHistoryListViewModel(val repo: ClearRecordHistoryListRepository)
    : MViewModel() {
    /**
     * Next page to request on load-more. It is advanced only after a request returns, so a thrown
     * error leaves it unchanged.
     */
    private var page = 1

    /**
     * 1 selects the paged question history, and any other value selects the unpaged learning list.
     * Set it before calling loadData.
     */
    var type = 1

    val liveResultTiku = MutableLiveData<List<CleanQueRecordHistory>>()
    val liveResultLearn = MutableLiveData<List<CleanLearnRecordHistory>>()

    override fun loadData(isRefresh: Boolean) {
        super.loadData(isRefresh)
        launch(exceptionProcess()) {
            if (type == 1) {
                // Refresh restarts at page 1. For example, after a refresh page becomes 2, and the
                // next load-more requests 2 and leaves 3.
                val nextPage = if (isRefresh) 1 else page
                val body = reqMap().set("page", nextPage)
                    .set("size", 20)
                    .toBody()
                val result = process(repo.api.pageUserCleanHistory(body)) as IPageData<List<CleanQueRecordHistory>>?
                val totalPage = result?.totalPages ?: 0
                // With totalPages 3, requesting page 3 marks the list finished. A null result
                // gives totalPage 0, so it counts as finished too.
                val isFinish = nextPage >= totalPage
                page = nextPage.plus(1)
                // load state 259: empty, 260: success
                setLoadState(
                    if (result?.results.isEmpty()) STATE_EMPTY else STATE_CONTENT,
                    isFinish,
                    isRefresh
                )
                // Nothing is posted when the result or its list is null, so observers keep their
                // previous data.
                result?.results?.let {
                    liveResultTiku.postValue(it)
                }
            } else {
                // The learning list is not paged, so it is always reported as fully loaded.
                val result = process(repo.api.getUserLearnCleans()) as List<CleanLearnRecordHistory>?
                setLoadState(
                    if (result.isEmpty()) STATE_EMPTY else STATE_CONTENT,
                    isAllFinish = true,
                    isRefresh
                )
                result?.let {
                    liveResultLearn.postValue(it)
                }
            }
        }
    }
}
