/*
 * Kodein module for the question-library screen: a fragment-scoped repository built on ApiQuestion
 * feeds a factory that creates QuestionLibTgViewModel.
 */
package com.quamemex.fq.question.ui.questionlib_tg

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.welvoria.ll.git.base_logic.api.ApiQuestion

import org.kodein.di.DI
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

const val QUESTIONLIB_TG_MODULE_TAG = "QUESTIONLIB_TG_MODULE_TAG"

val QuestionLibTgDIModule = DI.Module(QUESTIONLIB_TG_MODULE_TAG) {
    // Scoped to each Fragment's lifecycle, so every fragment gets one instance; ViewModelProvider
    // keyed to that fragment returns the existing view model if one is already stored.
    bind<QuestionLibTgViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        val repository: QuestionLibTgRepository = instance()
        val factory = QuestionLibTgViewModelFactory(repository)
        ViewModelProvider(context, factory).get(QuestionLibTgViewModel::class.java)
    }

    bind<QuestionLibTgRepository>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        val question: ApiQuestion = instance()
        QuestionLibTgRepository(question)
    }
}
