/*
 * Binds the ask-question list ViewModel and its repository in Kodein, each as one instance per
 * AppCompatActivity lifecycle scope. The ViewModel binding gets the repository through instance()
 * and passes it to AskQuestionListViewModelFactory.
 */
package com.quamemex.fq.question.ui.askquestionlist

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DI
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

const val ASKQUESTIONLIST_MODULE_TAG = "ASKQUESTIONLIST_MODULE_TAG"

val AskQuestionListDIModule = DI.Module(ASKQUESTIONLIST_MODULE_TAG) {

    bind<AskQuestionListViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        // ViewModelProvider returns the ViewModel already held in the activity's store, and uses
        // the factory only when the store has none.
        ViewModelProvider(
            context,
            AskQuestionListViewModelFactory(instance())
        ).get(AskQuestionListViewModel::class.java)
    }
    bind<AskQuestionListRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        AskQuestionListRepository(instance())
    }
}
