package com.quamemex.fq.question.ui.questionlib

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds [QuestionLibViewModel] over its repository for the DI module's ViewModelProvider.
 */
class QuestionLibViewModelFactory(private val repo: QuestionLibRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = QuestionLibViewModel(repo) as T
}
