/*
 * Each time fetchNewData runs, requests the headline category list by passing 0 to
 * getHeadlineCategory and publishes it through the lazily created categorys LiveData.
 */
package com.quamemex.fq.main.ui.headline.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quamemex.fq.main.base.BaseSuspendViewModel
import com.quamemex.fq.main.bean.NewsCategory
import com.quamemex.fq.main.model.SuspendModel

class HeadLineViewModle : BaseSuspendViewModel() {


    val suspendModel = SuspendModel()


    val categorys: MutableLiveData<ArrayList<NewsCategory>> by lazy {
        MutableLiveData<ArrayList<NewsCategory>>()
    }

    override fun fetchNewData() {
        super.fetchNewData()
        loadMainData(categorys) {
            suspendModel.getHeadlineCategory(0)
        }
    }

}
