package com.quamemex.fq.mine.ui.logistics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Hands [LogisticsViewModel] its repository when the ViewModelProvider creates it.
 */
class LogisticsViewModelFactory(private val repo: LogisticsRepository) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored and every request gets a LogisticsViewModel, so use this factory only
     * for that type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LogisticsViewModel(repo) as T
}
