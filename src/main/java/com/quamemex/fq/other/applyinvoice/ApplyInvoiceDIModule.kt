/*
 * Registers the apply-invoice view model and repository in a Kodein module, each kept as one
 * instance per activity lifecycle scope, with the view model built through its factory.
 */
package com.quamemex.fq.other.applyinvoice

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DI
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

const val APPLYINVOICE_MODULE_TAG = "APPLYINVOICE_MODULE_TAG"
val applyInvoiceDIModule = DI.Module(APPLYINVOICE_MODULE_TAG) {
    // ViewModelProvider uses the scoping activity as owner, so later lookups return that
    // activity's same view model.
    bind<ApplyInvoiceViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        ViewModelProvider(
            context, ApplyInvoiceViewModelFactory(instance())
        )[ApplyInvoiceViewModel::class.java]
    }
    bind<ApplyInvoiceRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        // The ApiOther argument is resolved by type from the container.
        ApplyInvoiceRepository(instance())
    }
}
