/*
 * Shows a paged two-column grid of HomeCourseBean items, either for one category or, when no
 * category id is given, for a general query. The category id and isLearn flag live in the
 * arguments Bundle, initData turns them and the current page into a query map for the presenter,
 * and the presenter's results come back through setData, setDataDesc, showError and showEmpty.
 * Each of these callbacks calls setErrorOrEmptyMessage, which notifies datalLoadFinish only on
 * page 1. Hosting inside the main activity changes behaviour: loading starts without lazy delay, a
 * login-aware header is added, and refresh is allowed only in learn mode.
 */
package com.quamemex.fq.main.ui.home.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quamemex.fq.main.Contract.Classify2ListContract
import com.quamemex.fq.main.R
import com.quamemex.fq.main.app.AppUtils
import com.quamemex.fq.main.base.BasePresenterListFragment
import com.quamemex.fq.main.bean.HomeCourseBean
import com.quamemex.fq.main.listener.OnClassifyLeveListFragmentDataLoadFinish
import com.quamemex.fq.main.presenter.Classify2ListPreser
import com.quamemex.fq.main.ui.home.adapter.HomeHotSellAdapter
import com.quamemex.fq.main.utils.ARouterUtils
import com.welvoria.ll.git.base_logic.feature.app.AppApi
import com.welvoria.ll.git.base_logic.rxBus.BaseEvent
import com.welvoria.ll.git.base_logic.rxBus.RxBus
import com.welvoria.ll.git.base_logic.utils.DisplayUtil
import com.scwang.smartrefresh.layout.api.RefreshLayout

@Deprecated("使用 RecommendGoodsFragment")
class Classify2LevelListFragment() : BasePresenterListFragment<Classify2ListPreser, Classify2ListContract.ClassListView, HomeCourseBean>(), Classify2ListContract.ClassListView {

    /**
     * Used only in learn mode, so that the first pull-to-refresh loads data and every later one
     * posts an event instead.
     */
    private var isFirst = true

    /**
     * Read from arguments on each access, so a fragment recreated through the no-arg constructor
     * still sees the values.
     */
    private val categoryId: String? get() = arguments?.getString("categoryId")
    private val isLearn: Boolean get() = arguments?.getBoolean("isLearn") ?: false

    constructor(categoryId: String, isLearn: Boolean) : this() {
        arguments = Bundle().apply { putString("categoryId", categoryId); putBoolean("isLearn", isLearn) }
    }

    companion object {
        @JvmStatic
        fun crateInstance(categoryId: String, isLearn: Boolean): Classify2LevelListFragment = Classify2LevelListFragment(categoryId, isLearn)
    }

    /**
     * Called back only when a load finishes while page is 1.
     */
    var datalLoadFinish: OnClassifyLeveListFragmentDataLoadFinish? = null

    override fun initListener() {
        mRecyclerView.setPadding(DisplayUtil.dp2px(7f), 0, DisplayUtil.dp2px(7f), 0)
    }

    override fun autoLoadMore() {
    }

    override fun initData() {
        Log.i("tag", "initData")
        val map = HashMap<String, String>()
        val id = this.categoryId
        // A null or empty id gives queryType "2" with no categoryId. For example, id "15" on page
        // 3 gives queryType=0, categoryId=15, page=3, size=10.
        if (id.isNullOrEmpty()) {
            map["queryType"] = "2"
        } else {
            map["queryType"] = "0"
            map["categoryId"] = id
        }
        map["page"] = page.toString()
        map["size"] = "10"

        mPresenter?.getCategoryProductListById(map)
    }


    private fun isMainHost(): Boolean {
        // False while detached, because activity is null then. Otherwise it compares the host's
        // class with the main activity class supplied by AppApi.
        return activity != null && activity?.javaClass == AppApi.getApi().mainActivity
    }

    override fun isLazyLoading(): Boolean {
        // In the main host, data loads at once instead of following the base class's lazy setting.
        if (isMainHost()) {
            return false
        }
        return super.isLazyLoading()
    }

    /**
     * 创建它的presenter实例
     */
    override fun createPresenter(): Classify2ListPreser {
        return Classify2ListPreser()
    }

    override fun getAdapterHeaderView(): View? {
        if (isMainHost()) {
            val header = layoutInflater.inflate(R.layout.learn_head_view, null)
            resetHeaderView(header)
            return header
        }
        return null
    }

