package com.quamemex.fq.other.applyinvoice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Hands [ApplyInvoiceViewModel] its repository when the ViewModelProvider creates it.
 */
class ApplyInvoiceViewModelFactory(private val repo: ApplyInvoiceRepository) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored and every request gets an ApplyInvoiceViewModel, so use this factory
     * only for that type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = ApplyInvoiceViewModel(repo) as T
}
