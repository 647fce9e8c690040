/*
 * Binds, for each AppCompatActivity lifecycle, one CustomerServiceRepository and one
 * CustomerServiceViewModel, built by the AndroidX provider through a factory that receives the
 * injected repository.
 */
package com.quamemex.fq.learn.ui.customerservice

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DI
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

const val CUSTOMERSERVICE_MODULE_TAG = "CUSTOMERSERVICE_MODULE_TAG"

val CustomerServiceDIModule = DI.Module(CUSTOMERSERVICE_MODULE_TAG) {
    bind<CustomerServiceViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {

        // The activity is the store owner, so a recreated activity gets its stored view model back
        // instead of a new one.
        ViewModelProvider(this.context,
            CustomerServiceViewModelFactory(instance()))[CustomerServiceViewModel::class.java]
    }

    bind<CustomerServiceRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        CustomerServiceRepository(instance())
    }
}
