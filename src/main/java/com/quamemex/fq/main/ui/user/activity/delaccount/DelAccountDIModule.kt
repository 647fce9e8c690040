/*
 * Registers, in one named Kodein module, how the account-deletion screen gets its view model and
 * repository, each held as a single instance per activity lifecycle.
 */
package com.quamemex.fq.main.ui.user.activity.delaccount

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.welvoria.ll.git.base_logic.api.ApiUserNew
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton
import org.kodein.di.android.x.AndroidLifecycleScope

const val DELACCOUNT_MODULE_TAG = "DELACCOUNT_MODULE_TAG"
val delAccountDIModule = DI.Module(DELACCOUNT_MODULE_TAG) {

    bind<DelAccountViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        val factory = DelAccountViewModelFactory(instance())
        // ViewModelProvider returns the view model this activity already holds when one exists, so
        // the factory only builds it once.
        ViewModelProvider(context, factory)[DelAccountViewModel::class.java]
    }

    bind<DelAccountRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        val aun: ApiUserNew = instance()
        DelAccountRepository(aun)
    }
}
