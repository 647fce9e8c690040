package com.quamemex.fq.mine.ui.accountsafe

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Hands [AccountSafeViewModel] its repository when the ViewModelProvider creates it.
 */
class AccountSafeViewModelFactory(private val repo: AccountSafeRepository) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored and every request gets an AccountSafeViewModel, so use this factory
     * only for that type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AccountSafeViewModel(repo) as T
}
