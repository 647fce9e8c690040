/*
 * Fetches the live-course list through the repository. It sets an empty or content load state from
 * the result and publishes the list on liveResult for the screen to observe.
 */
package com.quamemex.fq.main.ui.home.activity.morelivecourse

import androidx.lifecycle.MutableLiveData
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.api.exceptionProcess
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.bean.app.LiveCouse
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.ll.git.mvvm.state.STATE_EMPTY

class MoreLiveCourseViewModel(val repo:MoreLiveCourseRepository):MViewModel() {
    val liveResult = MutableLiveData<List<LiveCouse>>()
    override fun loadData(refresh: Boolean) {
        super.loadData(refresh)
        launch(exceptionProcess()) {
            val resultBean = repo.getHomeLiveCourse().process()
            // resultBean may be null, as the safe call below shows. The isEmpty extension is
            // applied to it directly, so it decides between STATE_EMPTY and STATE_CONTENT.
            setLoadState(if (resultBean.isEmpty()) {
                    STATE_EMPTY
                } else {
                    STATE_CONTENT
                },
                true,
                refresh
            )
            // postValue works from any thread, and a null result leaves liveResult untouched, so
            // observers keep the previous list.
            resultBean?.let { liveResult.postValue(it) }
        }
    }
}
