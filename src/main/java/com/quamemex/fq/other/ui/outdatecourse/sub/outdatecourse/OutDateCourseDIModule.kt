/*
 * Kodein module that binds the course view model and repository, each scoped to a Fragment's
 * Android lifecycle, so every fragment gets its own single instance; the view model is built
 * through ViewModelProvider with a factory.
 */
package com.quamemex.fq.other.ui.outdatecourse.sub.outdatecourse

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import org.kodein.di.DI
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

const val OUTDATECOURSE_MODULE_TAG = "OUTDATECOURSE_MODULE_TAG"

val OutDateCourseDIModule = DI.Module(OUTDATECOURSE_MODULE_TAG) {
    // The factory's constructor argument is resolved from the container via instance().
    bind<OutDateCourseViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
        ViewModelProvider(context,
            OutDateCourseViewModelFactory(instance())
        )[OutDateCourseViewModel::class.java]
    }
    bind<OutDateCourseRepository>() with scoped<Fragment>(AndroidLifecycleScope).singleton { OutDateCourseRepository(instance()) }
}
