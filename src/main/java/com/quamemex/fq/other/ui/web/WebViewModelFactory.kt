package com.quamemex.fq.other.ui.web

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Hands [WebViewModel] its repository when the ViewModelProvider creates it.
 */
class WebViewModelFactory(private val repo: WebRepository) : ViewModelProvider.Factory {
    /**
     * modelClass is ignored; the cast holds only when WebViewModel itself is requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = WebViewModel(repo) as T
}
