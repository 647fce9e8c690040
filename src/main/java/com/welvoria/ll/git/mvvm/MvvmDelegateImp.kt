/*
 * Connects an Activity or Fragment that implements MvvmView to its BaseViewModel through lifecycle
 * callbacks. onCreate takes the host's viewModel and observes its loadState and refreshState. The
 * host's initCommonView runs from onCreate for an Activity and from onViewCreated for a Fragment,
 * and through it initCommonView here looks up the status view, toolbar, multi-state container,
 * skeleton builders and refresh layout by id under rootView. Load states then switch between
 * skeleton screens and MultiStateView pages, refresh states close the refresh layout, and
 * pull-to-refresh, load-more and retry clicks all end in viewModel.loadData.
 */
package com.welvoria.ll.git.mvvm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen
import com.ethanhua.skeleton.ViewSkeletonScreen
import com.welvoria.ll.git.core.BaseDelegate
import com.welvoria.ll.git.core.RBaseActivity
import com.welvoria.ll.git.mvvm.extras.observe
import com.welvoria.ll.git.mvvm.extras.setStatusHeight
import com.welvoria.ll.git.mvvm.state.RefreshState
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.ll.git.mvvm.state.STATE_EMPTY
import com.welvoria.ll.git.mvvm.state.STATE_LOADING
import com.welvoria.ll.git.mvvm.view.IStateView
import com.welvoria.ll.git.mvvm.view.MultiStateView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter

/**
 *    Description: MvvmLibrary
 */
open class MvvmDelegateImp(private val master: Any) : BaseDelegate {

    /**
     * Wraps the view with id msv; stays null when the layout has none, and then every page-state
     * call is skipped.
     */
    var mMsv: MultiStateView? = null

    /**
     * Set once by initRefreshLayout; while it is null, showRefresh does nothing.
     */
    private var mRefreshLayout: RefreshLayout? = null

    // Set at setup: whether the footer follows the content; where it does not, spaceAdapter shows
    // the no-more tip.
    private var footerFollows = true

    /**
     * These single builders feed getScreenBuilders and getScreenRecyclerBuilders unless a subclass
     * overrides those.
     */
    protected var mScreenBuilder: ViewSkeletonScreen.Builder? = null

    protected var mScreenRecyclerBuilder: RecyclerViewSkeletonScreen.Builder? = null

    var viewModel: BaseViewModel? = null

    /**
     * Filled by addScreenBuilders; a non-empty set makes the loading state show skeleton screens
     * instead of the MultiStateView loading page.
     */
    private val mAllScreenBuilders = hashSetOf<ViewSkeletonScreen.Builder>()

    /**
     * Screens shown by the latest loading pass, kept so STATE_CONTENT can hide them.
     */
    private val mAllScreens = hashSetOf<ViewSkeletonScreen>()

    private val mAllScreenRecyclerBuilders = hashSetOf<RecyclerViewSkeletonScreen.Builder>()

    private val mAllScreenRecyclers = hashSetOf<RecyclerViewSkeletonScreen>()

    /**
     * Built on first use; the cast throws if the host is not an MvvmView.
     */
    private val spaceAdapter by lazy { SpaceAdapter((master as MvvmView).noMoreTip) }

    /**
     * Pushes the current noMoreTip into the shared adapter and redraws it before it is added back
     * to the list.
     */
    private val notifySpaceAdapter: SpaceAdapter
        get() = spaceAdapter.apply {
            noMoreTip = this@MvvmDelegateImp.noMoreTip
            notifyDataSetChanged()
        }

    /**
     * Empty when the host is not an MvvmView or returns a null tip.
     */
    private val noMoreTip
        get() = if (master is MvvmView) master.noMoreTip.orEmpty() else ""

    fun getStateView(state: Int) = mMsv?.getStateView(state)

    /**
     * Throws ClassCastException if the host is not an MvvmView.
     */
    private val rootView: View?
        get() = (master as MvvmView).rootView()

    /**
     * Each step finds its view under rootView and silently skips when that id is absent.
     */
    open fun initCommonView() {
        initStatusView()
        initToolBar()
        initMultiStateView()
        addScreenBuilders()
        initRefreshLayout()

    }


