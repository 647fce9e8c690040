package com.quamemex.fq.learn.ui.livepage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds [LivePageViewModel] over its repository for the DI module's ViewModelProvider.
 */
class LivePageViewModelFactory(private val repo: LivePageRepository) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass; a request for another type fails only where the result is cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LivePageViewModel(repo) as T
}
