/*
 * Provides one LogisticsDetailsViewModel and one LogisticsDetailsRepository for each
 * AppCompatActivity lifecycle scope. The ViewModel's factory argument is resolved from the DI
 * container.
 */
@file:JvmName("LogisticsDetailsDIModuleKt")

package com.quamemex.fq.mine.ui.logisticsdetails

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DI
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

const val LOGISTICSDETAILS_MODULE_TAG = "LOGISTICSDETAILS_MODULE_TAG"
val LogisticsDetailsDIModule = DI.Module(LOGISTICSDETAILS_MODULE_TAG) {
    // ViewModelProvider is tied to the activity, so the same ViewModel is returned while that
    // activity's store lives.
    bind<LogisticsDetailsViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        ViewModelProvider(
            context,
            LogisticsDetailsViewModelFactory(instance())
        )[LogisticsDetailsViewModel::class.java]
    }

    // The repository's API argument is also taken from the container.
    bind<LogisticsDetailsRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        LogisticsDetailsRepository(
           instance()
        )
    }
}
