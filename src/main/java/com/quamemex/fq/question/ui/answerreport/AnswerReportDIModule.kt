/*
 * Kodein module that binds the answer-report repository and view model as singletons scoped to the
 * hosting AppCompatActivity's lifecycle, so lookups within one activity share the same instances.
 */
package com.quamemex.fq.question.ui.answerreport

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

const val ANSWERREPORT_MODULE_TAG = "ANSWERREPORT_MODULE_TAG"
val AnswerReportDIModule = DI.Module(ANSWERREPORT_MODULE_TAG) {
    //复用的，scoped
    bind<AnswerReportRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        AnswerReportRepository(instance())
    }
    bind<AnswerReportViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        // The view model is taken from the activity's ViewModelProvider, and its factory receives
        // the repository from the binding above.
        ViewModelProvider(context, AnswerReportViewModelFactory(instance())).get(
            AnswerReportViewModel::class.java
        )
    }
}
