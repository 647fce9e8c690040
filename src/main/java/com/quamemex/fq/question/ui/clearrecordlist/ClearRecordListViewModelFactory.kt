package com.quamemex.fq.question.ui.clearrecordlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds [ClearRecordListViewModel] over its repository for the DI module's ViewModelProvider.
 */
class ClearRecordListViewModelFactory(private val repo: ClearRecordListRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ClearRecordListViewModel(repo) as T
}
