/*
 * Kodein bindings giving each AppCompatActivity one repository over the shared ApiLearn, which
 * feeds the factory that creates its view model.
 */
package com.quamemex.fq.learn.ui.videopage

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.welvoria.ll.git.base_logic.api.ApiLearn
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

const val VIDEOPAGE_MODULE_TAG = "VIDEOPAGE_MODULE_TAG"

val videoPageDIModule = DI.Module(VIDEOPAGE_MODULE_TAG) {
    bind<VideoPageViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        val repo = instance<VideoPageRepository>()
        // The provider reuses any view model already held in the activity's store, and calls the
        // factory only when none exists.
        ViewModelProvider(context, VideoPageViewModelFactory(repo)).get(VideoPageViewModel::class.java)
    }
    bind<VideoPageRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        val api = instance<ApiLearn>()
        VideoPageRepository(api)
    }
}
