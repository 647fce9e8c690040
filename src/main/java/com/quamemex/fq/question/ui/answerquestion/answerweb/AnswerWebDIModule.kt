/*
 * Registers a named Kodein module with fragment-scoped bindings for the answer-web view model and
 * repository, each built once per fragment.
 */
package com.quamemex.fq.question.ui.answerquestion.answerweb

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

const val ANSWERWEB_MODULE_TAG = "ANSWERWEB_MODULE_TAG"
val AnswerWebDIModule = DI.Module(ANSWERWEB_MODULE_TAG) {

    bind<AnswerWebViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        // Using ViewModelProvider with the fragment as owner ties the view model to that
        // fragment's store, and the factory gets its dependency from the container.
        ViewModelProvider(context, AnswerWebViewModelFactory(instance())).get(AnswerWebViewModel::class.java)
    }

    bind<AnswerWebRepository>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        AnswerWebRepository(instance())
    }
}
