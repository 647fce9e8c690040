/*
 * Loads recommended goods ten per page from the repository's API and tracks the next page to
 * request. It reports content, empty or no-more state to the base class, then posts any non-null
 * results through liveResult for the fragment.
 */
package com.quamemex.fq.learn.ui.learnpage.sub.recommendgoods

import androidx.lifecycle.MutableLiveData
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.api.exceptionProcess
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.bean.store.RecommendGoodsData
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.ll.git.mvvm.state.STATE_EMPTY

class RecommendGoodsViewModel(
    val repo: RecommendGoodsRepository
) : MViewModel() {

    /**
     * Next page to request, starting at 1.
     */
    var page = 1

    val liveResult = MutableLiveData<List<RecommendGoodsData.RecommendGoods?>?>()


    override fun loadData(refresh: Boolean) {
        super.loadData(refresh)
        launch(exceptionProcess()) {
            var currentPage = if (refresh) 1 else page
            val data = tryTask{
                repo.api.getNewCourseRecommend(currentPage, 10).process()
            }
            // With totalPages 3 and currentPage 3 this is true; a null response counts as no more.
            val isNoMore = (data?.totalPages ?: 0) <= currentPage
            // After requesting page 2, page becomes 3.
            currentPage++
            page = currentPage

            setLoadState(if (data?.results.isEmpty()) STATE_EMPTY else STATE_CONTENT , isNoMore, refresh)

            data?.results?.let {
                // A null result posts nothing, so observers keep what they last received.
                liveResult.postValue(it)
            }
        }
    }
}
