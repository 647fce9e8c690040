/*
 * Registers how the video-analysis view model and its repository are built, both scoped to the
 * Android lifecycle owner so that each owner gets one instance. Resolving the view model pulls in
 * the repository, which in turn pulls an ApiLearn binding from elsewhere in the graph.
 */
package com.quamemex.fq.learn.ui.tikuvideoanalysis

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.welvoria.ll.git.base_logic.api.ApiLearn
import org.kodein.di.DI
import org.kodein.di.android.x.AndroidLifecycleScope
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.scoped
import org.kodein.di.singleton
import org.kodein.di.with

const val TIKUVIDEOANALYSIS_MODULE_TAG = "TIKUVIDEOANALYSIS_MODULE_TAG"

val TikuVideoAnalysisDIModule = DI.Module(TIKUVIDEOANALYSIS_MODULE_TAG) {

    // The DI context must be a ViewModelStoreOwner, or the cast fails when this binding is
    // resolved.
    bind<TikuVideoAnalysisViewModel>() with scoped(AndroidLifecycleScope.multiItem).singleton {
        ViewModelProvider(
            context as androidx.lifecycle.ViewModelStoreOwner,
            factory = TikuVideoAnalysisViewModelFactory(
                repository = instance()
            )
        ).get(TikuVideoAnalysisViewModel::class.java)
    }


    bind<TikuVideoAnalysisRepository>() with scoped(AndroidLifecycleScope.multiItem).singleton {
        TikuVideoAnalysisRepository(
            api = instance<ApiLearn>()
        )
    }


}
