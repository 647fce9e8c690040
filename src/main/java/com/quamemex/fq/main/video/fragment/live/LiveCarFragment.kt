/*
 * Shows a paged list of live-room goods, with pull-to-refresh, adapter-driven load-more, and
 * buy-now and add-to-cart buttons on each row. The ViewModel is taken from the host activity, so
 * its LiveData outlives this fragment and is shared with anything else in that activity. The first
 * page comes in through goodsListLiveData and replaces the list. Later pages come in through
 * nextPageGoodsListLiveData and are appended. Items delivered on buyNowData and addCarNowData are
 * turned into a payment navigation or a cart-add request. onDestroy nulls those two values so that
 * their last item is not delivered again to the next observer.
 */
package com.quamemex.fq.main.video.fragment.live

import android.os.Bundle

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.chad.library.adapter.base.BaseQuickAdapter
import com.quamemex.fq.main.R
import com.quamemex.fq.main.base.BaseBindingViewModelFragment
import com.quamemex.fq.main.bean.BuyCarListBean
import com.quamemex.fq.main.bean.HomeCourseBean
import com.quamemex.fq.main.databinding.FragmentLiveCarListBinding
import com.quamemex.fq.main.dialog.adapter.LiveCarAdapter
import com.quamemex.fq.main.ui.user.beans.SkuParam
import com.quamemex.fq.main.utils.ARouterUtils
import com.quamemex.fq.main.video.viewmodel.LiveCarViewModel
import com.quamemex.fq.main.view.BottomView
import com.quamemex.fq.main.view.EmptyView
import com.welvoria.ll.git.base_logic.bean.store.BuyCarBean
import com.welvoria.ll.git.base_logic.bean.store.SkuCoupon

