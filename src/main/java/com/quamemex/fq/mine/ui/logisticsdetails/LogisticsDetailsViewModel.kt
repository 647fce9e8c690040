package com.quamemex.fq.mine.ui.logisticsdetails

import androidx.lifecycle.MutableLiveData
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.api.exceptionProcess
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.bean.mine.LogisticsDetails
import com.welvoria.ll.git.base_logic.ext.isEmpty

class LogisticsDetailsViewModel(val repo: LogisticsDetailsRepository) : MViewModel() {
    val liveResult = MutableLiveData<LogisticsDetails>()
    var id:String?=null


    override var enableLoadMore: Boolean = false

    override fun loadData(refresh: Boolean) {
        super.loadData(refresh)
        launch(exceptionProcess()){
            // A null id becomes the literal text "null" through toString(), so id must be set
            // before loading.
            val response = repo.api.getExpressDetail(id.toString())
            val result = response.process()
            // An empty result sets load state 259, otherwise 260; only a non-null result reaches
            // liveResult.
            setLoadState(if (result.isEmpty()) 259 else 260, true, refresh)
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
            // The callback runs only if process() returns without throwing; a failure goes to
            // exceptionProcess and skips it.
            repo.api.confirmReceipt(id.toString()).process()
            call()
        }
    }
}
