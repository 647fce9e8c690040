/*
 * Fetches one shipment's express details by id and publishes them through liveResult for the view
 * layer, and confirms receipt of the same shipment. Both requests send id, so callers must set it
 * before calling loadData or confirmReceive.
 */
package com.quamemex.fq.mine.ui.logisticsdetails

import androidx.lifecycle.MutableLiveData
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.api.exceptionProcess
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.bean.mine.LogisticsDetails
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.ll.git.mvvm.state.STATE_EMPTY

class LogisticsDetailsViewModel(val repo: LogisticsDetailsRepository) : MViewModel() {
    val liveResult = MutableLiveData<LogisticsDetails>()
    var id:String?=null


    /**
     * Paging stays off because the detail request returns a single object, not a page of items.
     */
    override var enableLoadMore: Boolean = false

    override fun loadData(refresh: Boolean) {
        super.loadData(refresh)
        // exceptionProcess handles errors thrown in this block, so a failed request skips both the
        // state update and the post.
        launch(exceptionProcess()){
            val result = repo.api.getExpressDetail(id.toString()).process()
            // An empty result sets the empty state, otherwise the content state; only a non-null
            // result reaches liveResult.
            setLoadState(if (result.isEmpty()) STATE_EMPTY else STATE_CONTENT, true, refresh)
            result?.let {
                //这里是将对应的data数据返回给结果对应的LiveData,提供给View层调用
                liveResult.postValue(it)
            }

        }
    }

    /*
    *  确认收货
    * */
    fun confirmReceive(call: () -> Unit) {
        launch(exceptionProcess()) {
            repo.api.confirmReceipt(id.toString()).process()
            // call runs only after the confirm request has returned through process() in the same
            // coroutine. If that throws, call is skipped.
            call()
        }
    }
}