    override fun onCreate(owner: LifecycleOwner) {
        // LifecycleOwner direct observe
        if (master is LifecycleOwner && master is MvvmView) {
            // Observers are registered only when the host has a view model; refresh and retry
            // later call loadData on this same instance.
            viewModel = master.viewModel?.also {
                master.observe(it.loadState) { state ->
                    showPageState(state)
                }

                master.observe(it.refreshState) { state ->
                    showRefresh(state)
                }
            }
        }

        //Activity init CommonView
        if (master is Activity) {
            if (master is MvvmView) {
                master.initCommonView()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (master is Fragment) {
            if (master is MvvmView) {
                master.initCommonView()
            }
        }

    }


    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {
        if (master is RBaseActivity<*>) {
            master.binding?.unbind()
        }
    }

    override fun onLowMemory() {
    }

    override fun onDestroyView() {
    }

    private fun initStatusView() {
        rootView?.findViewById<View>(R.id.status)?.run {
            this@MvvmDelegateImp.setStatusHeight(this)
        }
    }

    private fun initToolBar() {
        if (master is AppCompatActivity) {
            rootView?.findViewById<Toolbar>(R.id.tool)?.run {
                title = ""
                // The toolbar becomes the action bar, with an up arrow that triggers
                // onBackPressed.
                master.setSupportActionBar(this)
                master.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                setNavigationOnClickListener { master.onBackPressed() }
            }
        }
    }

    private fun initMultiStateView() {
        rootView?.findViewById<View>(R.id.msv)?.run {
            mMsv = MultiStateView(this)
        }
    }

    private fun addScreenBuilders() {
        getScreenBuilders()?.forEach { mAllScreenBuilders.add(it) }
        getScreenRecyclerBuilders()?.forEach { mAllScreenRecyclerBuilders.add(it) }
    }

    open fun getScreenBuilders() = mScreenBuilder?.run { mutableListOf(this) }

    open fun getScreenRecyclerBuilders() = mScreenRecyclerBuilder?.run { mutableListOf(this) }

    private fun resetRefreshLayout() {
        (rootView?.findViewById<View>(R.id.srl)).run { if (this is RefreshLayout) mRefreshLayout = this }
    }

    open fun initRefreshLayout() {
        // This guard makes the setup run only once per delegate even if initCommonView is called
        // again.
        if (mRefreshLayout == null) {
            resetRefreshLayout()
            mRefreshLayout?.apply {

                setEnableOverScrollDrag(true)

                setEnableAutoLoadMore(true)
                setEnableHeaderTranslationContent(true)
                setEnableLoadMoreWhenContentNotFull(true)
                // A DelegateAdapter on the rv list turns footer-follow off, and showRefresh then
                // appends spaceAdapter for the tip; a plain adapter, or no list, gives true.
                footerFollows = getRootAdapter() == null
                setEnableFooterFollowWhenLoadFinished(footerFollows)

                // Pull-down calls loadData(true); load-more calls loadData(false).
                setOnRefreshListener { refreshData(true) }

                setOnLoadMoreListener { refreshData(false) }

            }
        }
    }

    /**
     * Null unless the view with id rv is a RecyclerView whose adapter is a DelegateAdapter.
     */
    private fun getRootAdapter() = (rootView?.findViewById<View>(R.id.rv)).run {
        (this as? RecyclerView)?.adapter as? DelegateAdapter
    }

    private fun showPageState(state: Int) {
        when (state) {
            STATE_LOADING -> {
                //ScreenState
                if (mAllScreenBuilders.size > 0 || mAllScreenRecyclerBuilders.size > 0) {
                    // With builders present, loading keeps the content page and overlays fresh
                    // skeletons; e.g. two builders give two new screens, replacing those of the
                    // previous pass.
                    mMsv?.showContent()

                    if (mAllScreenBuilders.size > 0) {
                        mAllScreens.clear().also { mAllScreenBuilders.forEach { mAllScreens.add(it.show()) } }
                    }

                    if (mAllScreenRecyclerBuilders.size > 0) {
                        mAllScreenRecyclers.clear().also { mAllScreenRecyclerBuilders.forEach { mAllScreenRecyclers.add(it.show()) } }
                    }
                    //ViewReplacer
                } else {
                    useViewReplacer(state)
                }
            }
            // Hides any skeletons still showing, then shows the content page.
            STATE_CONTENT -> {
                //ScreenState
                if (mAllScreens.size > 0) mAllScreens.map { it.hide() }
                if (mAllScreenRecyclers.size > 0) mAllScreenRecyclers.map { it.hide() }
                useViewReplacer(state)
            }
            else -> {
                // Error, empty and any other state go straight to MultiStateView.
                useViewReplacer(state)
            }
        }
    }

    private fun useViewReplacer(state: Int) {
        mMsv?.showState(state)
        // Hosts that are not MvvmView default to allowing retry on the empty page.
        val emptyRetry = if (master is MvvmView) master.getEmptyRetry() else true
        // No retry click for the loading and content states, nor for the empty state when
        // emptyRetry is off
        mMsv?.setOnClick(
            if (state == STATE_LOADING
                || state == STATE_CONTENT
                || (state == STATE_EMPTY && !emptyRetry)
            ) null else View.OnClickListener { refreshData(true) }
        )
    }

    private fun refreshData(refresh: Boolean) {
        viewModel?.loadData(refresh)
    }

    /**
     * enableLoadMore defaults to the view model's flag, or true when there is no view model.
     */
    private fun showRefresh(state: RefreshState, enableLoadMore: Boolean = viewModel?.enableLoadMore ?: true) {
        mRefreshLayout?.run {
            // Removes the spacer first so a repeated no-more result does not append it twice.
            getRootAdapter()?.removeAdapter(spaceAdapter)
            mRefreshLayout?.run {
                setEnableLoadMore(enableLoadMore)
                // Clears the previous no-more flag before deciding again from state.noMore.
                setNoMoreData(false)
                finishRefresh()
                if (state.noMore) {
                    // Sets ClassicsFooter's static all-loaded text, which all its footers share,
                    // to this host's tip.
                    ClassicsFooter.REFRESH_FOOTER_ALLLOADED = noMoreTip
                    finishLoadMoreWithNoMoreData()
                    if (!footerFollows) getRootAdapter()?.addAdapter(notifySpaceAdapter)
                    // Disables load-more again after the no-more finish.
                    if (!enableLoadMore) setEnableLoadMore(false)
                } else {
                    finishLoadMore()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onTrimMemory(level: Int) {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
    }
}
