/*
 * Built on an AnswerWebRepository, this holds a page counter and a liveResult LiveData, and
 * loadData passes straight through to MViewModel.
 */
package com.quamemex.fq.question.ui.answerquestion.answerweb

import androidx.lifecycle.MutableLiveData
import com.welvoria.ll.git.base_logic.MViewModel

class AnswerWebViewModel(val repo: AnswerWebRepository) : MViewModel() {
    private var page = 1
    val liveResult = MutableLiveData<List<Any>>()

    override fun loadData(refresh: Boolean) {
        super.loadData(refresh)
    }

}
