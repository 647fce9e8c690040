package com.quamemex.fq.learn.ui.tikuvideoanalysis

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds [TikuVideoAnalysisViewModel] over its repository for the DI module's ViewModelProvider.
 */
class TikuVideoAnalysisViewModelFactory(private val repository: TikuVideoAnalysisRepository) : ViewModelProvider.Factory {
    /**
     * modelClass is not read: every request gets a TikuVideoAnalysisViewModel, so the unchecked
     * cast holds for that class only.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = TikuVideoAnalysisViewModel(repository) as T
}
