package com.quamemex.fq.question.ui.clearrecordhistorylist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds [ClearRecordHistoryListViewModel] over its repository for the DI module's ViewModelProvider.
 */
class ClearRecordHistoryListViewModelFactory(private val repo: ClearRecordHistoryListRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ClearRecordHistoryListViewModel(repo) as T
}
