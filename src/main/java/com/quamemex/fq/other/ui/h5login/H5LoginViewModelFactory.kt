package com.quamemex.fq.other.ui.h5login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Hands [H5LoginViewModel] its repository when the ViewModelProvider creates it.
 */
class H5LoginViewModelFactory(private val repo: H5LoginRepository) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored; the unchecked cast holds only when H5LoginViewModel itself is
     * requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = H5LoginViewModel(repo) as T
}
