package com.quamemex.fq.learn.ui.offlinevideo

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds [OfflineVideoViewModel] over its repository for the DI module's ViewModelProvider.
 */
class OfflineVideoViewModelFactory(private val repo: OfflineVideoRepository) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass; a request for another type fails later, where the result is cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = OfflineVideoViewModel(repo) as T
}
