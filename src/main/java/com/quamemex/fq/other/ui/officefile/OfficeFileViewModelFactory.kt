package com.quamemex.fq.other.ui.officefile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Hands [OfficeFileViewModel] its repository when the ViewModelProvider creates it.
 */
class OfficeFileViewModelFactory(private val repo: OfficeFileRepository) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored; the unchecked cast holds only when OfficeFileViewModel itself is
     * requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = OfficeFileViewModel(repo) as T
}
