/*
 * Declares this screen's bindings: the repository wraps the ApiOther instance from the parent
 * container, and the view model is built from that repository through ViewModelProvider and
 * H5LoginViewModelFactory.
 */
package com.quamemex.fq.other.ui.h5login

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.welvoria.ll.git.base_logic.api.ApiOther
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton
import org.kodein.di.android.x.AndroidLifecycleScope

const val H5LOGIN_MODULE_TAG = "H5LOGIN_MODULE_TAG"
val H5LoginDIModule = DI.Module(H5LOGIN_MODULE_TAG) {
    // Scoped as a singleton for each AppCompatActivity, so lookups within one activity share one
    // instance; ViewModelProvider also returns the stored view model for that activity.
    bind<H5LoginViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        val repository : H5LoginRepository = instance()
        ViewModelProvider(context, H5LoginViewModelFactory(repository)).get(H5LoginViewModel::class.java)
    }
    bind<H5LoginRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton{
        val other : ApiOther = instance()
        H5LoginRepository(other)
    }
}
