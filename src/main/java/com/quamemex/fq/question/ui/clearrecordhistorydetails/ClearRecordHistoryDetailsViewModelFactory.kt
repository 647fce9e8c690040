package com.quamemex.fq.question.ui.clearrecordhistorydetails

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds [ClearRecordHistoryDetailsViewModel] over its repository for the DI module's ViewModelProvider.
 */
class ClearRecordHistoryDetailsViewModelFactory(private val repo: ClearRecordHistoryDetailsRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ClearRecordHistoryDetailsViewModel(repo) as T
}
