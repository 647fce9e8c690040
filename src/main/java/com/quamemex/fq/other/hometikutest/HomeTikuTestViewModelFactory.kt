package com.quamemex.fq.other.hometikutest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Hands [HomeTikuTestViewModel] its repository when the ViewModelProvider creates it.
 */
class HomeTikuTestViewModelFactory(private val repo: HomeTikuTestRepository) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored and every request gets a HomeTikuTestViewModel, so use this factory
     * only for that type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = HomeTikuTestViewModel(repo) as T
}
