package com.quamemex.fq.question.service.repo

/**
 * Course chapter display state starts at zero and is stored as given.
 */
open class DataState {
    var trainingMode = 1
    private var courseChapterShowState = 0

    fun getCourseChapterShowState(): Int {
        return courseChapterShowState
    }

    fun setCourseChapterShowState(state: Int) {
        courseChapterShowState = state
    }

}
