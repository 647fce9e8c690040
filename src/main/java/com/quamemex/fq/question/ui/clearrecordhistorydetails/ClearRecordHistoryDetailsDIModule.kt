/*
 * Registers the history details view model and its repository with Kodein, keeping one instance of
 * each per AppCompatActivity lifecycle scope.
 */
package com.quamemex.fq.question.ui.clearrecordhistorydetails

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DI
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

const val CLEARRECORDHISTORYDETAILS_MODULE_TAG: String = "CLEARRECORDHISTORYDETAILS_MODULE_TAG"
val ClearRecordHistoryDetailsDIModule = DI.Module(CLEARRECORDHISTORYDETAILS_MODULE_TAG) {
    bind<ClearRecordHistoryDetailsViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        // The activity acts as the ViewModelStoreOwner, so the same view model is returned when
        // the activity is recreated.
        ViewModelProvider(context, ClearRecordHistoryDetailsViewModelFactory(instance())).get(ClearRecordHistoryDetailsViewModel::class.java)
    }

    bind<ClearRecordHistoryDetailsRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        // The ApiQuestion argument is resolved from the surrounding DI graph.
        ClearRecordHistoryDetailsRepository(instance())
    }
}