class LiveCarFragment :
    BaseBindingViewModelFragment<LiveCarViewModel, FragmentLiveCarListBinding>(),
    BaseQuickAdapter.RequestLoadMoreListener {

    companion object {
        /**
         * The arguments Bundle is always empty, so the fragment reads nothing from it.
         */
        fun newInstance(): LiveCarFragment {
            val args = Bundle()
            val fragment = LiveCarFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_live_car_list
    }

    /**
     * Created with the fragment instance, so the adapter and its data live as long as the fragment
     * object, not just its view.
     */
    val liveCarAdapter = LiveCarAdapter()
    override fun createViewModel(): LiveCarViewModel {
        // Scoped to requireActivity(), so this throws if the fragment is not attached, and the
        // ViewModel survives this fragment being destroyed.
        return ViewModelProvider(requireActivity()).get(LiveCarViewModel::class.java)
    }

    override fun initView() {
        super.initView()

        // Requests the first page; the result arrives asynchronously through goodsListLiveData.
        viewModel.fetchNewData()

        binding.list.adapter = liveCarAdapter
        // The refresh layout's own load-more is turned off so paging runs only through the adapter
        // listener below, which calls onLoadMoreRequested.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setOnRefreshListener { viewModel.fetchNewData() }

        liveCarAdapter.setEnableLoadMore(true)
        liveCarAdapter.setLoadMoreView(BottomView())
        liveCarAdapter.setOnLoadMoreListener(this, binding.list)

        // Tapping anywhere on a row always opens the detail view, whatever canPackBuy returns.
        liveCarAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as HomeCourseBean
            viewModel.showDetail(item.goodsId, item)
        }
        // For both buttons, canPackBuy decides between acting directly and falling back to the
        // detail view for that item.
        liveCarAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.buy_now -> {
                    val data = liveCarAdapter.data[position]
                    if (data.canPackBuy()) {
                        viewModel.buyNow(data)
                    } else {
                        viewModel.showDetail(data.goodsId, data)
                    }
                }
                R.id.buy_car -> {
                    val data = liveCarAdapter.data[position]
                    if (data.canPackBuy()) {
                        viewModel.addCar(data)
                    } else {
                        viewModel.showDetail(data.goodsId, data)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads the cart on every resume, including when returning from the payment screen.
        viewModel.myShopCar()
    }

    /**
     * Builds one SkuParam per sku with quantity 1; an item with no skus still sends an empty list
     * to addShopCar.
     */
    private fun addCar(currentData: HomeCourseBean) {
        val skuParamList: MutableList<SkuParam> = ArrayList()
        for (bean in currentData.skus) {
            // Each sku is added with a count of 1, as buyNow sets skuNum to 1.
            val skuParam = SkuParam(bean.skuId, 1)
            skuParamList.add(skuParam)
        }
        viewModel.addShopCar(skuParamList)
    }

    /**
     * Only the first sku of type 3, 4 or 0 matters: it opens single-item payment and returns,
     * dropping any skus already collected. For example, types [1, 3] add the first sku, then the
     * second opens payment with mode 3. If no sku has those types, all of them go to multi-item
     * payment with mode 1; no skus gives an empty list.
     */
    private fun buyNow(currentData: HomeCourseBean) {
        val items: MutableList<BuyCarBean> = java.util.ArrayList()
        for (bean in currentData.skus) {
            val buyCarBean = BuyCarBean()
            buyCarBean.skuNum = 1
            buyCarBean.goodsId = bean.goodsId
            buyCarBean.createTime = bean.createTime
            buyCarBean.goodsImg = bean.skuBackImg
            buyCarBean.skuId = bean.skuId
            buyCarBean.skuImg = bean.skuBackImg
            buyCarBean.skuPrice = bean.skuNowPrice
            buyCarBean.skuName = bean.skuName
            buyCarBean.state = bean.state
            buyCarBean.id = bean.id
            buyCarBean.skuStockCount = bean.skuStockCount
            buyCarBean.goodsName = bean.skuName
            buyCarBean.activityId = bean.activityId
            buyCarBean.sel = 1
            buyCarBean.type = bean.type
            // A null balance becomes 0.0.
            buyCarBean.balance = if (bean.balance == null) 0.0 else bean.balance.toDouble()
            buyCarBean.purchaseStatus = bean.isPurchaseStatus
            buyCarBean.setOrderId(bean.orderId)
            buyCarBean.skuPrice = bean.skuNowPrice
            // Types 3, 4 and 0 go straight to single-item payment
            if (bean.type == 3) {
                // The original type is passed as the payment mode, while the bean's type is
                // rewritten: 3 becomes 1 with the agreement inside a SkuCoupon, and 4 becomes 0
                // with the agreement set directly.
                buyCarBean.type = 1
                val skuCoupon = SkuCoupon()
                skuCoupon.agreementId = bean.agreementId
                buyCarBean.skuCoupon = skuCoupon
                ARouterUtils.gotoPayActivity(activity, buyCarBean, 3)
                return
            } else if (bean.type == 4) {
                buyCarBean.type = 0
                buyCarBean.setAgreementId(bean.agreementId)
                ARouterUtils.gotoPayActivity(activity, buyCarBean, 4)
                return
            } else if (bean.type == 0) {
                buyCarBean.type = 0
                ARouterUtils.gotoPayActivity(activity, buyCarBean, 0)
                return
            }
            items.add(buyCarBean)
        }

        val listBean = BuyCarListBean()
        // Copies the collected beans into a new ArrayList.
        listBean.buyCarBeanList = ArrayList(items)
        ARouterUtils.gotoPayActivityMultiple(activity, listBean, 1)
    }

    override fun obserData() {
        super.obserData()
        viewModel.goodsListLiveData.observe(viewLifecycleOwner, Observer {
            binding.refreshLayout.finishRefresh()
            // An empty page still calls setNewData so that the old rows are cleared and the empty
            // view can show.
            if (it.size == 0) {
                liveCarAdapter.setEmptyView(EmptyView.getInstance().getNoContentView(12, 50))
                liveCarAdapter.setNewData(it)
            } else {
                liveCarAdapter.setNewData(it)
            }
        })
        viewModel.nextPageGoodsListLiveData.observe(viewLifecycleOwner, Observer {
            // Also ends a refresh spinner. A null page only stops the loading footer; an empty
            // page calls loadMoreEnd, so no further pages are requested.
            binding.refreshLayout.finishRefresh()
            liveCarAdapter.loadMoreComplete()
            if (it != null) {
                if (it.size > 0) {
                    liveCarAdapter.addData(it)
                } else {
                    liveCarAdapter.loadMoreEnd()
                }
            }
        })

        viewModel.buyNowData.observe(viewLifecycleOwner, Observer {
            // The null check is needed because onDestroy writes null into this shared LiveData.
            if (it != null) {
                buyNow(it)
            }
        })

        viewModel.addCarNowData.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                addCar(it)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Without this, a new fragment observing the same activity-scoped ViewModel would receive
        // the last item again and repeat the payment or cart action.
        viewModel.buyNowData.value = null
        viewModel.addCarNowData.value = null
    }

    override fun onLoadMoreRequested() {
        // Called by the adapter when the list scrolls to the loading footer.
        viewModel.fetchNextPageData()
    }
}
