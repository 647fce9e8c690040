/*
 * Binds the offline video view model and repository in Kodein, each as one instance per
 * AppCompatActivity lifecycle.
 */
package com.quamemex.fq.learn.ui.offlinevideo

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DI
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

const val OFFLINEVIDEO_MODULE_TAG: String = "OFFLINEVIDEO_MODULE_TAG"

val OfflineVideoDIModule: DI.Module = DI.Module(OFFLINEVIDEO_MODULE_TAG) {

    // 绑定 ViewModel
    bind<OfflineVideoViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        // ViewModelProvider returns the activity's retained view model and builds it through the
        // factory only when none exists yet.
        ViewModelProvider(context, OfflineVideoViewModelFactory(instance())).get(
            OfflineVideoViewModel::class.java)
    }
    // 绑定 Repository
    bind<OfflineVideoRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        // instance() resolves ApiLearn from the enclosing DI container.
        OfflineVideoRepository(instance())
    }

}
