/*
 * Registers Kodein bindings that give each AppCompatActivity lifecycle scope one
 * FindBottomTestRepository built on the shared ApiHome. The same scope also gets one
 * FindBottomTestViewModel, made by a factory that wraps that repository.
 */
package com.quamemex.fq.question.ui.findbottomtest

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.welvoria.ll.git.base_logic.api.ApiHome
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton
import org.kodein.di.android.x.AndroidLifecycleScope

const val FINDBOTTOMTEST_MODULE_TAG = "FINDBOTTOMTEST_MODULE_TAG"

val FindBottomTestDIModule = DI.Module(FINDBOTTOMTEST_MODULE_TAG) {

    bind<FindBottomTestViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        val repository: FindBottomTestRepository = instance()
        val factory = FindBottomTestViewModelFactory(repository)
        // ViewModelProvider keyed on the activity returns the view model the activity already
        // holds, so the factory builds one only when none exists yet.
        ViewModelProvider(context, factory).get(FindBottomTestViewModel::class.java)
    }
    bind<FindBottomTestRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        val home: ApiHome = instance()
        FindBottomTestRepository(home)
    }
}
