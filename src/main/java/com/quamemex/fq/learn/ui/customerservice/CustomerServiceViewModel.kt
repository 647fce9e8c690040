/*
 * Loads customer-service info for the set category and job number, and exposes the outcome through
 * two LiveData: one carries the info and the other signals that none came back.
 */
package com.quamemex.fq.learn.ui.customerservice

import androidx.lifecycle.MutableLiveData
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.api.exceptionProcess
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.bean.learn.CustomerServiceInfo
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT

class CustomerServiceViewModel(val repo: CustomerServiceRepository) : MViewModel() {

    /**
     * Read when the request is made in loadData and passed as given, null included.
     */
    var categoryId: String? = null
    var jobnoId: String? = null
    val liveResult = MutableLiveData<CustomerServiceInfo>()
    val noCustomerServiceInfo = MutableLiveData<Boolean>()

    override fun loadData(refresh: Boolean) {
        super.loadData(refresh)
        launch(
            exceptionProcess()
        ) {
            val info = repo.api.getCustomerServiceInfo(
                categoryId = categoryId,
                jobnoId = jobnoId
            ).process()
            // Content state is set before either LiveData is posted, whether or not info arrived.
            setLoadState(STATE_CONTENT, true, refresh)
            info?.let {
                liveResult.postValue(it)
            }
            if (info == null) {
                noCustomerServiceInfo.postValue(true)
            }
        }
    }
}
