package com.quamemex.fq.other.ui.netcheck

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Hands [NetCheckViewModel] its repository when the ViewModelProvider creates it.
 */
class NetCheckViewModelFactory(private val repo: NetCheckRepository) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored; the unchecked cast holds only when NetCheckViewModel itself is
     * requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = NetCheckViewModel(repo) as T
}
