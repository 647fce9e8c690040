package com.quamemex.fq.learn.ui.customerservice

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds [CustomerServiceViewModel] over its repository for the DI module's ViewModelProvider.
 */
class CustomerServiceViewModelFactory(private val repo: CustomerServiceRepository) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass; a request for another type fails later, where the result is cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CustomerServiceViewModel(repo) as T
}
