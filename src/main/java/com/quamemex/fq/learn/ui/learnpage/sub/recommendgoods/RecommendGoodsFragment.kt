/*
 * Shows a paged list of recommended goods in one RecyclerView, with a header section stacked above
 * a grid through a vlayout DelegateAdapter. Its DI container extends the parent's and adds a
 * module that supplies the view model. initView wires the adapters and observers, and lazyLoad
 * then asks the view model for the first page. Each batch the view model posts goes to the grid
 * along with its refresh flag, login changes redraw the header, and tapping an item opens its
 * detail screen.
 */
package com.quamemex.fq.learn.ui.learnpage.sub.recommendgoods

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.quamemex.fq.learn.ui.learnpage.sub.recommendgoods.adapter.RecommendGridAdapter
import com.quamemex.fq.learn.ui.learnpage.sub.recommendgoods.adapter.RecommendHeaderAdapter
import com.quamemex.fq.main.R
import com.quamemex.fq.main.databinding.FragmentRecommendGoodsBinding
import com.quamemex.fq.main.utils.ARouterUtils
import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.MFragment
import com.welvoria.ll.git.core.ClickUtils
import com.welvoria.ll.git.mvvm.extras.observe
import com.welvoria.ll.git.mvvm.extras.observeUnPeek
import org.kodein.di.DI
import org.kodein.di.LazyDI
import org.kodein.di.instance
import com.welvoria.ll.git.mvvm.state.STATE_EMPTY

class RecommendGoodsFragment : MFragment<FragmentRecommendGoodsBinding>() {

    /**
     * The parent container is extended so bindings from the hosting screen stay resolvable next to
     * this page's own module.
     */
    override val di: LazyDI by DI.lazy {
        extend(parentDI)
        import(recommendGoodsDIModule)
    }

    override val viewModel: RecommendGoodsViewModel by instance()

    override val layoutId: Int
        get() = R.layout.fragment_recommend_goods

    private lateinit var layoutManager: VirtualLayoutManager
    private lateinit var mAdapter: DelegateAdapter

    override fun initView() {
        // STATE_EMPTY is the state the view model passes when results are empty, so these tips appear
        // on an empty list.
        getStateView(STATE_EMPTY)?.apply {
            setTip("暂时没有课程")
            setRetryTip("请持续关注我们的课程动向，期待新课程")
        }
        layoutManager = VirtualLayoutManager(requireContext())
        binding.rv.layoutManager = layoutManager
        mAdapter = DelegateAdapter(layoutManager, true)

        //头布局
        val headerAdapter = RecommendHeaderAdapter()
        val recommendGridAdapter = RecommendGridAdapter()

        //添加到主RecycleView里面
        mAdapter.addAdapter(headerAdapter)
        mAdapter.addAdapter(recommendGridAdapter)
        binding.rv.adapter = mAdapter

        //商品点击
        recommendGridAdapter.setOnItemClickListener { _, _, position ->
            if (!ClickUtils.isFastClick()) {
                val data = recommendGridAdapter.getItem(position)
                data?.apply {
                    // An item with no type falls back to 1 before navigating by goodsId.
                    ARouterUtils.toGoodsDetail(data.type ?: 1, data.goodsId)
                }
            }
        }

        // MApp.vm must be set before this runs, or the !! throws.
        observeUnPeek(MApp.vm!!.LOGIN.data) {
            headerAdapter.setLoginState()
        }

        observe(viewModel.liveResult) {
            // Null entries are removed before the batch reaches the grid.
            recommendGridAdapter.addDatas(it?.filterNotNull(), viewModel.isRefresh)
        }
    }

    override fun lazyLoad() {
        // Passing true restarts paging at page 1.
        viewModel.loadData(true)
    }

    override val noMoreTip get() = "我是有底线的"


    companion object {
        fun newInstance() = RecommendGoodsFragment()
    }
}
