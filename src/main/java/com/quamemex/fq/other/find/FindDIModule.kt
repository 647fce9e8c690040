/*
 * Kodein module that binds the find feature's view model and repository, each as a singleton per
 * Fragment lifecycle, so each fragment gets its own instances.
 */
package com.quamemex.fq.other.find

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton
import org.kodein.di.android.x.AndroidLifecycleScope

const val FIND_MODULE_TAG = "FIND_MODULE_TAG"

val findDIModule = DI.Module(FIND_MODULE_TAG) {
    bind<FindViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        // Here context is the scoping Fragment, so ViewModelProvider ties the view model to that
        // fragment's store.
        ViewModelProvider(context, FindViewModelFactory(instance())).get(FindViewModel::class.java)
    }
    bind<FindRepository>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        FindRepository(instance())
    }
}
