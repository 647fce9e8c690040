package com.quamemex.fq.learn.ui.videopage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds [VideoPageViewModel] over its repository for the DI module's ViewModelProvider.
 */
class VideoPageViewModelFactory(private val repo: VideoPageRepository) : ViewModelProvider.Factory {
    /**
     * modelClass is not read, so any request yields a VideoPageViewModel and the cast holds only
     * for it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = VideoPageViewModel(repo) as T
}
