package com.quamemex.fq.question.ui.questionlib_tg

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds [QuestionLibTgViewModel] over its repository for the DI module's ViewModelProvider.
 */
class QuestionLibTgViewModelFactory(private val repo: QuestionLibTgRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = QuestionLibTgViewModel(repo) as T
}
