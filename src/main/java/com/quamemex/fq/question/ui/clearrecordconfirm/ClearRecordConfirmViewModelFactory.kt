package com.quamemex.fq.question.ui.clearrecordconfirm

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds [ClearRecordConfirmViewModel] over its repository for the DI module's ViewModelProvider.
 */
class ClearRecordConfirmViewModelFactory(private val repo: ClearRecordConfirmRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ClearRecordConfirmViewModel(repo) as T
}
