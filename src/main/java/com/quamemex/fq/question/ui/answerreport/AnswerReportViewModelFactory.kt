package com.quamemex.fq.question.ui.answerreport

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds [AnswerReportViewModel] over its repository for the DI module's ViewModelProvider.
 */
class AnswerReportViewModelFactory(private val repo: AnswerReportRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AnswerReportViewModel(repo) as T
}
