package com.quamemex.fq.main.ui.home.activity.morelivecourse

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Hands [MoreLiveCourseViewModel] its repository when the ViewModelProvider creates it.
 */
class MoreLiveCourseViewModelFactory(private val repo: MoreLiveCourseRepository) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored: every request gets a MoreLiveCourseViewModel, hence the unchecked
     * cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MoreLiveCourseViewModel(repo) as T
}
