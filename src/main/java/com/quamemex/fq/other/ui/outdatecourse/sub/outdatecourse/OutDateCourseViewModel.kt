/*
 * Loads one list of course states for the renewal screen, from the video-course endpoint when
 * index is 0 and from getUserTikuCourse otherwise. It reports an empty or content state to the
 * base view model and posts only non-empty lists to liveResult, so index must be set before
 * loadData runs.
 */
package com.quamemex.fq.other.ui.outdatecourse.sub.outdatecourse

import androidx.lifecycle.MutableLiveData

import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.api.exceptionProcess
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.bean.other.DateCourseState
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.ll.git.mvvm.state.STATE_EMPTY

/**
 * @Description 待续费课程
 */
class OutDateCourseViewModel(
    val repo: OutDateCourseRepository
) : MViewModel() {
    override var enableLoadMore: Boolean = false
    var index = 0
    val liveResult = MutableLiveData<List<DateCourseState>>()
    override fun loadData(refresh: Boolean) {
        super.loadData(refresh)
        launch(exceptionProcess()) {
            // Both endpoint results are cast to the same nullable list type, so a single isEmpty
            // check covers both a null result and an empty list.
            val result = (
                if (index == 0) {
                    repo.api.getUserVideoCourse().process()
                } else {
                    repo.api.getUserTikuCourse().process()
                }
            ) as List<DateCourseState>?
            val  isEmpty = isEmpty(result)
            // An empty result switches to STATE_EMPTY without posting, so observers of liveResult
            // keep whatever list they last received.
            setLoadState(if (isEmpty) STATE_EMPTY else STATE_CONTENT, true, refresh)
            if (!isEmpty) {
                liveResult.postValue(result!!)
            }
        }
    }
}
