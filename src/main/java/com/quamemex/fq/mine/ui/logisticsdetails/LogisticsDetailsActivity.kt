package com.quamemex.fq.mine.ui.logisticsdetails

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.quamemex.fq.main.R
import com.quamemex.fq.main.databinding.ActivityLogisticsDetailsBinding
import com.quamemex.fq.mine.ui.logisticsdetails.adapter.LogisticsDetailsStateAdapter
import com.quamemex.fq.mine.ui.logisticsdetails.adapter.LogisticsDetailsTopAdapter
import com.welvoria.ll.git.base_logic.MActivity
import com.welvoria.ll.git.base_logic.config.RConfig
import com.welvoria.ll.git.base_logic.ext.copyText
import com.welvoria.ll.git.base_logic.ext.setVisible
import com.welvoria.ll.git.mvvm.extras.observe
import org.kodein.di.Copy
import org.kodein.di.LazyDI
import org.kodein.di.android.closestDI
import org.kodein.di.android.subDI
import org.kodein.di.instance

/**
 * 物流详情: the carrier and waybill on top, then the express states; "确认收货" confirms receipt.
 * Opened by Router.jumpLogisticsDetailsActivity(id) (the logistics list, hj://mall/express/detail).
 */
@Route(path = RConfig.FtMain.LogisticsDetailsActivity)
class LogisticsDetailsActivity : MActivity<ActivityLogisticsDetailsBinding>() {

    override val layoutId: Int
        get() = R.layout.activity_logistics_details

    /**
     * A sub-DI of the closest parent with LogisticsDetailsDIModule added; Copy.NonCached decides
     * which parent bindings are copied into it.
     */
    override val di: LazyDI by subDI(closestDI(), copy = Copy.NonCached) {
        import(LogisticsDetailsDIModule)
    }

    override val viewModel: LogisticsDetailsViewModel by instance()

    private val topAdapter = LogisticsDetailsTopAdapter()
    private val stateAdapter = LogisticsDetailsStateAdapter()

    override fun initView() {
        // The id is stored before loadData, which is called at the end of initView.
        viewModel.id = intent.getStringExtra("id")
        val layoutManager = VirtualLayoutManager(this)
        binding.rv.layoutManager = layoutManager
        // The adapters show in the order added: the carrier and waybill card, then the express
        // states.
        binding.rv.adapter = DelegateAdapter(layoutManager, true).apply {
            addAdapter(topAdapter)
            addAdapter(stateAdapter)
        }
        topAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.tvCopy) {
                // Nothing is copied when the item or its expressNo is null.
                adapter.getItem(position)?.expressNo?.copyText()
            }
        }
        // Hidden until loaded details report showReceive().
        binding.tvReceive.setVisible(false)
        binding.tvReceive.setOnClickListener {
            viewModel.confirmReceive {
                // Hidden from confirmReceive's callback, not on the tap itself.
                binding.tvReceive.setVisible(false)
            }
        }
        observe(viewModel.liveResult) { details ->
            topAdapter.setNewData(listOf(details))
            // A null express list is handed on as it is.
            stateAdapter.setNewData(details.expressListVO?.list)
            binding.tvReceive.setVisible(details.showReceive())
        }
        viewModel.loadData(true)
    }
}
