/*
 * Kodein module that gives each Fragment one repository built on the injected ApiLearn, and one
 * view model created through that repository.
 */
package com.quamemex.fq.learn.ui.learnpage.sub.recommendgoods

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.welvoria.ll.git.base_logic.api.ApiLearn
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton

const val RECOMMENDGOODS_MODULE_TAG = "RECOMMENDGOODS_MODULE_TAG"
val recommendGoodsDIModule = DI.Module(RECOMMENDGOODS_MODULE_TAG) {

    bind<RecommendGoodsViewModel>() with scoped<Fragment>(AndroidLifecycleScope).singleton{
        val repository: RecommendGoodsRepository = instance()
        val factory = RecommendGoodsViewModelFactory(repository)
        // Here context is the scoped Fragment, so ViewModelProvider returns that fragment's
        // existing view model if there is one, and the factory is used only on first creation.
        ViewModelProvider(context, factory).get(RecommendGoodsViewModel::class.java)
    }

    // One repository per Fragment lifecycle scope.
    bind<RecommendGoodsRepository>() with scoped<Fragment>(AndroidLifecycleScope).singleton {
        val learn : ApiLearn = instance()
        RecommendGoodsRepository(learn)
    }
}
