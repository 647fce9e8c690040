/*
 * Shows the full-page course list. A child DI container built from homeTikuTestDIModule supplies
 * the view model. A non-home TikuListAdapter receives each result from liveResult, and the view
 * model's isRefresh decides whether the adapter treats it as a refresh or as more items. The first
 * load is requested once the observer is in place.
 */
package com.quamemex.fq.other.hometikutest

import com.quamemex.fq.main.R
import com.quamemex.fq.main.databinding.ActivityHomeTikuTestBinding
import com.quamemex.fq.other.find.adapters.TikuListAdapter
import com.welvoria.ll.git.base_logic.MActivity
import com.welvoria.ll.git.mvvm.extras.observe
import org.kodein.di.Copy
import org.kodein.di.LazyDI
import org.kodein.di.android.closestDI
import org.kodein.di.android.subDI
import org.kodein.di.instance
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvoria.ll.git.base_logic.config.RConfig

@Route(path = RConfig.FtMain.HomeTikuTestActivity)
class HomeTikuTestActivity : MActivity<ActivityHomeTikuTestBinding>() {

    /**
     * Copy.NonCached copies parent bindings into the child container without their cached
     * instances.
     */
    override val di: LazyDI by subDI(closestDI(), copy = Copy.NonCached) {
        import(homeTikuTestDIModule)
    }

    override val viewModel: HomeTikuTestViewModel by instance()

    override val layoutId: Int = R.layout.activity_home_tiku_test

    override fun initView() {
        // false selects the full-page margins, and setList is not used here, so the list is not
        // capped.
        val adapter = TikuListAdapter(false)
        binding.rv.adapter = adapter
        observe(viewModel.liveResult) {
            adapter.addDatas(it, viewModel.isRefresh)
        }
        // true asks for a refreshing first load, after the observer is registered.
        viewModel.loadData(true)
    }
}
