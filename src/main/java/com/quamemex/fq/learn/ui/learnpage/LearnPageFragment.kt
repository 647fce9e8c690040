/*
 * Hosts the learning page: a pager of three child pages (grouped records, listed records,
 * recommended goods) that cannot be swiped, plus buttons for notes, history and customer service.
 * The shared recordsLiveData picks the visible page: empty records force the goods page, otherwise
 * the stored list mode picks group or list. Login changes rebuild child pages and may reload
 * through the view model. Course clicks arrive in clickLearn, which checks the record and routes
 * by course type to the video, audio or live screens.
 */
package com.quamemex.fq.learn.ui.learnpage

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.quamemex.fq.learn.ui.learnpage.sub.learngroup.LearnGroupFragment
import com.quamemex.fq.learn.ui.learnpage.sub.learnlist.LearnListFragment
import com.quamemex.fq.learn.ui.learnpage.sub.recommendgoods.RecommendGoodsFragment
import com.quamemex.fq.learn.utils.LCache
import com.quamemex.fq.main.R
import com.quamemex.fq.main.app.AppUtils
import com.quamemex.fq.main.databinding.FragmentLearnPageBinding
import com.quamemex.fq.main.ui.learn.fragment.CustomerServiceDialogFragment
import com.quamemex.fq.main.utils.ARouterUtils
import com.lxj.xpopup.XPopup
import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.MFragment
import com.welvoria.ll.git.base_logic.adapter.TabReplacePagerAdapter
import com.welvoria.ll.git.base_logic.bean.event.SwitchTab
import com.welvoria.ll.git.base_logic.bean.learn.LearnListBean
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.postEvent
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.ext.loginClick
import com.welvoria.ll.git.base_logic.ext.spL
import com.welvoria.ll.git.base_logic.pop.TipPop
import com.welvoria.ll.git.base_logic.utils.Router
import com.welvoria.ll.git.base_logic.utils.TimeDiffUtil
import com.welvoria.ll.git.base_logic.utils.course_tip.CourseTipUtil
import com.welvoria.ll.git.base_logic.utils.course_tip.CourseVideoTip
import com.welvoria.ll.git.core.ClickUtils
import com.welvoria.ll.git.core.actTry
import com.welvoria.ll.git.mvvm.extras.observe
import com.welvoria.ll.git.mvvm.extras.observeUnPeek
import com.quamemex.fq.main.bean.CourseInfoBean
import com.quamemex.fq.main.bean.WatListInfo
import com.quamemex.fq.main.utils.AudioPlayerUtils
import com.welvoria.ll.git.base_logic.bean.learn.findPlayCourse
import org.kodein.di.DI
import org.kodein.di.LazyDI
import org.kodein.di.instance
import com.welvoria.ll.git.mvvm.state.STATE_ERROR
import com.quamemex.fq.learn.bean.enums.LearnListMode
import com.quamemex.fq.learn.bean.enums.LearnPageIndex

class LearnPageFragment : MFragment<FragmentLearnPageBinding>(), ILearnClick {

    /**
     * The scope inherits the parent's bindings and adds this page's module, from which the view
     * model is resolved.
     */
    override val di: LazyDI by DI.lazy {
        extend(parentDI)
        import(learnPageDIModule)
    }

    override val viewModel: LearnPageViewModel by instance()

    override val layoutId: Int = R.layout.fragment_learn_page

    /** 区分是否登录状态，尤其是登录/注销切换时需要重置FM列表用 */
    var isLogin: Boolean = AppUtils.isLogin()

    /**
     * Built in initView; replaceFragment swaps a single page in place when login state changes.
     */
    private lateinit var vpAdapter: TabReplacePagerAdapter

    /**
     * These LiveData live in the companion, so all instances share the same values.
     */
    companion object {
        val recordsLiveData = MutableLiveData<List<LearnListBean>>()
        val latestCourseLiveData = MutableLiveData<LearnListBean>()

        @JvmStatic
        fun newInstance() = LearnPageFragment()
    }

