package com.quamemex.fq.learn.ui.livereplay

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds [LiveRePlayViewModel] over its repository for the DI module's ViewModelProvider.
 */
class LiveRePlayViewModelFactory(private val repo: LiveRePlayRepository) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass; a request for another type fails only where the result is cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LiveRePlayViewModel(repo) as T
}
