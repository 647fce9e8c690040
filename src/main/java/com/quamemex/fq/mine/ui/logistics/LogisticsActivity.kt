/*
 * Shows a list of logistics entries in a RecyclerView. Tapping a row's details area opens the
 * details screen for that entry's id. The view model comes from a child DI container built from
 * logisticsDIModule. Each list it publishes goes to the adapter together with the view model's
 * isRefresh flag.
 */
package com.quamemex.fq.mine.ui.logistics

import com.quamemex.fq.main.R
import com.quamemex.fq.main.databinding.ActivityLogisticsBinding
import com.quamemex.fq.mine.ui.logistics.adapter.LogisticsAdapter
import com.welvoria.ll.git.base_logic.MActivity
import com.welvoria.ll.git.base_logic.utils.Router
import com.welvoria.ll.git.mvvm.extras.observe
import org.kodein.di.Copy
import org.kodein.di.LazyDI
import org.kodein.di.android.closestDI
import org.kodein.di.android.subDI
import org.kodein.di.instance
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvoria.ll.git.base_logic.config.RConfig

/**
 * 物流管理
 */
@Route(path = RConfig.FtMain.LogisticsActivity)
class LogisticsActivity : MActivity<ActivityLogisticsBinding>() {

    override val layoutId: Int
        get() = R.layout.activity_logistics

    /**
     * NonCached copies the parent container's bindings without their cached instances, then adds
     * the logistics bindings on top.
     */
    override val di: LazyDI by subDI(closestDI(), copy = Copy.NonCached) {
        import(logisticsDIModule)
    }

    override val viewModel: LogisticsViewModel by instance()

    private lateinit var adapter: LogisticsAdapter


    override fun initView() {
        adapter = LogisticsAdapter().apply {
            this.setOnItemChildClickListener { _, view, position ->

                if (view.id == R.id.llLogisticsDetails) {
                    // If getItem returns null for the position, the jump is skipped.
                    this.getItem(position)?.let {
                        Router.jumpLogisticsDetailsActivity(it.id.toString())
                    }
                }
            }
        }

        binding.rv.adapter = this@LogisticsActivity.adapter

        // The first load passes true, so the initial results arrive flagged as a refresh.
        observe(viewModel.liveResult) { list ->
            this@LogisticsActivity.adapter.addDatas(list,viewModel.isRefresh)
        }

        // 请求数据
        viewModel.loadData(true)
    }



}
