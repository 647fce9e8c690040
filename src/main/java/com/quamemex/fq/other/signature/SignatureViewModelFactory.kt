package com.quamemex.fq.other.signature

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Hands [SignatureViewModel] its repository when the ViewModelProvider creates it.
 */
class SignatureViewModelFactory(private val repo: SignatureRepository) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored; the unchecked cast holds only when SignatureViewModel itself is
     * requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SignatureViewModel(repo) as T
}
