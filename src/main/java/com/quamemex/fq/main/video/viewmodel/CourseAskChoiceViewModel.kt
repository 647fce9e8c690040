/*
 * Loads pages of questions for one AskBean: initAskBean stores the bean and triggers the first
 * fetch. The two fetch paths post results to separate LiveData, so the first page and later pages
 * can be handled apart. Both requests use the same parameter map, built from the current page.
 */
package com.quamemex.fq.main.video.viewmodel

import androidx.lifecycle.MutableLiveData
import com.quamemex.fq.main.base.BaseListResponse
import com.quamemex.fq.main.base.BaseSuspendViewModel
import com.quamemex.fq.main.bean.AskBean
import com.quamemex.fq.main.model.SuspendModel

class CourseAskChoiceViewModel : BaseSuspendViewModel() {
    var askBean: AskBean? = null
    private val model = SuspendModel()
    val firstAsks = MutableLiveData<BaseListResponse<AskBean>>()
    val nextPageAsks = MutableLiveData<BaseListResponse<AskBean>>()

    private fun createMap(): HashMap<String, String?> {
        val map = hashMapOf<String, String?>()
        map["page"] = "$currentPage"
        map["size"] = "10"
        map["liveRoomId"] = askBean?.liveRoomId
        map["courseId"] = askBean?.courseId
        map["coursewareId"] = askBean?.coursewareId
        map["type"] = "2"
        // With no bean, version.toString() yields the text "null" rather than a null value.
        map["version"] = askBean?.version.toString()
        return map
    }

    fun initAskBean(askBean: AskBean) {
        this.askBean = askBean
        fetchNewData()
    }

    override fun fetchNewData() {
        super.fetchNewData()
        // No request is made until initAskBean has set a bean.
        askBean ?: return
        loadMainData(firstAsks) {
            model.getSelectQuestions(createMap() as MutableMap<String, String>)
        }
    }

    override fun fetchNextPageData() {
        super.fetchNextPageData()
        askBean ?: return
        loadMainData(nextPageAsks) {
            model.getSelectQuestions(createMap() as MutableMap<String, String>)
        }
    }
}
