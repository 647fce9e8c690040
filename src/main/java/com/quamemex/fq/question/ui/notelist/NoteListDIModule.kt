/*
 * Declares Kodein bindings that give each activity one view model and one repository, both created
 * once per activity lifecycle.
 */
package com.quamemex.fq.question.ui.notelist

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton
import org.kodein.di.android.x.AndroidLifecycleScope

const val NOTELIST_MODULE_TAG = "NOTELIST_MODULE_TAG"

// Bindings live as long as the owning activity's lifecycle
val NoteListDIModule = DI.Module(NOTELIST_MODULE_TAG) {

    bind<NoteListViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        // ViewModelProvider reuses a view model already stored for this activity, so the factory
        // only runs when none exists yet.
        val factory = NoteListViewModelFactory(instance())
        ViewModelProvider(context, factory)[NoteListViewModel::class.java]
    }

    bind<NoteListRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        NoteListRepository(instance())
    }
}
