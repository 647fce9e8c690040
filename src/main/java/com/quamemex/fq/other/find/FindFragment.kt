/*
 * Builds a scrolling feed page from a view model, using one RecyclerView laid out by a vlayout
 * VirtualLayoutManager, with a DelegateAdapter that stacks one sub-adapter per section. Each
 * refresh result clears that stack and re-adds the sections in a fixed order: search bar, banner,
 * categories with a spacer, notice, live courses, new courses, tiku and public courses. Any
 * section whose data is null or empty is skipped. Hot courses arrive on a separate stream and are
 * appended below the rest. Login and logout listeners registered with MApp in initView trigger
 * viewModel.addSource() and are removed again in onDestroyView.
 */
package com.quamemex.fq.other.find

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView.RecycledViewPool
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.quamemex.fq.main.R
import com.quamemex.fq.main.databinding.FragmentFindBinding
import com.quamemex.fq.main.helper.ApkDownLoadHelper
import com.quamemex.fq.main.utils.ARouterUtils
import com.quamemex.fq.other.find.adapters.HomeBannerAdapter
import com.quamemex.fq.other.find.adapters.HomeCardRvAdapter
import com.quamemex.fq.other.find.adapters.HomeCategoriesGridAdapter
import com.quamemex.fq.other.find.adapters.HomeHotCourseAdapter
import com.quamemex.fq.other.find.adapters.HomeListTitleAdapter
import com.quamemex.fq.other.find.adapters.NewCourseTempAdapter
import com.quamemex.fq.other.find.adapters.PublicCourseAdapter
import com.quamemex.fq.other.find.adapters.RecentLiveAdapter
import com.quamemex.fq.other.find.adapters.SystemNoticeAdapter
import com.quamemex.fq.other.find.adapters.TikuListAdapter
import com.quamemex.fq.other.find.adapters.TopSearchAdapter
import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.MFragment
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.listener.LogOutListener
import com.welvoria.ll.git.base_logic.listener.LoginGetUserListener
import com.welvoria.ll.git.base_logic.utils.GTUtils
import com.welvoria.ll.git.base_logic.utils.LogUtils
import com.welvoria.ll.git.base_logic.utils.Router
import com.welvoria.ll.git.base_logic.widget.TitleScrollListener
import com.welvoria.ll.git.core.App
import com.welvoria.ll.git.mvvm.AutoSpaceAdapter
import com.welvoria.ll.git.mvvm.extras.observe
import org.kodein.di.DI
import org.kodein.di.LazyDI
import org.kodein.di.instance

class FindFragment : MFragment<FragmentFindBinding>() {

    /**
     * The fragment's DI container extends parentDI and adds findDIModule, so bindings from both
     * are visible here; the viewModel below is resolved from this container when first read.
     */
    override val di: LazyDI by DI.lazy {
        extend(parentDI)
        import(findDIModule)
    }

    override val viewModel: FindViewModel by instance()

    companion object {
        @JvmStatic
        fun newInstance(): FindFragment {
            return FindFragment()
        }
    }

    override val layoutId: Int = R.layout.fragment_find

    /**
     * These three are lateinit and assigned only in initView, so any use before initView runs
     * throws.
     */
    private lateinit var layoutManager: VirtualLayoutManager
    private lateinit var viewPool: RecycledViewPool
    private lateinit var mAdapter: DelegateAdapter

    //首页固定类型
    private var mHomeBannerAdapter: HomeBannerAdapter? = null
    /**
     * Banner, categories, notice and search-bar adapters are kept across refreshes and refilled.
     * The card adapters below are created anew on every refresh that has data for them.
     */
    private var mHomeCategoriesGridAdapter: HomeCategoriesGridAdapter? = null
    var mSystemNoticeAdapter: SystemNoticeAdapter? = null
    var mInnerRecentLiveAdapter: RecentLiveAdapter? = null
    /**
     * Each HomeCardRvAdapter wraps an inner list adapter and a LinearLayoutManager, with a single
     * title string as its own data.
     */
    private var mRecentLiveAdapter: HomeCardRvAdapter? = null
    private var mInnerNewCourseTempAdapter: NewCourseTempAdapter? = null
    private var mNewCourseTempAdapter: HomeCardRvAdapter? = null
    private var mInnerPublicCourseAdapter: PublicCourseAdapter? = null
    private var mPublicCourseAdapter: HomeCardRvAdapter? = null
    private var mInnerTikuListAdapter: TikuListAdapter? = null
    private var mTikuListAdapter: HomeCardRvAdapter? = null

