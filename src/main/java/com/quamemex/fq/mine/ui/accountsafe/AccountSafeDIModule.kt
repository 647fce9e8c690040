/*
 * Tells Kodein how to build the account-safety repository and view model, each as a single
 * instance per AppCompatActivity lifecycle scope, with the view model taking the repository.
 */
package com.quamemex.fq.mine.ui.accountsafe

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import org.kodein.di.DI
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

const val ACCOUNTSAFE_MODULE_TAG = "ACCOUNTSAFE_MODULE_TAG"

val accountSafeDIModule = DI.Module(ACCOUNTSAFE_MODULE_TAG) {
    bind<AccountSafeViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        val repository: AccountSafeRepository = instance()
        // The factory passes the repository into the view model that the provider creates for this
        // activity.
        ViewModelProvider(context, AccountSafeViewModelFactory(repository))[AccountSafeViewModel::class.java]
    }
    bind<AccountSafeRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope).singleton {
        AccountSafeRepository(instance())
    }

}
