/*
 * Tells the Kodein container how to build the Tiku test view model and its repository, each kept
 * as one instance per activity lifecycle scope.
 */
package com.quamemex.fq.other.hometikutest

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DI
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

const val HOMETIKUTEST_MODULE_TAG = "HOMETIKUTEST_MODULE_TAG"

val homeTikuTestDIModule = DI.Module(HOMETIKUTEST_MODULE_TAG) {

    bind<HomeTikuTestViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        // ViewModelProvider hands back the view model already held by this activity's store, so a
        // second lookup reuses that instance instead of building a new one.
        ViewModelProvider(context, HomeTikuTestViewModelFactory(instance())).get(HomeTikuTestViewModel::class.java)
    }

    bind<HomeTikuTestRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        HomeTikuTestRepository(instance())
    }
}
