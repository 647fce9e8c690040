/*
 * Registers the clear-record-list view model and repository in a Kodein module. Each is created
 * once per AppCompatActivity and dropped with that activity's lifecycle scope.
 */
package com.quamemex.fq.question.ui.clearrecordlist

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.welvoria.ll.git.base_logic.api.ApiQuestion
import org.kodein.di.DI
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

const val CLEARRECORDLIST_MODULE_TAG = "CLEARRECORDLIST_MODULE_TAG"
val ClearRecordListDIModule = DI.Module(CLEARRECORDLIST_MODULE_TAG) {
    bind<ClearRecordListViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        // ViewModelProvider keeps the view model in the activity's store, so it outlives
        // configuration changes. The factory's argument is resolved from this container.
        ViewModelProvider(context, ClearRecordListViewModelFactory(instance())).get(ClearRecordListViewModel::class.java)
    }
    bind<ClearRecordListRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        ClearRecordListRepository(instance<ApiQuestion>())
    }
}
