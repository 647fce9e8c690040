package com.quamemex.fq.question.ui.findbottomtest.findbottom

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds [FindBottomViewModel] over its repository for the DI module's ViewModelProvider.
 */
class FindBottomViewModelFactory(private val repo: FindBottomRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = FindBottomViewModel(repo) as T
}
