/*
 * Loads records from one of two API calls chosen by type. It then sets the load state and posts a
 * non-null result to liveResult.
 */
package com.quamemex.fq.question.ui.clearrecordlist

import androidx.lifecycle.MutableLiveData
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.api.exceptionProcess
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.bean.question.clear.ClearRecordBean
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.ll.git.mvvm.state.STATE_EMPTY

class ClearRecordListViewModel(val repo: ClearRecordListRepository) : MViewModel() {
    /**
     * Set before calling loadData: 1 picks submitted course records, any other value picks learned
     * courses.
     */
    var type: Int = 1
    val liveResult = MutableLiveData<List<ClearRecordBean>>()

    /**
     * type 为 1 时获取提交记录，否则获取已学课程
     */
    override fun loadData(refresh: Boolean) {
        super.loadData(refresh)
        // An exception from either call ends this block before the state update.
        launch(exceptionProcess()) {
            val process = if (type == 1) {
                repo.api.listSubmitCourseRecord().process()
            } else {
                repo.api.getUserLearnedCourse().process()
            }
            // The state is set before posting, so a null result changes the state but leaves
            // liveResult untouched.
            setLoadState(if (isEmpty(process)) STATE_EMPTY else STATE_CONTENT, true, refresh)
            if (process != null) {
                liveResult.postValue(process)
            }
        }
    }
}
