/*
 * Registers the live page's repository and view model with Kodein, with one instance of each per
 * AppCompatActivity lifecycle. The view model comes from ViewModelProvider through a factory, so
 * the activity's ViewModelStore keeps it.
 */
package com.quamemex.fq.learn.ui.livepage

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DI
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

const val LIVEPAGE_MODULE_TAG = "LIVEPAGE_MODULE_TAG"
val livePageDIModule = DI.Module(LIVEPAGE_MODULE_TAG) {
    // The multiItem scope lets several activities be alive at once, each with its own instance.
    bind<LivePageRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton { LivePageRepository(instance()) }

    bind<LivePageViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        ViewModelProvider(context, LivePageViewModelFactory(instance())).get(LivePageViewModel::class.java)
    }

}
