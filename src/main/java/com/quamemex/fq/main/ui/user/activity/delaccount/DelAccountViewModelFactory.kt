package com.quamemex.fq.main.ui.user.activity.delaccount

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Hands [DelAccountViewModel] its repository when the ViewModelProvider creates it.
 */
class DelAccountViewModelFactory(private val repo: DelAccountRepository) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored: every request gets a DelAccountViewModel, hence the unchecked cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = DelAccountViewModel(repo) as T
}
