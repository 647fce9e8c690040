/*
 * Declares the Kodein module for the answer screen. It binds the view model and the repository
 * with the AppCompatActivity lifecycle scope, so each activity gets one instance of each.
 */
package com.quamemex.fq.question.ui.answerquestion

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DI
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

/**
 * AnswerQuestionActivity 专属的 Kodein 依赖注入模块
 */
const val ANSWERQUESTION_MODULE_TAG = "ANSWERQUESTION_MODULE_TAG"

val answerQuestionDIModule = DI.Module(ANSWERQUESTION_MODULE_TAG) {

    /**
     * 绑定 AnswerQuestionViewModel
     *
     * 作用域：AndroidLifecycleScope.multiItem，以 AppCompatActivity 为上下文的单例
     */
    bind<AnswerQuestionViewModel>() with scoped<AppCompatActivity>(
        AndroidLifecycleScope.multiItem
    ).singleton {
        // Going through ViewModelProvider with the activity as owner returns the activity's
        // existing AnswerQuestionViewModel if there is one, so the factory only runs on first
        // creation.
        ViewModelProvider(
            context, AnswerQuestionViewModelFactory(
                instance()
            )
        ).get(AnswerQuestionViewModel::class.java)
    }

    /**
     * 绑定 AnswerQuestionRepository
     *
     * 作用域：与 ViewModel 相同，以 Activity 为上下文的单例
     */
    bind<AnswerQuestionRepository>() with scoped<AppCompatActivity>(
        AndroidLifecycleScope.multiItem
    ).singleton {
        // api is resolved from whatever DI imports this module.
        AnswerQuestionRepository(api = instance())
    }
}
