/*
 * Fetches the answer count for a course and version in the view model's scope and publishes it to
 * askCount only when the response code is 1; other codes leave the previous value unchanged.
 */
package com.quamemex.fq.main.video.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quamemex.fq.main.base.BaseSuspendViewModel
import com.quamemex.fq.main.model.SuspendModel
import kotlinx.coroutines.launch

class CourseAskCountViewModel : BaseSuspendViewModel() {

    private val model = SuspendModel()
    val askCount = MutableLiveData<Int>()

    fun getCount(courseId: String, ver: Int) {
        viewModelScope.launch {
            val response = model.getAnswerCount(courseId, ver)
            if (response.code == 1) {
                askCount.value = response.data
            }
        }
    }
}
