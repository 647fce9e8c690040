/*
 * Wires the more-live-course screen into Kodein, giving each AppCompatActivity one repository over
 * ApiHome and one view model built from it through ViewModelProvider. ApiHome must be resolvable
 * in whatever container imports this module.
 */
package com.quamemex.fq.main.ui.home.activity.morelivecourse

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.welvoria.ll.git.base_logic.api.ApiHome
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

const val MORELIVECOURSE_MODULE_TAG = "MORELIVECOURSE_MODULE_TAG"


val moreLiveCourseDIModule = DI.Module(MORELIVECOURSE_MODULE_TAG){
    // Here `context` is the scoping activity. ViewModelProvider returns any view model already
    // held in that activity's ViewModelStore, so the factory runs only when none exists.
    bind<MoreLiveCourseViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        val repository = instance<MoreLiveCourseRepository>()
        ViewModelProvider(context, MoreLiveCourseViewModelFactory(repository))[MoreLiveCourseViewModel::class.java]
    }
    bind<MoreLiveCourseRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        val api = instance<ApiHome>()
        MoreLiveCourseRepository(api)
    }
}
