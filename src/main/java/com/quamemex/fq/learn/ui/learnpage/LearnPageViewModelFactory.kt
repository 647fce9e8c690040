package com.quamemex.fq.learn.ui.learnpage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds [LearnPageViewModel] over its repository for the DI module's ViewModelProvider.
 */
class LearnPageViewModelFactory(private val repo: LearnPageRepository) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass; a request for another type fails only where the result is cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LearnPageViewModel(repo) as T
}