    //底部数据
    private var mHomeHotCourseAdapter: HomeHotCourseAdapter? = null

    private var mTopSearchAdapter: TopSearchAdapter? = null

    /**
     * On a successful user fetch after login, the view model re-runs addSource().
     */
    private val loginGetUserListener = object : LoginGetUserListener {
        override fun getUserInfoSuc() {
            viewModel.addSource()
        }
    }
    /**
     * Logging out also calls addSource(), so the feed reloads for the signed-out state.
     */
    private val logOutListener = object : LogOutListener {
        override fun logOut() {
            viewModel.addSource()
        }
    }

    override fun initView() {
        if (App.isDebug)
            // Debug-only timing measured from App.launchTime, logged before the list is set up.
            LogUtils.d("首页开始准备数据耗时：${System.currentTimeMillis() - App.launchTime}ms")
        layoutManager = VirtualLayoutManager(requireContext())
        //初始化主列表
        binding.rv.layoutManager = layoutManager
        mAdapter = DelegateAdapter(layoutManager, true)
        viewPool = RecycledViewPool()
        binding.rv.setRecycledViewPool(viewPool)
        // With no item animator, the frequent notifyItemChanged and notifyDataSetChanged calls
        // below redraw items without change animations.
        binding.rv.itemAnimator = null
        binding.rv.adapter = mAdapter
        // TitleScrollListener supplies an alpha for the title from the scroll position. The value
        // is assigned only when it differs, which avoids repeated redundant assignments while
        // scrolling.
        binding.rv.addOnScrollListener(TitleScrollListener {
            binding.tvTitle.run {
                if (alpha != it) {
                    alpha = it
                }
            }
        })
        // These must stay paired with the removals in onDestroyView; otherwise MApp keeps
        // referencing this fragment's listeners after its view is gone.
        MApp.loginGetUserListeners.add(loginGetUserListener)
        MApp.logOutListeners.add(logOutListener)

        observe(viewModel.liveUpdateApp) {
            activity?.let { ac ->
                ApkDownLoadHelper.getmInstance().checkApkInfo(ac, it, false)
            }
        }

        // The unread count is pushed into the search bar only while viewModel.isShowContent is
        // true. The search bar is position 0 of its own sub-adapter, so only that item is redrawn.
        observe(viewModel.unReadMsgNum) {
            if (viewModel.isShowContent) {
                mTopSearchAdapter?.msgNumber = viewModel.unReadNumFmt
                mTopSearchAdapter?.notifyItemChanged(0)
            }
        }
        // Only results with refresh set rebuild the list; other results are ignored by this
        // observer.
        observe(viewModel.liveResult) {
                if (it.refresh) {
                    // Removes every sub-adapter, including the earlier hot-course title and list,
                    // before the sections are added back in order.
                    mAdapter.clear()
                    mHomeHotCourseAdapter = null
                    // The search bar is always the first section, even when every other field of
                    // the result is empty.
                    if (mTopSearchAdapter == null) {
                        mTopSearchAdapter = TopSearchAdapter(viewModel.unReadNumFmt)
                    } else {
                        mTopSearchAdapter!!.msgNumber = viewModel.unReadNumFmt
                        mTopSearchAdapter!!.notifyItemChanged(0)
                    }
                    mAdapter.addAdapter(mTopSearchAdapter)
                    //轮播图
                    it.banner?.let { banner ->
                        if (!isEmpty(banner)) {
                            if (mHomeBannerAdapter == null) {
                                mHomeBannerAdapter = HomeBannerAdapter(this, banner)
                            } else {
                                mHomeBannerAdapter!!.bannerData = banner
                                mHomeBannerAdapter!!.notifyItemChanged(0)
                            }
                            mAdapter.addAdapter(mHomeBannerAdapter)
                        }
                    }
                    //分类
                    it.categories?.let { categories ->
                        if (!isEmpty(categories)) {
                            // parseGoodsCategories returns a pair. The first element is the grid
                            // data, and the section is added only if it is non-empty. The second
                            // element is stored as allCategories.
                            val parsed = HomeCategoriesGridAdapter.parseGoodsCategories(categories)
                            if (!isEmpty(parsed.first)) {
                                if (mHomeCategoriesGridAdapter == null) {
                                    mHomeCategoriesGridAdapter = HomeCategoriesGridAdapter()
                                }
                                mHomeCategoriesGridAdapter?.allCategories = parsed.second
                                mHomeCategoriesGridAdapter?.setNewData(parsed.first)
                                mAdapter.addAdapter(mHomeCategoriesGridAdapter)
                                // A spacer sub-adapter sized by the dp_20 dimension always follows
                                // the category grid.
                                mAdapter.addAdapter(AutoSpaceAdapter(com.welvoria.ll.git.core.R.dimen.dp_20))
                            }
                        }
                    }
                    //通知栏
                    it.systemMessage?.let { notices ->
                        if (!isEmpty(notices)) {
                            // The notice shows only the first message. Its title is used by
                            // default, but for type 0 the text content is used instead, and the
                            // section is skipped if the chosen string is empty.
                            var content = notices[0].title
                            if (notices[0].type == 0) {
                                content = notices[0].text?.content
                            }
                            if (!isEmpty(content)) {
                                if (mSystemNoticeAdapter == null) {
                                    mSystemNoticeAdapter = SystemNoticeAdapter()
                                }
                                mSystemNoticeAdapter?.setNewData(listOf(content!!))
                                // Tapping ivClose swaps the notice data for a single blank entry.
                                // The adapter itself stays in the stack until the next refresh.
                                mSystemNoticeAdapter?.setOnItemChildClickListener { adapter, view, position ->
                                    when (view.id) {
                                        R.id.ivClose -> {
                                            mSystemNoticeAdapter?.run {
                                                setNewData(listOf(""))
                                            }
                                        }
                                    }
                                }
                                mAdapter.addAdapter(mSystemNoticeAdapter)
                                // Refreshes the last item in the combined list, which at this
                                // point belongs to the notice section just added.
                                mAdapter.notifyItemChanged(mAdapter.itemCount - 1)
                            }
                        }
                    }
                    //直播课程
                    it.liveCourses?.let { liveCourses ->
                        if (!isEmpty(liveCourses)) {
                            // The click callback passed to RecentLiveAdapter asks the view model
                            // for updated live courses. A non-empty result replaces the inner
                            // list, using the same setList(..., 2) call as the first load.
                            mInnerRecentLiveAdapter = RecentLiveAdapter {
                                viewModel.updateRecentLive {
                                    if (!isEmpty(it)) {
                                        mInnerRecentLiveAdapter?.setList(it!!, 2)
                                    }
                                }
                            }
                            mInnerRecentLiveAdapter?.setList(liveCourses, 2)
                            mInnerRecentLiveAdapter?.run {
                                mRecentLiveAdapter =
                                    HomeCardRvAdapter(
                                        LinearLayoutManager(
                                            requireContext(),
                                            LinearLayoutManager.VERTICAL,
                                            false
                                        ), this, liveCourses.size > 2
                                    )
                                mRecentLiveAdapter?.setNewData(listOf("近期直播课"))
                            }
                            // tvMore opens the full live-course screen. The listener is attached
                            // to the outer card, not the inner list.
                            mRecentLiveAdapter?.setOnItemChildClickListener { adapter, view, position ->
                                when (view.id) {
                                    R.id.tvMore -> {
                                        Router.jumpMoreLiveCourseActivity()
                                    }
                                }
                            }
                            mRecentLiveAdapter?.let { m ->
                                mAdapter.addAdapter(m)
                            }
                        }
                    }
                    //新课尝鲜
                    it.newCourses?.let { newCourses ->
                        if (!isEmpty(newCourses)) {
                            // New-course and public-course cards scroll horizontally and receive
                            // the whole list via setNewData, unlike live and tiku, which go
                            // through setList with 2.
                            mInnerNewCourseTempAdapter = NewCourseTempAdapter()
                            mInnerNewCourseTempAdapter?.setNewData(newCourses)
                            mInnerNewCourseTempAdapter?.run {
                                mNewCourseTempAdapter =
                                    HomeCardRvAdapter(
                                        LinearLayoutManager(
                                            requireContext(),
                                            LinearLayoutManager.HORIZONTAL,
                                            false
                                        ), this, true
                                    )
                                mNewCourseTempAdapter?.setNewData(listOf("新课尝鲜"))
                            }
                            mNewCourseTempAdapter?.setOnItemChildClickListener { adapter, view, position ->
                                when (view.id) {
                                    R.id.tvMore -> {
                                        // Sends an event through GTUtils and then calls
                                        // ARouterUtils.gotoHomeTypeActivity with 6, which is the
                                        // value this section's "more" button uses.
                                        GTUtils.onEvent("发现-新课尝鲜-更多", null)
                                        ARouterUtils.gotoHomeTypeActivity(6, null)
                                    }
                                }
                            }
                            mNewCourseTempAdapter?.let { m ->
                                mAdapter.addAdapter(m)
                            }
                        }
                    }
                    //题库
                    it.tikuList?.let { tikuList ->
                        if (!isEmpty(tikuList)) {
                            // Tiku follows the live-course pattern: a vertical card, setList with
                            // 2, and the third argument true only for more than two entries.
                            mInnerTikuListAdapter = TikuListAdapter()
                            mInnerTikuListAdapter?.setList(tikuList, 2)
                            mInnerTikuListAdapter?.run {
                                mTikuListAdapter =
                                    HomeCardRvAdapter(
                                        LinearLayoutManager(
                                            requireContext(),
                                            LinearLayoutManager.VERTICAL,
                                            false
                                        ), this, tikuList.size > 2
                                    )
                                mTikuListAdapter?.setNewData(listOf("摸底测试"))
                            }
                            mTikuListAdapter?.setOnItemChildClickListener { adapter, view, position ->
                                when (view.id) {
                                    R.id.tvMore -> {
                                        Router.jumpMoreHomeTikuTestActivity()
                                    }
                                }
                            }
                            mTikuListAdapter?.let { m ->
                                mAdapter.addAdapter(m)
                            }
                        }
                    }
                    //公开课
                    it.publicCourses?.let { publicCourses ->
                        if (!isEmpty(publicCourses)) {
                            mInnerPublicCourseAdapter = PublicCourseAdapter()
                            mInnerPublicCourseAdapter?.setNewData(publicCourses)
                            mInnerPublicCourseAdapter?.run {
                                mPublicCourseAdapter =
                                    HomeCardRvAdapter(
                                        LinearLayoutManager(
                                            requireContext(),
                                            LinearLayoutManager.HORIZONTAL,
                                            false
                                        ), this, true
                                    )
                                mPublicCourseAdapter?.setNewData(listOf("公开课"))
                            }
                            mPublicCourseAdapter?.setOnItemChildClickListener { adapter, view, position ->
                                when (view.id) {
                                    R.id.tvMore -> {
                                        GTUtils.onEvent("发现-公开课-更多", null)
                                        // The public-course "more" button uses 7 for
                                        // gotoHomeTypeActivity, after its own GTUtils event.
                                        ARouterUtils.gotoHomeTypeActivity(7, null)
                                    }
                                }
                            }
                            mPublicCourseAdapter?.let { m ->
                                mAdapter.addAdapter(m)
                            }
                        }
                    }
                    // A single full notify after all sections are added makes the DelegateAdapter
                    // redraw the rebuilt stack at once.
                    mAdapter.notifyDataSetChanged()

                    if (App.isDebug)
                        LogUtils.d("首页可见耗时：${System.currentTimeMillis() - App.launchTime}ms")
                }
            }
        // The first non-empty emission after a refresh adds a title and a hot-course adapter at
        // the end of the stack. Later emissions only append items through addData, so each batch
        // extends the same list.
        observe(viewModel.liveHotCourses) {
                it.hotCourses?.let { list ->
                    if (!isEmpty(list)) {
                        if (mHomeHotCourseAdapter == null) {
                            val titleAdapter = HomeListTitleAdapter()
                            titleAdapter.setNewData(listOf("热销课程"))
                            // tvMore on the hot-course title calls gotoHomeTypeActivity with 4.
                            titleAdapter.setOnItemChildClickListener { adapter, view, position ->
                                when ((view.id)) {
                                    R.id.tvMore -> {
                                        ARouterUtils.gotoHomeTypeActivity(4, null)
                                    }
                                }
                            }
                            // The title and list are added after all refresh sections, so they
                            // always sit at the bottom.
                            mAdapter.addAdapter(titleAdapter)
                            mHomeHotCourseAdapter = HomeHotCourseAdapter()
                            mAdapter.addAdapter(mHomeHotCourseAdapter)
                            mAdapter.notifyDataSetChanged()
                        }
                        mHomeHotCourseAdapter?.addData(list)
                    }
                }
            }
    }

    override fun lazyLoad() {
        // Called by MFragment for the first load, passing true to loadData.
        viewModel.loadData(true)
    }

    override fun onResume() {
        super.onResume()
        // User info is refetched on every resume and when the fragment becomes visible again, so
        // the unread count observed in initView stays current.
        viewModel.getMyInformation()
    }

    override fun onVisibleAgain() {
        viewModel.getMyInformation()
    }

    override fun onDestroyView() {
        // The listeners are removed before super.onDestroyView(), matching their registration in
        // initView. If the view is recreated, initView adds them again.
        MApp.loginGetUserListeners.remove(loginGetUserListener)
        MApp.logOutListeners.remove(logOutListener)
        super.onDestroyView()
    }

}
