/*
 * Kodein module providing LearnPageViewModel and LearnPageRepository, each a singleton per
 * Fragment under the multi-item lifecycle scope. The view model comes from ViewModelProvider,
 * using a factory given an injected instance.
 */
package com.quamemex.fq.learn.ui.learnpage

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.kodein.di.DI
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

const val LEARNPAGE_MODULE_TAG = "LEARNPAGE_MODULE_TAG"
val learnPageDIModule = DI.Module(LEARNPAGE_MODULE_TAG) {
    bind<LearnPageViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        // The scoped context is a Fragment, which implements ViewModelStoreOwner, so this cast
        // holds.
        val viewModelStoreOwner = context as ViewModelStoreOwner
        val factory = LearnPageViewModelFactory(instance())
        ViewModelProvider(viewModelStoreOwner, factory).get(LearnPageViewModel::class.java)
    }

    bind<LearnPageRepository>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        LearnPageRepository(instance())
    }
}
