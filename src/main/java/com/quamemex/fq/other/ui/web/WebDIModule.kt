/*
 * Declares a Kodein module that gives each AppCompatActivity one WebViewModel and one
 * WebRepository, scoped to that activity's lifecycle.
 */
package com.quamemex.fq.other.ui.web

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DI
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

const val WEB_MODULE_TAG = "WEB_MODULE_TAG"

val webDIModule = DI.Module(WEB_MODULE_TAG) {

    // One instance per activity lifecycle, obtained through the activity's ViewModelProvider
    bind<WebViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        // ViewModelProvider keeps the view model in the activity's ViewModelStore, so a recreated
        // activity gets the same instance back.
        ViewModelProvider(
            context,
            WebViewModelFactory(instance())
        ).get(WebViewModel::class.java)
    }

    bind<WebRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        // ApiOther is resolved from the container importing this module, which must bind it.
        WebRepository(instance())
    }
}
