package com.quamemex.fq.question.ui.findbottomtest

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds [FindBottomTestViewModel] over its repository for the DI module's ViewModelProvider.
 */
class FindBottomTestViewModelFactory(private val repo: FindBottomTestRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = FindBottomTestViewModel(repo) as T
}
