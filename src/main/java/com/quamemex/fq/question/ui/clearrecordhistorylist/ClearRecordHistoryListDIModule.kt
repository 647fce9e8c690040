/*
 * Registers the clear-record-history list's repository and view model with Kodein, each as a
 * singleton bound to the lifecycle of the AppCompatActivity that resolves it, so one activity
 * shares one instance of each.
 */
package com.quamemex.fq.question.ui.clearrecordhistorylist

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DI
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

const val CLEARRECORDHISTORYLIST_MODULE_TAG = "CLEARRECORDHISTORYLIST_MODULE_TAG"

val ClearRecordHistoryListDIModule = DI.Module(name = CLEARRECORDHISTORYLIST_MODULE_TAG) {
    bind<ClearRecordHistoryListRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        ClearRecordHistoryListRepository(instance())
    }
    bind<ClearRecordHistoryListViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        // ViewModelProvider keys the view model to the activity's ViewModelStore, so the factory
        // runs only when that store holds no instance yet.
        ViewModelProvider(
            context,
            ClearRecordHistoryListViewModelFactory(instance())
        )[ClearRecordHistoryListViewModel::class.java]
    }
}
