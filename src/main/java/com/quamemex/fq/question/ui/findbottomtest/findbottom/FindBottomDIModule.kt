/*
 * Registers Kodein bindings for the find-bottom screen. One binding is a view model obtained
 * through ViewModelProvider with a factory, and the other is a repository built on ApiQuestion.
 * Each is created once per fragment in the lifecycle scope.
 */
package com.quamemex.fq.question.ui.findbottomtest.findbottom

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.welvoria.ll.git.base_logic.api.ApiQuestion
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.scoped
import org.kodein.di.singleton

const val FINDBOTTOM_MODULE_TAG = "FINDBOTTOM_MODULE_TAG"

val FindBottomDIModule = DI.Module(FINDBOTTOM_MODULE_TAG) {
    bind<FindBottomViewModel>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        // The fragment serves as the ViewModelProvider owner, and the factory's argument is
        // resolved from this container by its parameter type.
        ViewModelProvider(
            context, FindBottomViewModelFactory(
                instance()
            )
        ).get(FindBottomViewModel::class.java)
    }

    bind<FindBottomRepository>() with scoped<Fragment>(AndroidLifecycleScope.multiItem).singleton {
        FindBottomRepository(instance<ApiQuestion>())
    }
}