    /**
     * Returns a new fragment on each call; any index other than GROUP or LIST yields the goods
     * page.
     */
    private fun getFragmentByIndex(index: Int): Fragment = when (index) {
        LearnPageIndex.GROUP -> LearnGroupFragment.newInstance()
        LearnPageIndex.LIST -> LearnListFragment.newInstance()
        else -> RecommendGoodsFragment.newInstance()
    }

    override fun initView() {
        // ArrayList.add(index, e) throws when index exceeds the current size, so the three
        // constants must suit this insertion order.
        val list = ArrayList<Fragment>(3).apply {
            add(LearnPageIndex.GROUP, getFragmentByIndex(LearnPageIndex.GROUP))
            add(LearnPageIndex.LIST, getFragmentByIndex(LearnPageIndex.LIST))
            add(LearnPageIndex.HOT, getFragmentByIndex(LearnPageIndex.HOT))
        }
        vpAdapter = TabReplacePagerAdapter(childFragmentManager, list)
        binding.vp.adapter = vpAdapter
        binding.vp.isCanScroll = false
        // The first call only syncs the switch label and selection; the pager page is chosen once
        // records arrive.
        setModeUI(true)
        // Selected means list mode, so the stored value flips: unselected saves LIST, selected
        // saves GROUP, and setModeUI then reads it back and moves the pager.
        binding.tvModeSwitch.loginClick {
            // 无学习记录时不切换
            if (recordsLiveData.value.isEmpty()) return@loginClick
            // 仅不为空才设置
            spL().putInt("listMode", if (!binding.tvModeSwitch.isSelected) LearnListMode.LIST else LearnListMode.GROUP)
            setModeUI(false)
        }
        binding.tvLearnNote.loginClick { ARouterUtils.gotoMyNoteActivity() }
        // 学习记录
        binding.tvLearnHistory.loginClick { ARouterUtils.gotoCommonActivity(activity, 1023, 0) }
        // 客户点了为你专属客服
        binding.tvLearnAsk.loginClick {
            // 未请求到学习数据
            if (!viewModel.loadExecuted) { toast("页面数据加载失败，请稍后重试");return@loginClick }
            // With no records, a tip offers a trip to the shop, and confirming posts SwitchTab(0);
            // otherwise the customer service dialog is shown and added as an observer of this
            // page's lifecycle.
            if (recordsLiveData.value.isEmpty()) {
                (context ?: actTry())?.also {
                    XPopup.Builder(it)
                        .asCustom(TipPop(it, "温馨提示", "您还没有开通任何课程，暂时无法分配专属客服", confirmName = "去商城逛逛") { ok ->
                            if (ok) SwitchTab(0).postEvent()
                        }).show()
                }
            } else CustomerServiceDialogFragment.newInstance().also {
                it.show(childFragmentManager, "")
                lifecycle.addObserver(it)
            }
        }

        // 监听登录状态
        observeUnPeek(MApp.vm!!.LOGIN.data) { isLoggedIn ->
            if (isLogin != isLoggedIn) {
                // Only a real change rebuilds pages: the goods page is replaced on both login and
                // logout, the record pages only on login.
                isLogin = isLoggedIn
                vpAdapter.replaceFragment(LearnPageIndex.HOT, getFragmentByIndex(LearnPageIndex.HOT))
                if (isLogin) {
                    vpAdapter.replaceFragment(LearnPageIndex.GROUP, getFragmentByIndex(LearnPageIndex.GROUP))
                    vpAdapter.replaceFragment(LearnPageIndex.LIST, getFragmentByIndex(LearnPageIndex.LIST))
                }
            }
            // Reloads only while visible: always after logout, but after login only once the view
            // model has loaded at least once.
            if (isVisibleToMe() && (!isLoggedIn || (isLoggedIn && viewModel.loadExecuted))) lazyLoad()
        }

        // View model errors put the message into the error state view and switch the page to that
        // state.
        observe(viewModel.liveException) { tip ->
            getStateView(STATE_ERROR)?.setTip(tip)
            viewModel.setLoadState(STATE_ERROR, true, true, true)
        }

        observe(recordsLiveData, ::setUIByRecordsData)
    }

