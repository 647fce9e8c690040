/*
 * Kodein module, tagged by LIVEREPLAY_MODULE_TAG, that supplies the live-replay view model and
 * repository, each kept as one instance per AppCompatActivity lifecycle scope.
 */
package com.quamemex.fq.learn.ui.livereplay

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DI
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

const val LIVEREPLAY_MODULE_TAG = "LIVEREPLAY_MODULE_TAG"

val liveRePlayDIModule = DI.Module(LIVEREPLAY_MODULE_TAG) {
    bind<LiveRePlayViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        // The factory gets its dependency from the container by type, and ViewModelProvider hands
        // back the view model this activity already holds instead of building another.
        ViewModelProvider(context, LiveRePlayViewModelFactory(instance())).get(LiveRePlayViewModel::class.java)
    }
    bind<LiveRePlayRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        LiveRePlayRepository(instance())
    }
}
