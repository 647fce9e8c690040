/*
 * Registers a Kodein module that gives the settings screen's ViewModel and repository one instance
 * for each AppCompatActivity lifecycle scope. Both bindings resolve their arguments from the
 * enclosing DI container when first requested.
 */
package com.quamemex.fq.main.ui.user.activity.moresafesetting

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.welvoria.ll.git.base_logic.api.ApiUserNew
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton
import org.kodein.di.android.x.AndroidLifecycleScope

const val MORESAFESETTING_MODULE_TAG = "MORESAFESETTING_MODULE_TAG"

val moreSafeSettingDIModule = DI.Module(MORESAFESETTING_MODULE_TAG) {
    // Building through ViewModelProvider with the scoped activity as owner ties the ViewModel to
    // that activity's ViewModelStore. The store keeps it across configuration changes.
    bind<MoreSafeSettingViewModel>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        ViewModelProvider(context, MoreSafeSettingViewModelFactory(instance())).get(MoreSafeSettingViewModel::class.java)
    }
    // The ApiUserNew client comes from whatever module the container also loads.
    bind<MoreSafeSettingRepository>() with scoped<AppCompatActivity>(AndroidLifecycleScope.multiItem).singleton {
        MoreSafeSettingRepository(instance<ApiUserNew>())
    }
}
