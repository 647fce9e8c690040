/*
 * Provides a fragment's net-check view model and its repository through Kodein, each kept as one
 * instance per Fragment via AndroidLifecycleScope.multiItem. The view model is built from the
 * repository, which is built from ApiOther.
 */
package com.quamemex.fq.other.ui.netcheck.sub.netcheck

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.welvoria.ll.git.base_logic.api.ApiOther
import org.kodein.di.DI
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

const val NETCHECK_FM_MODULE_TAG = "NETCHECK_FM_MODULE_TAG"

val netCheckFragmentDIModule = DI.Module(
    NETCHECK_FM_MODULE_TAG
) {
    bind<NetCheckFMViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem)
        .singleton {
            val repository =
                instance<NetCheckFMRepository>()
            // The scope context is the Fragment, so the view model is stored in that fragment's
            // ViewModelStore; the factory receives the repository.
            ViewModelProvider(
                this.context,
                NetCheckViewModelFactory(
                    repository
                )
            ).get(NetCheckFMViewModel::class.java)
        }
    bind<NetCheckFMRepository>() with scoped<Fragment>(AndroidLifecycleScope.multiItem)
        .singleton {
            val api: ApiOther =
                instance<ApiOther>()
            NetCheckFMRepository(
                api
            )
        }
}
