package com.quamemex.fq.question.ui.answerquestion

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds [AnswerQuestionViewModel] over its repository for the DI module's ViewModelProvider.
 */
class AnswerQuestionViewModelFactory(private val repo: AnswerQuestionRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AnswerQuestionViewModel(repo) as T
}
