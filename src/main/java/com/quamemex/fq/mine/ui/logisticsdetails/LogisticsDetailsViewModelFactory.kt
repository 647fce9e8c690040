package com.quamemex.fq.mine.ui.logisticsdetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Hands [LogisticsDetailsViewModel] its repository when the ViewModelProvider creates it.
 */
class LogisticsDetailsViewModelFactory(private val repo: LogisticsDetailsRepository) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored and every request gets a LogisticsDetailsViewModel, so use this
     * factory only for that type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LogisticsDetailsViewModel(repo) as T
}
