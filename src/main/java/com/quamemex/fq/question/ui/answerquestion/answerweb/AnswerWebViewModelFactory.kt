package com.quamemex.fq.question.ui.answerquestion.answerweb

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds [AnswerWebViewModel] over its repository for the DI module's ViewModelProvider.
 */
class AnswerWebViewModelFactory(private val repo: AnswerWebRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AnswerWebViewModel(repo) as T
}
