package com.quamemex.fq.question.ui.askquestionlist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds [AskQuestionListViewModel] over its repository for the DI module's ViewModelProvider.
 */
class AskQuestionListViewModelFactory(private val repo: AskQuestionListRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AskQuestionListViewModel(repo) as T
}
