/*
 * Backs the H5 login screen with a repository, a page counter that starts at 1, and liveResult,
 * which carries a list of results.
 */
package com.quamemex.fq.other.ui.h5login

import androidx.lifecycle.MutableLiveData
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.api.exceptionProcess

class H5LoginViewModel(
    val repo: H5LoginRepository
) : MViewModel() {
    val liveResult = MutableLiveData<List<Any>>()
    private var page = 1
    override fun loadData(more: Boolean) {
        super.loadData(more)
        launch(exceptionProcess()) {
        }
    }
}
