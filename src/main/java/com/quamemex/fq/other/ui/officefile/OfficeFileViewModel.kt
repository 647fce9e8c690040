/*
 * Fetches the agreement for courseId and publishes it, or null, through liveResult. Every path
 * through loadData ends in setResult, so the load state is always set to content, even when no
 * agreement is found.
 */
package com.quamemex.fq.other.ui.officefile

import androidx.lifecycle.MutableLiveData
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.api.exceptionProcess
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT

class OfficeFileViewModel(val repo: OfficeFileRepository) : MViewModel() {

    var courseId: String? = null

    /**
     * Receives null both when courseId is empty and on the exceptionProcess path.
     */
    val liveResult = MutableLiveData<AgreementBean?>()

    override fun loadData(refresh: Boolean) {
        super.loadData(refresh)
        launch(exceptionProcess { setResult(null) }) {
            if (courseId.isEmpty()) {
                setResult(null)
            } else {
                setResult(repo.api.getAgreementByCourseId(courseId!!).process())
            }
        }
    }

    private fun setResult(result: AgreementBean?) {
        setLoadState(STATE_CONTENT, true, true)
        // postValue may be called off the main thread; if several posts arrive before delivery,
        // only the last one is kept.
        liveResult.postValue(result)
    }
}
