/*
 * Registers a Kodein module that supplies the net-check view model and repository, each kept once
 * per activity lifecycle; the view model's factory receives an injected dependency.
 */
package com.quamemex.fq.other.ui.netcheck

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DI
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

const val NETCHECK_MODULE_TAG = "NETCHECK_MODULE_TAG"
val netCheckDIModule = DI.Module(NETCHECK_MODULE_TAG) {
    bind<NetCheckViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        // ViewModelProvider returns the activity's stored view model when one already exists,
        // creating it through the factory only once.
        ViewModelProvider(context, NetCheckViewModelFactory(instance())).get(NetCheckViewModel::class.java)
    }
    bind<NetCheckRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        NetCheckRepository(instance())
    }
}
