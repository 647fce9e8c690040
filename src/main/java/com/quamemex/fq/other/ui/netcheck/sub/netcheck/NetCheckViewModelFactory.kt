package com.quamemex.fq.other.ui.netcheck.sub.netcheck

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Hands [NetCheckFMViewModel] its repository when the ViewModelProvider creates it.
 */
class NetCheckViewModelFactory(private val repo: NetCheckFMRepository) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored; the unchecked cast holds only when NetCheckFMViewModel itself is the
     * requested type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = NetCheckFMViewModel(repo) as T
}
