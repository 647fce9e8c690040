/*
 * Keeps the contact info for one category id. Setting the id stores it and starts a fetch, and
 * loadMainData posts the result to concatinfoBean.
 */
package com.quamemex.fq.main.ui.learn.viewModel

import androidx.lifecycle.MutableLiveData
import com.quamemex.fq.main.base.BaseSuspendViewModel
import com.quamemex.fq.main.bean.ConcatinfoBean
import com.quamemex.fq.main.model.SuspendModel

class CustomerServiceDetailViewModle : BaseSuspendViewModel() {

    val concatinfoBean: MutableLiveData<ConcatinfoBean> = MutableLiveData()
    var id: String? = null

    fun setCategoryId(categoryId: String) {
        this.id = categoryId
        fetchNewData()
    }

    override fun fetchNewData() {
        super.fetchNewData()
        // If no id has been set, this override requests nothing.
        id?.let {
            loadMainData(concatinfoBean) {
                SuspendModel().getConcatinfo(it)
            }
        }
    }
}
