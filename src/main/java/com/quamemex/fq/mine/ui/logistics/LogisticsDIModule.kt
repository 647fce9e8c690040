/*
 * Declares the Kodein module imported by LogisticsActivity. It binds the view model and repository
 * once per activity instance.
 */
package com.quamemex.fq.mine.ui.logistics

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.welvoria.ll.git.base_logic.api.ApiUserNew
import org.kodein.di.DI
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

const val LOGISTICS_MODULE_TAG = "LOGISTICS_MODULE_TAG"

/**
 * Because allowSilentOverride is false, binding an already bound type fails instead of replacing
 * it.
 */
val logisticsDIModule =
    DI.Module(LOGISTICS_MODULE_TAG, allowSilentOverride = false) {
        // Bind view models
        bind<LogisticsViewModel>() with
                scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
                    // Going through ViewModelProvider keyed on the activity ties the view model to
                    // that activity's store. The factory's argument is resolved from the
                    // container.
                    ViewModelProvider(
                        context,
                        LogisticsViewModelFactory(instance())

                    ).get(LogisticsViewModel::class.java)
                }

        // Bind repository
        bind<LogisticsRepository>() with
                scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
                    // ApiUserNew must come from a parent container.
                    LogisticsRepository(instance<ApiUserNew>())
                }



    }
