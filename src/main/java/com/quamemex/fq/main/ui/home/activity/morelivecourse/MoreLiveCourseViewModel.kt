package com.quamemex.fq.main.ui.home.activity.morelivecourse

import androidx.lifecycle.MutableLiveData
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.api.exceptionProcess
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.bean.app.LiveCouse
import com.welvoria.ll.git.base_logic.ext.isEmpty

class MoreLiveCourseViewModel(val repo:MoreLiveCourseRepository):MViewModel() {
    val liveResult = MutableLiveData<List<LiveCouse>>()
    override fun loadData(refresh: Boolean) {
        super.loadData(refresh)
        launch(exceptionProcess()) {
            // Failures raised here are handled by exceptionProcess, which skips the load-state
            // update below.
            val resultBean = repo.getHomeLiveCourse().process()
            // 259: empty state, 260: content state
            setLoadState(if (resultBean.isEmpty()) {
                    259
                } else {
                    260
                },
                true,
                refresh
            )
            // A null result posts nothing, so observers keep the previous list; an empty list is
            // still posted.
            resultBean?.let { liveResult.postValue(it) }
        }
    }
}
