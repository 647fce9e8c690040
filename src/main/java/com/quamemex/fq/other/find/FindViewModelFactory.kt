package com.quamemex.fq.other.find

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Hands [FindViewModel] its repository when the ViewModelProvider creates it.
 */
class FindViewModelFactory(private val repo: FindRepository) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored and every request gets a FindViewModel, so use this factory only for
     * that type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = FindViewModel(repo) as T
}
