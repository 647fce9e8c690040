/*
 * Registers the question-setting view model and repository with Kodein, each as one instance per
 * AppCompatActivity lifecycle scope. Both get their constructor dependency through instance().
 */
package com.quamemex.fq.question.ui.questionsetting

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DI
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

const val QUESTIONSETTING_MODULE_TAG = "QUESTIONSETTING_MODULE_TAG"

val QuestionSettingDIModule = DI.Module(QUESTIONSETTING_MODULE_TAG) {
    bind<QuestionSettingViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        // ViewModelProvider keyed on the activity returns that activity's existing view model
        // rather than building a second one.
        ViewModelProvider(
            context,
            QuestionSettingViewModelFactory(instance())
        ).get(QuestionSettingViewModel::class.java)
    }

    bind<QuestionSettingRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        QuestionSettingRepository(instance())
    }
}
