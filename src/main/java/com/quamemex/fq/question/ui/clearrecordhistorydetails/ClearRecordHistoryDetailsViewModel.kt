/*
 * Loads clear-record history details for one of two record kinds, chosen by type, sets the page
 * load state and posts the result to the matching LiveData. Callers set the fields before calling
 * loadData.
 */
package com.quamemex.fq.question.ui.clearrecordhistorydetails

import androidx.lifecycle.MutableLiveData
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.api.exceptionProcess
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.bean.question.clear.CleanQueRecordHistoryDetails
import com.welvoria.ll.git.base_logic.bean.question.clear.ClearRecordCourseVersionLearn
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.ll.git.mvvm.state.STATE_EMPTY

class ClearRecordHistoryDetailsViewModel(val repo: ClearRecordHistoryDetailsRepository) :MViewModel(){

    var courseId:String? = null
    /**
     * Sent together with courseId only in question bank requests.
     */
    var createTime:Long= 0
    // 1: question bank records, any other value: course learning records
    var type = 1
    /**
     * Sent only in course learning requests.
     */
    var id:Int? = 0

    val liveResultTiku = MutableLiveData<List<CleanQueRecordHistoryDetails>>()
    val liveResultLearn = MutableLiveData<ClearRecordCourseVersionLearn?>()

    override fun loadData(refresh: Boolean) {
        super.loadData(refresh)
        launch(exceptionProcess()) {
            if(type != 1){
                val result = repo.api.getUserCleanDetailLearn(id).process()
                //判空逻辑需要判断版本是否为空
                setLoadState(if (result.isEmpty() || result?.userCourseVersions.isEmpty()) STATE_EMPTY else STATE_CONTENT, true,refresh)
                // The load state is set before anything is posted, and a null result posts
                // nothing, so observers keep the previous value.
                result?.let { liveResultLearn.postValue(it) }
            }else{
                val list = repo.api.getUserCleanDetail(courseId,createTime).process()
                setLoadState(if (list.isEmpty()) STATE_EMPTY else STATE_CONTENT, true,refresh)
                // An empty list is still posted, alongside STATE_EMPTY.
                list?.let { liveResultTiku.postValue(it) }
            }

        }
    }
}
