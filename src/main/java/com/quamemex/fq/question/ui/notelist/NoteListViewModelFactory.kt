package com.quamemex.fq.question.ui.notelist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds [NoteListViewModel] over its repository for the DI module's ViewModelProvider.
 */
class NoteListViewModelFactory(private val repo: NoteListRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = NoteListViewModel(repo) as T
}
