package com.quamemex.fq.other.ui.outdatecourse.sub.outdatecourse

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Hands [OutDateCourseViewModel] its repository when the ViewModelProvider creates it.
 */
class OutDateCourseViewModelFactory(private val repo: OutDateCourseRepository) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored; the unchecked cast holds only when OutDateCourseViewModel itself is
     * the requested type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = OutDateCourseViewModel(repo) as T
}
