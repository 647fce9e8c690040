/*
 * Registers the clear-record-confirm screen's dependencies with Kodein, each cached once per
 * AppCompatActivity lifecycle: the repository receives ApiQuestion from the container, and the
 * view model is built from that repository through a factory.
 */
package com.quamemex.fq.question.ui.clearrecordconfirm

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DI
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

const val CLEARRECORDCONFIRM_MODULE_TAG = "CLEARRECORDCONFIRM_MODULE_TAG"

val ClearRecordConfirmDIModule = DI.Module(CLEARRECORDCONFIRM_MODULE_TAG) {

    bind<ClearRecordConfirmViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        val repository = instance<ClearRecordConfirmRepository>()

        // ViewModelProvider with the activity as owner hands back the activity's existing view
        // model if one is held, so the factory creates it only once.
        ViewModelProvider(context, ClearRecordConfirmViewModelFactory(repository))
            .get(ClearRecordConfirmViewModel::class.java)
    }

    bind<ClearRecordConfirmRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        ClearRecordConfirmRepository(api = instance())
    }
}
