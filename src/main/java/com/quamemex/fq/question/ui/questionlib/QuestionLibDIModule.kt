/*
 * Kodein module binding QuestionLibViewModel and QuestionLibRepository as singletons within each
 * Fragment's lifecycle scope.
 */
package com.quamemex.fq.question.ui.questionlib

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DI
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

const val QUESTIONLIB_MODULE_TAG = "QUESTIONLIB_MODULE_TAG"

val QuestionLibDIModule = DI.Module(QUESTIONLIB_MODULE_TAG) {
    // The view model is obtained through ViewModelProvider, with the scoping Fragment as owner, so
    // it lives in that fragment's ViewModelStore.
    bind<QuestionLibViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
        val viewModelFactory: ViewModelProvider.Factory =
            QuestionLibViewModelFactory(instance())
        ViewModelProvider(context, viewModelFactory).get(QuestionLibViewModel::class.java)
    }
    bind<QuestionLibRepository>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
        QuestionLibRepository(instance())
    }
}
