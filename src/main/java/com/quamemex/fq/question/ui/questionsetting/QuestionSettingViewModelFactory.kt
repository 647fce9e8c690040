package com.quamemex.fq.question.ui.questionsetting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds [QuestionSettingViewModel] over its repository for the DI module's ViewModelProvider.
 */
class QuestionSettingViewModelFactory(private val repo: QuestionSettingRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = QuestionSettingViewModel(repo) as T
}