    private fun resetHeaderView(headerView: View) {
        // When logged in, the login text is hidden and the no-courses message is shown. Otherwise
        // the login text is visible and opens the login screen on click.
        headerView.findViewById<TextView>(R.id.login_txt).also {
            headerView.findViewById<TextView>(R.id.empty_txt).text =
                if (AppUtils.isLogin()) {
                    it.visibility = View.GONE
                    "您暂时没有学习课程哦~"
                } else {
                    it.visibility = View.VISIBLE
                    "您还没有登录"
                }
            it.setOnClickListener {
                ARouterUtils.gotoLoginActivity(0)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Run again on each resume, so the header reflects a login that happened while this screen
        // was in the background.
        headerView?.let {
            resetHeaderView(it)
        }
    }

    /**
     * 返回adapter
     */
    override fun getAdapter(): BaseQuickAdapter<*, *> {
        val adapter = HomeHotSellAdapter(requireContext(), false)
        adapter.setOnItemClickListener { baseAdapter, view, position ->

            if(isFastClick()){
                return@setOnItemClickListener
            }
            // When the presenter reports it is ready to send a goods message, the tapped item is
            // sent and the host activity is closed. Otherwise the item's detail page opens by type
            // and goodsId.
            val dataBean = adapter.data[position]

            if (mPresenter!!.isReadySendGoodsMsg) {
                mPresenter!!.sendGoodsMsg(dataBean)
                requireActivity().finish()
            } else {
                ARouterUtils.toGoodsDetail(dataBean.type, dataBean.goodsId)
            }
        }
        return adapter
    }

    override fun isEnableLoadMore(): Boolean {
        return true
    }

    override fun isEnableRefresh(): Boolean {
        // Learn mode always allows refresh; outside it, refresh is allowed only when not in the
        // main host.
        if (isLearn) {
            return true
        }
        return !isMainHost()
    }

    override fun getAdapterFooterView(): View? {
        return null
    }

    override fun getRecycleLayoutParams(): FrameLayout.LayoutParams {
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        params.leftMargin = 0
        params.rightMargin = 0
        return params
    }


    override fun findView(view: View) {
        super.findView(view)
    }

    /**
     * 返回布局管理器
     */
    override fun getAdapterManger(): LinearLayoutManager {
        // Declared as LinearLayoutManager, which is valid because GridLayoutManager extends it.
        // This gives two vertical columns.
        return GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
    }

    override fun showError(meg: String?) {

        // Case-sensitive match; a null message does not match. Only "Classify2Error" reaches the
        // base showError, but the page-1 listener is notified either way.
        if (meg.equals("Classify2Error", false)) {
            super.showError("1")
        }
        setErrorOrEmptyMessage()
    }

    override fun setData(data: MutableList<HomeCourseBean>) {
        super.setData(data)
        cloaseViewLoaingAnim()
        setErrorOrEmptyMessage()
    }

    override fun setDataDesc(data: MutableList<HomeCourseBean>?) {
        super.setDataDesc(data)
        setErrorOrEmptyMessage()
    }

    override fun showEmpty(type: Int, top: Int) {
        // Refresh and load-more animations stop at once. The empty view is installed after 1000
        // ms, and that step is skipped if the fragment has lost its activity by then.
        mRefreshLayout.finishLoadMore()
        mRefreshLayout.finishRefresh()
        Handler().postDelayed({
            activity?.let {
                val emptyView: View = LayoutInflater.from(requireActivity()).inflate(R.layout.couse_data_empty, null, false)
                mRefreshLayout.visibility = View.VISIBLE
                mAdapter?.data!!.clear()
                mAdapter?.setEmptyView(emptyView)
                setErrorOrEmptyMessage()
            }
        }, 1000)


    }

    private fun setErrorOrEmptyMessage() {
        // Later pages are load-more results, so only the first page counts as the initial load.
        if (page == 1) {
            datalLoadFinish?.onDataLoadFinish()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (isLearn) {
            // When isUpFetch holds, the page advances; otherwise it resets to 1 before reloading.
            if (isFirst) {
                if (isUpFetch()) {
                    page++
                } else {
                    page = 1
                }
                initData()
                isFirst = false
            } else {
                // Later refreshes load nothing here. They post BaseEvent(3, null) on RxBus and end
                // the refresh animation.
                RxBus.getIntance().post(BaseEvent(3, null));
                finishRefresh()
            }
        } else {
            // Outside learn mode, every refresh reloads using the same page rule.
            if (isUpFetch()) {
                page++
            } else {
                page = 1
            }
            initData()
        }
    }
}