    /**
     * Null or empty records jump to the goods page without animation; otherwise the first record's
     * unixTime seeds TimeDiffUtil, which clickLearn later reads as the current time.
     */
    private fun setUIByRecordsData(data: List<LearnListBean>?) {
        if (data.isEmpty()) binding.vp.setCurrentItem(LearnPageIndex.HOT, false)
        else {
            data?.get(0)?.let { item -> TimeDiffUtil.setUnixTime(item.unixTime) }
            setModeUI(false)
        }
    }

    /** 设置分组和列表模式 */
    private fun setModeUI(isFirst: Boolean) {
        // Defaults to GROUP when nothing is saved, so on first use the switch is unselected and
        // shows the group label.
        val value = spL().getInt("listMode", LearnListMode.GROUP)
        val isGroup = value == LearnListMode.GROUP
        binding.tvModeSwitch.isSelected = !isGroup
        binding.tvModeSwitch.text = if (isGroup) "分组" else "列表"
        // 首次设置无效
        if (!isFirst) binding.vp.setCurrentItem(if (isGroup) LearnPageIndex.GROUP else LearnPageIndex.LIST, false)
    }

    override fun onResume() {
        // Reloads on each resume except while isFirstLoadPage is set.
        if (!isFirstLoadPage) lazyLoad()
        super.onResume()
        if (LCache.needCloseLearn()) viewModel.closeLearn()
    }

    override fun lazyLoad() {
        viewModel.loadData(true)
    }

    override fun onVisibleAgain() = lazyLoad()

    /**
     * Guards run in order: null bean, fast repeat click, empty courseId, then, for records that
     * are not paused, the validity check of TimeDiffUtil's time against openTime and indateTime;
     * any failure returns without navigating.
     */
    override fun clickLearn(bean: LearnListBean?, clickPlay: Boolean, clickLatest: Boolean) {
        bean ?: return
        if (ClickUtils.isFastClick()) return
        if (bean.courseId.isEmpty()) {
            bean.toast("课程ID为空")
            return
        }
        if (!bean.isPause() && !CourseTipUtil.canUseful(
                CourseVideoTip(),
                TimeDiffUtil.getUnixTime(),
                bean.openTime,
                bean.indateTime
            )
        ) return

        // Course types other than 1, 2 or 3 do nothing.
        when (bean.courseType) {
            1 -> {
                Router.jumpVideoPage(
                    courseId = bean.courseId,
                    coursewareId = if (clickPlay) bean.coursewareId else null,
                    courseName = bean.coursewareName
                )
            }
            2 -> {
                if (!clickPlay) {
                    Router.jumpVideoPage(bean.courseId, coursewareId = null, courseName = bean.coursewareName)
                    return
                }
                // On play, an audio course fetches course info; a null result falls back to the
                // video page, otherwise the courseware is the record's own or, if that is null,
                // the last one studied, and the info is handed to the audio player before its
                // screen opens.
                viewModel.loadCourseInfo(bean.courseId!!) {
                    if (it == null) {
                        Router.jumpVideoPage(bean.courseId, coursewareId = null, courseName = bean.coursewareName)
                        return@loadCourseInfo
                    }
                    val courseInfoBean = CourseInfoBean.convertByCourseInfoData(it)
                    val playWatInfo = WatListInfo.convertByNewWatListInfo(
                        it.findPlayCourse(null, bean.coursewareId ?: it.courseStudyLastWareId)
                    )
                    // 存储课程详情
                    val courseInfoJson = MApp.gson.toJson(courseInfoBean)
                    AudioPlayerUtils.getInstance().setCourseInfoBean(courseInfoJson)
                    AudioPlayerUtils.getInstance().setAudioPlayInfo(courseInfoBean, playWatInfo, null)
                    ARouterUtils.goBigAudioActivity(0, 3)
                }
            }
            3 -> {
                // clickLatest wins over clickPlay: both set gives 2, play alone 1, neither 0.
                Router.jumpVideoPage(
                    courseId = bean.courseId,
                    coursewareId = if (clickPlay) bean.coursewareId else null,
                    courseName = bean.coursewareName,
                    liveJumpType = if (clickLatest) 2 else if (clickPlay) 1 else 0
                )
            }
        }

    }

}
