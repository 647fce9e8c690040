package com.quamemex.fq.learn.ui.learnpage.sub.recommendgoods

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds [RecommendGoodsViewModel] over its repository for the DI module's ViewModelProvider.
 */
class RecommendGoodsViewModelFactory(private val repo: RecommendGoodsRepository) : ViewModelProvider.Factory {
    /**
     * Ignores modelClass; a request for another type fails later, where the result is cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = RecommendGoodsViewModel(repo) as T
}
