/*
 * Runs one course page that plays video or audio parts, shows live-course status and holds tabs
 * for the course intro, the course tree, notes and questions. initView copies the public fields
 * into VideoPageViewModel, wires the player callbacks and subscribes to the view model's LiveData,
 * and the closing loadData(true) starts the flow. Each liveCourseInfo emission refreshes the
 * shared views, and the first one also builds the UI and tabs and then decides whether to prompt
 * opening a public course, play, or fetch the agreement. Playback goes through
 * viewModel.linkedTask: an observer stores an action in waitTask and execPlayTask runs it, so
 * agreement, version or update prompts can come before play. VideoSingle holds the current node
 * and progress that the tree, player and progress saving share.
 */
package com.quamemex.fq.learn.ui.videopage

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import cn.jzvd.Jzvd
import com.aliyun.player.bean.ErrorInfo
import com.bumptech.glide.Glide
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.quamemex.fq.MainServiceHold
import com.quamemex.fq.learn.ext.RHJPlayViewExt
import com.quamemex.fq.learn.ext.getCourseNoteCountUser
import com.quamemex.fq.learn.ext.handleTvPlay
import com.quamemex.fq.learn.ext.lookOtherCourse
import com.quamemex.fq.learn.ext.popBuy
import com.quamemex.fq.learn.ext.popOpenCourseDialog
import com.quamemex.fq.learn.ext.saveNote
import com.quamemex.fq.learn.ext.showNeedBuy
import com.quamemex.fq.learn.ext.toBuyCourse
import com.quamemex.fq.learn.ui.videopage.sub.coursetreelist.CourseTreeListFragment
import com.quamemex.fq.learn.utils.VideoUtils
import com.quamemex.fq.main.R
import com.quamemex.fq.main.bean.AskBean
import com.quamemex.fq.main.bean.CourseInfoBean
import com.quamemex.fq.main.bean.VideoProgressBean
import com.quamemex.fq.main.bean.WebViewBean
import com.quamemex.fq.main.databinding.ActivityVideoPageBinding
import com.quamemex.fq.main.dialog.HintPlayDialog
import com.quamemex.fq.main.helper.NodeHelper
import com.quamemex.fq.main.ui.download.fragment.VideoDownDialogFragment
import com.quamemex.fq.main.ui.home.fragment.ShopDetailWVFragment
import com.quamemex.fq.main.ui.learn.fragment.VideoCustomNoteFragment
import com.quamemex.fq.main.utils.ARouterUtils
import com.quamemex.fq.main.utils.AudioPlayerUtils
import com.quamemex.fq.main.utils.EvenBusUtils
import com.quamemex.fq.main.utils.PlayProgressUtil
import com.quamemex.fq.main.utils.VideoPlayerUtils
import com.quamemex.fq.main.video.fragment.CourseAskListFragment
import com.quamemex.fq.main.video.fragment.live.LiveTeacherFragment
import com.quamemex.fq.main.video.utils.LivePlayerUtils
import com.quamemex.fq.main.video.utils.SmallVideoPlayerUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.SimpleCallback
import com.welvoria.git.imgload.glide.display
import com.welvoria.git.lib.tree.TreeNode
import com.welvoria.git.video.aliplayer.AliConfig
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodSpeed
import com.welvoria.ll.git.base_logic.MActivity
import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.adapter.TabStatePagerAdapter
import com.welvoria.ll.git.base_logic.bean.enums.LiveStateType
import com.welvoria.ll.git.base_logic.bean.learn.CourseInfoData
import com.welvoria.ll.git.base_logic.bean.learn.VideoProgress
import com.welvoria.ll.git.base_logic.bean.learn.WatListInfo
import com.welvoria.ll.git.base_logic.config.AppConfig
import com.welvoria.ll.git.base_logic.ext.afterMeasured
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.isLogin
import com.welvoria.ll.git.base_logic.ext.isNight
import com.welvoria.ll.git.base_logic.ext.lifeRecycle
import com.welvoria.ll.git.base_logic.ext.loginClick
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.base_logic.ext.setMargin
import com.welvoria.ll.git.base_logic.ext.setVisible
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.iface.OnVPPageChangeListener
import com.welvoria.ll.git.base_logic.pop.TipPop
import com.welvoria.ll.git.base_logic.pop.base.PopUtils
import com.welvoria.ll.git.base_logic.statusBarDarkFont
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils
import com.welvoria.ll.git.base_logic.utils.TimeUtil
import com.welvoria.ll.git.base_logic.video.VideoClickImp
import com.welvoria.ll.git.base_logic.video.data.VideoSingle
import com.welvoria.ll.git.base_logic.video.pop.SelectPartsPop
import com.welvoria.ll.git.core.ClickUtils
import com.welvoria.ll.git.mvvm.NetUtils
import com.welvoria.ll.git.mvvm.extras.observe
import com.welvoria.ll.git.mvvm.extras.observeUnPeek
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.kodein.di.LazyDI
import org.kodein.di.android.closestDI
import org.kodein.di.android.subDI
import org.kodein.di.instance
import kotlin.math.abs
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvoria.ll.git.base_logic.config.RConfig
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.ll.git.mvvm.state.STATE_ERROR
import com.welvoria.ll.git.mvvm.state.STATE_LOADING
import com.welvoria.git.video.aliplayer.bean.enums.RVideoStateType

/**
 * The view model reaches this activity through IVideoLogic, because initView sets
 * viewModel.videoLogic to this instance.
 */
@Route(path = RConfig.FtMain.VideoPageActivity)
class VideoPageActivity : MActivity<ActivityVideoPageBinding>(), IVideoLogic {

    /**
     * A Kodein sub-container on top of the nearest parent DI that adds videoPageDIModule.
     * viewModel below is resolved from it.
     */
    override val di: LazyDI by subDI(closestDI()) {
        import(videoPageDIModule)
    }

    override val viewModel: VideoPageViewModel by instance()

    /**
     * Required: initView shows a toast and finishes at once when this is empty, before anything
     * else is set up.
     */
    @JvmField
    var courseId: String? = null

    @JvmField
    var coursewareId: String? = null

    /**
     * Parsed to Int for viewModel.version. A non-numeric value such as "v2" throws inside the try,
     * the catch swallows it, and viewModel.version keeps its own default.
     */
    @JvmField
    var version: String? = null

    @JvmField
    var html: String? = null

    @JvmField
    var courseName: String? = null

    @JvmField
    var liveJumpType: Int = 0

    @JvmField
    var coursewareName: String? = null

    /**
     * When true, onBackPressed ignores a back press while nothing has rendered and no error has
     * occurred, unless ClickUtils.isFastClick() returns true.
     */
    @JvmField
    var backCheckPlay: Boolean = false
    override val layoutId: Int
        get() = R.layout.activity_video_page

    /**
     * Course detail for the page. Every emission refreshes the info view, and only the first one
     * (guarded by viewModel.needCreateTree) builds the tabs and starts play.
     */
    override val liveCourseInfo: MutableLiveData<CourseInfoData> = MutableLiveData()

    override val liveCourseList: MutableLiveData<List<TreeNode>> = MutableLiveData()

    /**
     * Kept so that only one "content updated" tip is on screen: playVideo skips creating another
     * while this one isShow.
     */
    private var localFileInvalidPop: BasePopupView? = null
    /**
     * Built on the first clickSelectParts and reused after that. clickCourse and clickNextPart
     * dismiss it before they switch parts.
     */
    var mSelectPartsPop: BasePopupView? = null

    /**
     * True while the selected tab holds a CourseAskListFragment. ivRecordAsk then opens a question
     * instead of a note.
     */
    private var isAsk = false

    /**
     * Set once the share menu is inflated, so later goods-info emissions only change its
     * visibility instead of inflating it again.
     */
    private var inflateMenu: Boolean = false
    /**
     * Set by the player's onError. Together with isRenderFirst it releases the back-press block
     * that backCheckPlay turns on.
     */
    var videoPlayErr: Boolean = false
    var mCourseTreeListFragment: CourseTreeListFragment? = null
    var mCourseAskListFragment: CourseAskListFragment? = null
    var mVideoCustomNoteFragment: VideoCustomNoteFragment? = null
    private var mLiveTeacherFragment: LiveTeacherFragment? = null
    /**
     * Set when the "live_end" event arrives, just before the delayed reload is scheduled.
     */
    var returnFromLiveEnd: Boolean = false

    private var pageChangeListener: OnVPPageChangeListener? = null

    /**
     * Set by onBackPressed. After that, onPlaying stops shutting down the small, live and audio
     * players.
     */
    var isExit: Boolean = false
    var seekTime: Int = -1
    var isRenderFirst: Boolean = false

    /**
     * Order matters here: the view-model fields and videoLogic are set before any observer is
     * registered, and loadData(true) comes last, so every LiveData already has its subscriber when
     * data arrives.
     */
    override fun initView() {
        if (isEmpty(courseId)) {
            toast("参数错误,课程ID为空")
            finish()
            return
        }
        // VideoSingle is initialised before the view model or the player touch the shared playing
        // state.
        VideoSingle.init()
        viewModel.courseId = courseId
        viewModel.coursewareId = coursewareId
        if (!isEmpty(version)) {
            try {
                // nullSafe falls back to "0" when version is null, so toInt only throws on
                // non-numeric text.
                viewModel.version = version.nullSafe(0.toString()).toInt()
            } catch (e: Exception) {
            }
        }
        viewModel.liveJumpType = liveJumpType
        viewModel.videoLogic = this
        binding.ivService.setImageResource(MApp.flutterFloatServiceIcon)
        AppBaseUtils.hideView4Tg(binding.ivRecordAsk)
        AppBaseUtils.showView4Tg(binding.ivService)
        binding.ivService.loginClick {
        }
        // Opens the public course with isClickDown false and no courseware id, so
        // openPublicCourseSuc will not go on to start a download.
        binding.studyFree.loginClick {
            viewModel.openPublicCourse(false, null)
        }
        binding.videoView.setDecorView(window.decorView)
        // The player gets the video and music definition settings and whether playback came from
        // the small player before any source is set.
        binding.videoView.onCreate(
            VideoUtils.getInstance().videoDefinition,
            VideoUtils.getInstance().musicDefinition,
            SmallVideoPlayerUtil.getInstance().comeFromSmall
        )
        binding.videoView.showMoreView(true)
        binding.videoView.showSelectPart(true)
        ImmersionBar.with(this)
            .setOnBarListener {
                // Tells the player whether the device has a navigation bar, which it needs to lay
                // out full screen.
                binding.videoView.setIsShowNavBar(it.hasNavigationBar())
            }
        binding.videoView.isQuamemex = AppConfig.isHJJY
        binding.videoView.handleTvPlay(this)
        binding.videoView.setRVideoClickListener(object : VideoClickImp {
            override fun clickShare() {
                openShare()
            }

            // Auto-advance when a part ends. fromUser is false, so reaching the last part ends in
            // noNextVideo.
            override fun onCompletion() {
                clickNextPart(false)
            }

            override fun onError(errorInfo: ErrorInfo) {
                super.onError(errorInfo)
                videoPlayErr = true
                // Remembers the second reached when the error happened.
                seekTime = binding.videoView.getPlaySecTime().toInt()
            }

            override fun onRenderingStart() {
                isRenderFirst = true
            }

            override fun onPause() {
                saveProgress()
            }

            // Stops the small, live and audio players so only this page plays. Once isExit is set
            // the others are left alone while the page is leaving.
            override fun onPlaying() {
                if (!isExit) {
                    SmallVideoPlayerUtil.getInstance().onDestory()
                    LivePlayerUtils.getInstance().onDestory()
                    AudioPlayerUtils.getInstance().onDestroy()
                }
            }

            override fun clickRetry() {
                // Clearing isFirst stops a retry from showing the first-frame title cover again.
                isFirst = false
                playVideo()
            }

            override fun toBuy() {
                val cif = liveCourseInfo.value ?: return
                cif.toBuyCourse(viewModel.liveGoodsInfo.value)
            }

            override fun lookOther() {
                lookOtherCourse()
            }

            // Saves the outgoing part's progress before VideoSingle moves on. A found part is
            // marked in the tree and played with a fresh first-frame cover. With no next part,
            // playingInfo still advances to its next node unless this is try-listen, the TV popup
            // is told, and only automatic completion shows the end state through noNextVideo.
            override fun clickNextPart(fromUser: Boolean) {
                mSelectPartsPop?.dismiss()
                saveProgress()
                val next = VideoSingle.findNextVideo()
                if (next != null) {
                    VideoSingle.setPlayingData(next)
                    isFirst = true
                    mCourseTreeListFragment?.getCurList()?.run {
                        next.onSelectNode(this, next.root) {
                        }
                    }
                    playVideo()
                } else {
                    if (!VideoSingle.isTryListen()) {
                        VideoSingle.setPlayingData(VideoSingle.playingInfo?.next)
                    }
                    if (isPlayOnTv) {
                        RHJPlayViewExt.tvPlayPop?.noNextPart(fromUser)
                    }
                    if (!fromUser) {
                        noNextVideo()
                    }
                }
            }

            // The adapter is flagged as shown in the side popup while it is open, and onDismiss
            // clears the flag. The popup is built once around the adapter found on the first call
            // and then only shown again.
            override fun clickSelectParts() {
                val adapter = mCourseTreeListFragment?.getAdapter()
                if (adapter == null) {
                    toast("没有课程列表")
                    return
                }
                adapter.setVideoPop(true)
                if (mSelectPartsPop == null) {
                    mSelectPartsPop = XPopup.Builder(this@VideoPageActivity)
                        .hasStatusBar(false)
                        .hasNavigationBar(false)
                        .hasShadowBg(false)
                        .popupPosition(PopupPosition.Right)
                        .setPopupCallback(object : SimpleCallback() {
                            override fun onDismiss(popupView: BasePopupView) {
                                adapter.setVideoPop(false)
                            }
                        })
                        .asCustom(
                            SelectPartsPop(
                                this@VideoPageActivity,
                                adapter
                            )
                        )
                        .show()
                } else {
                    mSelectPartsPop?.show()
                }
            }

            override fun clickRecord() {
                clickRecordAsk(false)
            }

            override fun clickAsk() {
                clickRecordAsk(true)
            }

            // Leaving full screen scrolls the tree back to the selected part, which may have
            // changed while the list was hidden.
            override fun switchFullScreen(isFullScreen: Boolean) {
                if (!isFullScreen) {
                    mCourseTreeListFragment?.scroll2Select()
                }
            }

            override fun shareWx() {
            }

            override fun shareWxCircle() {
            }
        })
        // Opens the course agreement in the web view. Example: content "X", course "Math", id "7"
        // gives the url "X?coursename=Math&point=front&id=7", filled by the positional %1$s and
        // %2$s.
        binding.vcvInfo.setTvAgreeOnClickListener {
            val cif = liveCourseInfo.value
            if (cif != null) {
                val agr = cif.userAgreement
                if (agr == null) {
                    toast("暂无协议!")
                } else {
                    val webViewBean = WebViewBean().apply {
                        title = agr.agreementName
                        type = 5
                        url = agr.agreementContent + "?coursename=%1\$s&point=front&id=%2\$s".format(
                            cif.courseName,
                            agr.id
                        )
                    }
                    ARouterUtils.gotoWebViewActivity(webViewBean)
                }
            }
        }
        // Shown when the last-played courseware can no longer be found. With a name such as "Unit
        // 3" the message starts "Unit 3 ", and with none it falls back to the fixed prefix. Back
        // and outside touches cannot close it, so CheckFindCourseErrAction decides what happens
        // next.
        viewModel.checkFindCourseErrTask.waitTask = {
            val courseName = viewModel.findPlayCourseName ?: coursewareName
            var msg = courseName?.run { "$this " }.nullSafe("上次播放的")
            msg += "课件已下架，无法继续播放"
            XPopup.Builder(this@VideoPageActivity)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .isDestroyOnDismiss(true)
                .asCustom(
                    TipPop(this@VideoPageActivity, "温馨提示", msg, null, "我已知晓",
                        call = CheckFindCourseErrAction(this@VideoPageActivity))
                )
                .show()
        }
        observe(viewModel.loadState) {
            // The content state needs light status bar text. For every other state the font
            // follows night mode.
            if (it == STATE_CONTENT) {
                statusBarDarkFont(false)
            } else {
                statusBarDarkFont(!isNight())
            }
        }

        // needCreateTree and isOpenPublicCourse are one-shot flags that are reset before use. The
        // order of steps is needed because handleNext can start play and relies on addFragments
        // having created mCourseTreeListFragment.
        observe(liveCourseInfo) { courseInfo ->
            if (viewModel.needCreateTree) {
                viewModel.needCreateTree = false
                startTimerCheck(courseInfo)
                showUIByCourseType(courseInfo)
                addFragments(courseInfo)

                handleNext(courseInfo)
            }
            if (viewModel.isOpenPublicCourse) {
                viewModel.isOpenPublicCourse = false
                openPublicCourseSuc(courseInfo)
            }
            setCommonView(courseInfo)
        }

        // A null agreement closes the page. If signing is needed, the result comes back through
        // handleSignState. Otherwise a CourseClickAction for the current node is queued and run.
        observe(viewModel.liveAgreement) {
            if (it == null) {
                finish()
            } else {
                if (it.needAgreement()) {
                    ARouterUtils.gotoActivityNeedsigned()
                } else {
                    val playInfo = VideoSingle.playingInfo
                    if (playInfo != null) {
                        viewModel.linkedTask.waitTask = CourseClickAction(playInfo, this)
                        execPlayTask()
                    }
                }
            }
        }

        // A null source releases every Jzvd player and shows the error UI. Otherwise the source is
        // queued as a PlaySourceAction and run, and 500 ms later the video switch and a progress
        // save follow in a coroutine bound to this lifecycle through lifeRecycle.
        observe(viewModel.liveJZDataSource) {
            if (it == null) {
                Jzvd.backPress()
                Jzvd.releaseAllVideos()
                binding.videoView.changeUiToError()
            } else {
                viewModel.linkedTask.waitTask = PlaySourceAction(this, it)
                execPlayTask()
                (GlobalScope.launch {
                    switchVideoAfterDelay(500L)
                    saveProgress()
                }).lifeRecycle(this.lifecycle, this)
            }
        }

        // Progress updates from the app-wide view model (MApp.vm must be set) are stored in
        // VideoPlayerUtils under their coursewareId, and the matching tree row is redrawn.
        observeUnPeek<VideoProgress>(MApp.vm!!.vpLiveData.data) {
            VideoPlayerUtils.getInstance().setProgressesMap(
                it.coursewareId,
                VideoProgressBean.convert(it)
            )
            mCourseTreeListFragment?.notifyItemChanged(it)
        }

        observe(viewModel.liveException) {
            getStateView(STATE_ERROR)?.run {
                setTip(it)
            }
            getStateView(STATE_ERROR)?.run {
                setRetryTip("点击重试")
            }
            // The tip and retryTip are set on the error state view before switching to that state, so
            // they show the exception text.
            viewModel.setLoadState(STATE_ERROR, true, true, true)
        }
        // Each emission queues a version tip and passes checkVersionTask to linkedTask.
        observe(viewModel.needCheckVersion) {
            viewModel.checkVersionTask.waitTask = CourseVersionTipAction(this)
            viewModel.linkedTask.doTask(viewModel.checkVersionTask)
        }

        // A non-empty update log is shown as a linked task. An empty or null one moves the chain
        // straight to its next task, so play is not held up.
        observe(viewModel.liveCourseUpdate) {
            if (!it.isNullOrEmpty()) {
                viewModel.checkCourseUpdateTask.waitTask = CourseUpdateLogAction(this, it)
                viewModel.linkedTask.doTask(viewModel.checkCourseUpdateTask, false)
            } else {
                viewModel.linkedTask.doNextTask()
            }
        }

        // The version switch is only offered when the course has more than one version. A missing
        // current version counts as 0.
        observe(viewModel.liveCourseVersions) {
            if (it.size > 1) {
                mCourseTreeListFragment?.showNewVersionLayout(it, liveCourseInfo.value?.version ?: 0)
            }
        }

        // Sharing needs AppConfig.isHJJY, non-null goods info and AliConfig.hideShare off. On
        // video pages the share button lives in the player, so the toolbar item only appears on
        // other page types. The menu listener returns false.
        observe(viewModel.liveGoodsInfo) {
            val showShare = AppConfig.isHJJY && it != null && !AliConfig.hideShare
            binding.videoView.setShowShare(showShare)

            binding.tool.run {
                val haveShare = this@VideoPageActivity.isVideo().not() && showShare
                if (haveShare && !inflateMenu) {
                    inflateMenu(R.menu.menu_share)
                    inflateMenu = true
                    setOnMenuItemClickListener { m ->
                        if (m.itemId == R.id.toolbar_share) {
                            openShare()
                        }
                        false
                    }
                }
                if (inflateMenu) {
                    menu.findItem(R.id.toolbar_share).isVisible = haveShare
                }
            }
        }

        observe(viewModel.liveQueNewTag) {
            // The new-question badge shows for any count above zero.
            binding.ivQueNew.setVisible(it > 0)
        }
        // The tip cannot be closed by back or outside touch, and BackPressOnTrueAction handles its
        // single button.
        observe(viewModel.liveExceptionTip) {
            XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(
                    TipPop(
                        this@VideoPageActivity,
                        "温馨提示",
                        it,
                        null,
                        "我知道了",
                        call = BackPressOnTrueAction(this@VideoPageActivity)
                    )
                )
                .show()
        }
        viewModel.loadData(true)
    }

    private fun startTimerCheck(courseInfo: CourseInfoData?) {
        // The user learning check only starts for video courses that are already open.
        if (courseInfo != null && courseInfo.isVideo && courseInfo.isOpenCourses) {
            MainServiceHold.ms?.checkUserLearn(false)
        }
    }

    private fun openShare() {
        if (binding.videoView.isFullScreen) {
        } else {
        }
    }

    private fun execPlayTask() {
        // Runs whatever action is currently stored in linkedTask.waitTask.
        viewModel.linkedTask.doWaitTask()
    }

    /**
     * Saves only for try-listen or opened courses, only when videoBean has a non-empty videoId,
     * and only when the node is a video, or this page is a video page and the node is audio. The
     * copy from VideoSingle.videoProgress gets the current second, and a second of 0 or less is
     * never saved.
     */
    private fun saveProgress() {
        if (!VideoSingle.isTryListen() && !VideoSingle.isOpenCourse()) {
            return
        }
        (VideoSingle.videoBean ?: return).run {
            val videoId = this.resouceVO?.videoId
            if (isEmpty(videoId)) return
            if (VideoSingle.playingInfo?.isVideo != true && (!this@VideoPageActivity.isVideo() || VideoSingle.playingInfo?.isAudio != true)) {
                return
            }
            VideoSingle.videoProgress?.run {
                val vp = this.copy()
                vp?.run {
                    val secTime = binding.videoView.getPlaySecTime()
                    if (secTime > 0) {
                        this.seeTime = secTime
                        viewModel.saveVideoProgress(this)
                    }
                }
            }
        }
    }

    /**
     * canPlay uses the same rule as saveProgress. changeVideo becomes false only when the clicked
     * courseware is already the playing one. Otherwise the outgoing progress is saved before
     * setPlayingData replaces it, and with no current node it stays true.
     */
    override fun clickCourse(course: WatListInfo, clickTree: Boolean) {
        mSelectPartsPop?.dismiss()

        RHJPlayViewExt.tvPlayPop?.clickCourseSuc()
        val canPlay = course.isVideo || (isVideo() && course.isAudio)
        var changeVideo = true
        if (canPlay) {
            VideoSingle.playingInfo?.run {
                changeVideo =
                    if (coursewareId == course.coursewareId) false else {
                        saveProgress()
                        true
                    }
            }
        }
        VideoSingle.setPlayingData(course)
        when {
            // An unopened public course always asks to be opened first, whatever kind of node was
            // clicked.
            isPublicCourse() && !isOpenCourses() -> {
                showOpenCourseDialog(false, null)
            }
            VideoSingle.isOpenCourse() || VideoSingle.isTryListen() -> when {
                // A tree click on the part already playing changes nothing, so playback is not
                // restarted.
                clickTree && canPlay && !changeVideo && binding.videoView.isPlaying -> {
                    // 课程树点击了正在播放的课
                }
                canPlay -> {
                    isFirst = true
                    playVideo()
                }
                // Live nodes leave this page. Both the playing and replay routes fill
                // LivePlayerUtils before navigating, and the replay route also hands over the full
                // node map from NodeHelper.
                course.isLive -> {
                    liveCourseInfo.value?.run {
                        val courseInfoBean = CourseInfoBean.convertByCourseInfoData(this)
                        val watListInfo = com.quamemex.fq.main.bean.WatListInfo.convertByNewWatListInfo(course)
                        when {
                            course.liveIsPlaying() -> {
                                LivePlayerUtils.getInstance().courseInfoBean = courseInfoBean
                                LivePlayerUtils.getInstance().watListInfo = watListInfo
                                ARouterUtils.gotoLiveDetailActivity(course, this)
                            }
                            course.liveIsPlayBack() -> {
                                val mapWatListInfo = NodeHelper.getCourseInfo(courseInfoBean)
                                LivePlayerUtils.getInstance().courseInfoBean = courseInfoBean
                                LivePlayerUtils.getInstance().watListInfo = watListInfo
                                LivePlayerUtils.getInstance().watListInfoList = mapWatListInfo
                                ARouterUtils.gotoLiveRePlayActivity(course, this)
                            }
                            course.liveIsEnd() -> {
                                this@VideoPageActivity.toast("直播已结束!")
                            }
                            else -> {
                                this@VideoPageActivity.toast("直播未开始!")
                            }
                        }
                    }
                }
                // Audio nodes go to the audio activity, and the course is given both as JSON and
                // as objects. On audio pages PlayProgressUtil is told this is a first play.
                course.isAudio -> {
                    liveCourseInfo.value?.run {
                        val courseInfoBean = CourseInfoBean.convertByCourseInfoData(this)
                        val courseInfoBeanStr = MApp.gson.toJson(courseInfoBean)
                        val watListInfo = com.quamemex.fq.main.bean.WatListInfo.convertByNewWatListInfo(course)
                        AudioPlayerUtils.getInstance().setCourseInfoBean(courseInfoBeanStr)
                        AudioPlayerUtils.getInstance()
                            .setAudioPlayInfo(courseInfoBean, watListInfo, null)
                        if (this@VideoPageActivity.isAudio()) {
                            PlayProgressUtil.setIsFirst(true)
                        }
                        ARouterUtils.goBigAudioActivity(0, 3)
                    }
                }
                course.isDoc -> {
                    openDoc(course)
                }
            }
            else -> {
                noNextVideo()
            }
        }
    }

    /**
     * Releases all Jzvd players, then shows an end state: complete for opened courses, try-listen
     * complete for try-listen, and otherwise the no-buy state with a toast when there are no
     * goods, or the buy popup whose callback opens the public-course dialog. The tree adapter's
     * popup flag is always cleared at the end.
     */
    private fun noNextVideo() {
        Jzvd.backPress()
        Jzvd.releaseAllVideos()
        when {
            VideoSingle.isOpenCourse() -> {
                binding.videoView.setStateLayout(RVideoStateType.STATE_PLAY_COMPLETE)
            }
            VideoSingle.isTryListen() -> {
                binding.videoView.setStateLayout(RVideoStateType.STATE_TRY_LISTEN_COMPLETE)
            }
            else -> {
                setVideoViewNoBuy()
                if (!canBuy()) {
                    toast("该课程暂未开通购买")
                } else {
                    liveCourseInfo.value?.run {
                        popBuy(
                            this@VideoPageActivity,
                            viewModel.liveGoodsInfo.value
                        ) {
                            showOpenCourseDialog(false, null)
                        }
                    }
                }
            }
        }

        mCourseTreeListFragment?.let { fragment ->
            val adapter = fragment.getAdapter()
            adapter.setVideoPop(false)
        }
    }

    /**
     * False when the goods info or its goodsId is null or empty.
     */
    private fun canBuy() = !isEmpty(viewModel.liveGoodsInfo.value?.goodsId)

    private fun setVideoViewNoBuy() {
        // An unopened public course shows only its cover image. Anything else gets the no-buy
        // state.
        if (isPublicCourse() && !isOpenCourses()) {
            binding.videoView.setStateLayout(RVideoStateType.STATE_ONLY_IMG)
            val imageView = binding.videoView.getStateImageView()
            display(imageView, liveCourseInfo.value?.coverUrl)
        } else {
            binding.videoView.setStateLayout(RVideoStateType.STATE_NO_BUY)
        }
    }

    override fun switchVersion(version: Int) {
        // Picking the current version does nothing. Otherwise players are released and the loading
        // view gets a switching tip before the view model saves the choice.
        if (version == liveCourseInfo.value?.version) {
            return
        }
        Jzvd.releaseAllVideos()
        getStateView(STATE_LOADING)?.setTip("切换版本中，请稍后~")
        viewModel.courseVersionsSave(version)
    }

    override fun checkQueNewTag() {
        viewModel.checkQueNewTag()
    }

    private fun openDoc(course: WatListInfo) {
        viewModel.openDoc(course)
    }

    override fun onResume() {
        Jzvd.goOnPlayOnResume()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.videoView.onDestroy()
        Jzvd.releaseAllVideos()
    }

    /**
     * A back press that Jzvd consumes stops here. Background play is only offered for a logged-in,
     * opened course under AppConfig.isHJJY while the video is playing. The dialog stores the
     * user's choice, a stored true skips the dialog next time, and every route except openBgPlay
     * runs checkUserLearn(true) before leaving.
     */
    override fun onBackPressed() {
        if (Jzvd.backPress()) {
            return
        }

        isExit = true

        if (isLogin() && VideoSingle.isOpenCourse() && AppConfig.isHJJY) {
            if (backCheckPlay) {
                if (!isRenderFirst && !videoPlayErr && !ClickUtils.isFastClick()) return
            }
            if (binding.videoView.isPlaying) {
                if (SmallVideoPlayerUtil.getIsOpenDialogBackGroundPlay()) {
                    HintPlayDialog(
                        this,
                        object : HintPlayDialog.CallBack {
                            override fun open() {
                                SmallVideoPlayerUtil.setPlayResourceBackPlay(true)
                                openBgPlay()
                            }

                            override fun notOpen() {
                                SmallVideoPlayerUtil.setPlayResourceBackPlay(false)
                                MainServiceHold.ms?.checkUserLearn(true)
                                finish()
                            }
                        },
                        R.style.dialog
                    ).show()
                    return
                } else {
                    if (SmallVideoPlayerUtil.getPlayResourceBackPlay()) {
                        openBgPlay()
                        return
                    }
                }
            }
        }
        MainServiceHold.ms?.checkUserLearn(true)
        super.onBackPressed()
    }

    /**
     * Hands the course JSON, progress with its open and try-listen flags, the current second,
     * goodsId and the speed index to the small-player utilities, sends live code 17 and then
     * leaves the page.
     */
    private fun openBgPlay() {
        liveCourseInfo.value?.run {
            val courseInfoBean = CourseInfoBean.convertByCourseInfoData(this)
            VideoPlayerUtils.getInstance().setCourseInfoBean(MApp.gson.toJson(courseInfoBean))
            VideoSingle.videoProgress?.apply {
                VideoPlayerUtils.getInstance()
                    .setVideoProgressBean(VideoProgressBean.convert(this).apply {
                        setIsOpenCourse(this@run.isOpenCourse)
                        setTryListen(this@run.tryListen)
                    })
            }
        }
        VideoPlayerUtils.getInstance()
            .setSmallPlayerProgress(binding.videoView.getPlaySecTime().toInt())
        VideoPlayerUtils.getInstance().videoProgressBean.goodsId = liveCourseInfo.value?.goodsId
        SmallVideoPlayerUtil.getInstance()
            .speedIndex = EAliVodSpeed.getSpeed(binding.videoView.curSpeed).index
        EvenBusUtils.senLiveCode(17)
        super.onBackPressed()
    }

    /**
     * An opening started from the download button goes on to the download. Otherwise the agreement
     * is fetched next, except for a live course in liveState 1.
     */
    private fun openPublicCourseSuc(courseInfo: CourseInfoData) {
        toast("课程已开通")
        mCourseTreeListFragment?.openPublicCourseSuc(VideoSingle.playingInfo)
        if (courseInfo.isClickDown) {
            downloadFun()
        } else {
            if (isLive() && courseInfo.liveState == 1) {

            } else {
                viewModel.getAgreementByCourseId()
            }
        }
    }

    /**
     * The cover or no-buy state is shown before the dialog. Accepting opens the course. Declining
     * shows the selected studyFree button and updates the full-screen setting.
     */
    fun showOpenCourseDialog(isClickDown: Boolean = false, coursewareId: String? = null) {
        setVideoViewNoBuy()
        popOpenCourseDialog {
            if (it) {
                viewModel.openPublicCourse(isClickDown, coursewareId)
            } else {
                binding.studyFree.isSelected = true
                binding.studyFree.setVisible(true)
                setEnableFullScreen()
            }
        }
    }

    private fun setEnableFullScreen() {
        liveCourseInfo.value?.run {
            // Full screen is allowed unless this is a public course that is not opened yet.
            binding.videoView.enableFullScreen = !isPublicCourse() || isOpenCourses
        }
    }

    /**
     * Unopened public courses get the dialog. On video pages an unopened course plays its current
     * node through linkedTask, an opened one fetches the agreement first, and a logged-in user
     * also loads versions. Other pages fetch the agreement unless the course is live and not
     * opened.
     */
    private fun handleNext(courseInfo: CourseInfoData) {
        if (courseInfo.isPublicCourse() && !courseInfo.isOpenCourses) {
            showOpenCourseDialog(false, null)
        } else if (isVideo()) {
            if (!courseInfo.isOpenCourses) {
                VideoSingle.playingInfo?.run {
                    viewModel.linkedTask.waitTask = {
                        clickCourse(this)
                    }
                    execPlayTask()
                }
            } else {
                viewModel.getAgreementByCourseId()
            }
            if (isLogin()) {
                viewModel.getCoursesVersions()
            }
        } else if (!isLive() || courseInfo.isOpenCourses) {
            viewModel.getAgreementByCourseId()
        }
    }

    /**
     * True means the next playVideo shows the first-frame cover with a title. It is cleared only
     * when the network is connected, so an offline attempt keeps it for later.
     */
    private var isFirst = true
    /**
     * Needs VideoSingle.videoProgress. The title falls back from part title to chapter name to
     * course name to "". findOneVideo reports whether a local file is used: true marks the tree
     * row 3, false marks it 0 and shows the update tip unless one is already showing.
     */
    private fun playVideo() {
        if (VideoSingle.videoProgress == null) {
            return
        }
        if (isFirst && NetUtils.isConn()) {
            if (!isPlayOnTv) {
                binding.videoView.firstFrame(
                    VideoSingle.playingInfo?.title
                        ?: VideoSingle.playingInfo?.chapterName
                        ?: liveCourseInfo.value?.courseName
                        ?: ""
                )
            }
            isFirst = false
        }
        viewModel.findOneVideo { isLocalFile ->
            mCourseTreeListFragment?.setDownLoadState(
                VideoSingle.playingInfo?.coursewareId,
                if (isLocalFile) 3 else 0
            )
            if (!isLocalFile) {
                if (localFileInvalidPop != null && localFileInvalidPop?.isShow == true) {
                    return@findOneVideo
                }
                localFileInvalidPop =
                    XPopup.Builder(this@VideoPageActivity).asCustom(
                        TipPop(
                            this@VideoPageActivity,
                            "课件内容已更新",
                            "该课件内容已更新，无法使用本地缓存课件进行学习",
                            "我知道了",
                            "下载最新课件",
                            call = DownloadOnTrueAction(this@VideoPageActivity)
                        )
                    ).show()
            }
        }
    }

    val isPlayOnTv get() = binding.videoView.isPlayOnTv

    fun downloadFun() {
        // A fast repeated click is ignored. An unopened public course opens the dialog with
        // isClickDown true, so the download resumes after opening. Otherwise the dialog gets a
        // copy of the course info.
        if (ClickUtils.isFastClick()) return
        liveCourseInfo.value?.run {
            if (isPublicCourse() && !isOpenCourses) {
                showOpenCourseDialog(true, null)
            } else {
                val courseInfoData = copy()
                VideoDownDialogFragment.newInstance(courseInfoData).show(supportFragmentManager, "")
            }
        }
    }

    private fun getCourseTitle(): String {
        // Prefers the courseName field, then the loaded course name, then "".
        return courseName.nullSafe(liveCourseInfo.value?.courseName.nullSafe(""))
    }

    /**
     * Runs on every course-info emission. studyFree is only ever hidden here, never shown.
     */
    private fun setCommonView(courseInfo: CourseInfoData) {
        binding.vcvInfo.setContent(courseInfo)
        if (courseInfo.isOpenCourses) {
            binding.studyFree.setVisible(false)
        }
        setEnableFullScreen()
    }

    private fun showUIByCourseType(courseInfo: CourseInfoData) {
        binding.run {
            videoView.setVisible(isVideo())
            if (isVideo()) {
                videoView.showRecordAsk = AppConfig.isHJJY
            }
            clLiveInfo.setVisible(isLive())
            // The shared container shows when either the video view or the live info is visible.
            clVideoLive.setVisible(videoView.isVisible || clLiveInfo.isVisible)
            if (isLive()) {
                if (isEmpty(courseInfo.liveImageUrl)) {
                    display(
                        ivLiveImg,
                        courseInfo.coverUrl,
                        ivHolder = com.welvoria.git.video.aliplayer.R.mipmap.bg_video
                    )
                } else {
                    // Uses the live image and falls back to the cover when it fails to load. An
                    // empty live image uses the cover directly.
                    Glide.with(this@VideoPageActivity).load(courseInfo.liveImageUrl)
                        .error(Glide.with(this@VideoPageActivity).load(courseInfo.coverUrl))
                        .into(ivLiveImg)
                }

                // 公开课是否选择学习
                if (courseInfo.isPublicCourse()) {
                    llLiveState.setVisible(VideoSingle.isOpenCourse())
                }
                liveEnd.setVisible(courseInfo.liveState == 5)
                // The state text is picked by modulo, so any liveState maps into the array. For
                // example, with 6 entries a liveState of 7 shows entry 1.
                liveState.text =
                    LiveStateType.STATE_TIP_ARR[courseInfo.liveState % LiveStateType.STATE_TIP_ARR.size]
                tvLiveTitle.text = courseInfo.liveCoursewareName.nullSafe("")
                tvLiveTitle.setVisible(courseInfo.liveState == 0 || courseInfo.liveState == 1)

                // liveStartTime is in seconds and is scaled to milliseconds for formatting. It is
                // shown only when liveState is 0 and the time is above zero.
                liveStartTime.setVisible(courseInfo.liveState == 0 && courseInfo.liveStartTime > 0)
                if (courseInfo.liveStartTime > 0) {
                    liveStartTime.text = "直播时间:  " +
                            TimeUtil.get().format(courseInfo.liveStartTime * 1000, "yyyy-MM-dd HH:mm")
                }

                tvLiveStartLearn.setVisible(courseInfo.liveState == 1)
                // Only a live session that is actually playing is opened. Anything else gets a
                // toast.
                tvLiveStartLearn.loginClick {
                    val livePlaying = viewModel.livePlaying
                    if (livePlaying != null && livePlaying.liveIsPlaying()) {
                        clickCourse(viewModel.livePlaying!!)
                    } else {
                        toast("未找到正在播放的直播")
                    }
                }
            }

            ivPic.setVisible(isAudio())
            toolBg.setVisible(isAudio())
            tvTitle.setVisible(false)
            tvTitle.text = getCourseTitle()
            // The top margin is set after ivPic is measured, because its height is only known then
            // and it only applies to audio pages.
            vcvInfo.setMargin { val params = this
                ivPic.afterMeasured {
                    params.topMargin = if (isAudio()) ivPic.height else 0
                }
            }
            vcvInfo.setTvDownOnClickListener {
                downloadFun()
            }
            toolBg.setMargin {
                topMargin = if (isAudio()) llTool.height else 0
            }
            tool.setNavigationIcon(
                if (isVideo()) com.welvoria.git.video.aliplayer.R.mipmap.ic_video_back
                else R.drawable.icon_black_gray
            )
            // On video pages the toolbar keeps a right margin of 75% of PopUtils' max width, so it
            // only covers the left part over the player. For example, 1080 gives 810.
            if (isVideo()) {
                val layoutParams = tool.layoutParams
                (layoutParams as ViewGroup.MarginLayoutParams).marginEnd =
                    (PopUtils.getMaxWidth(this@VideoPageActivity) * 0.75).toInt()
                tool.layoutParams = layoutParams
            }
            if (isAudio()) {
                this@VideoPageActivity.display(
                    ivPic,
                    courseInfo.coverUrl,
                )

                // The title bar counts as collapsed when less of the range is visible than the
                // toolbar height. For example, with range 600, toolbar 150 and offset -500, 100 <
                // 150 makes it dark. In night mode the status bar font is not changed.
                appbar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, i ->
                    val dark =
                        appbar.totalScrollRange - abs(i) < llTool.height && isAudio()
                    if (!isNight()) {
                        this@VideoPageActivity.statusBarDarkFont(dark)
                    }
                    tvTitle.setVisible(dark)
                })
            }
            ivRecordAsk.setOnClickListener {
                // Reads isAsk when clicked, so it follows the tab that is selected at that moment.
                clickRecordAsk(isAsk)
            }
        }
    }

    /**
     * Requires login. If showNeedBuy returns true the action stops, and its callback opens the
     * public-course dialog. A question carries the current second, version and courseware. A note
     * first loads the user's note count and then hands over to CustomNoteDialogAction.
     */
    private fun clickRecordAsk(isAsk: Boolean) {
        loginClick {
            liveCourseInfo.value?.run {
                if (showNeedBuy(
                        this@VideoPageActivity,
                        viewModel.liveGoodsInfo.value
                    ) {
                        showOpenCourseDialog(false, null)
                    }
                ) {
                    return@loginClick
                }
            }
            if (isAsk) {
                ARouterUtils.gotoCourseAskPostActivity(
                    AskBean().apply {
                        this.courseId = this@VideoPageActivity.courseId
                        progress = binding.videoView.getPlaySecTime().toInt()
                        version = VideoSingle.videoProgress?.version ?: 0
                        coursewareId = VideoSingle.videoProgress?.coursewareId
                    }
                )
            } else {
                VideoSingle.videoProgress?.run {
                    viewModel.getCourseNoteCountUser(
                        this.courseId,
                        this.coursewareId,
                        viewModel.repo.api,
                        CustomNoteDialogAction(this@VideoPageActivity)
                    )
                }
            }
        }
    }

    fun saveNote(categoryName: String?, des: String?) {
        val noteMap: HashMap<String, Any> = HashMap()
        noteMap["title"] = categoryName.toString() //笔记标题
        noteMap["noteContent"] = des.toString()

        if (isVideo()) {//视频则记录当前播放时间
            // videoTimePoint is stored in seconds, as returned by getPlaySecTime.
            noteMap["videoTimePoint"] = binding.videoView.getPlaySecTime()
        }
        VideoSingle.setNoteMap(noteMap)
        // The note list is refreshed only through the view model's completion callback.
        viewModel.saveNote(viewModel.repo.api, noteMap) {
            mVideoCustomNoteFragment?.refresh()
        }
    }

    private fun addFragments(courseInfo: CourseInfoData) {
        val title = ArrayList<String>()
        val fragments = ArrayList<Fragment>()
        // By operator precedence the intro tab always appears for type other than 1. For type 1 it
        // needs AppConfig.isHJJY off and a non-empty html, and its content falls back from html to
        // courseDetail to a fixed text.
        if (courseInfo.type != 1 || (courseInfo.type == 1 && !AppConfig.isHJJY) && !isEmpty(
                html
            )
        ) {
            title.add("课程介绍")
            fragments.add(ShopDetailWVFragment.newInstance(html ?: courseInfo.courseDetail.nullSafe("暂无介绍")))
        }
        // The tree tab's position, selected when the pager opens. For example, a type 2 video
        // course under AppConfig.isHJJY gets intro, tree, notes and questions, and index is 1.
        val index = fragments.size
        title.add("课程目录")
        mCourseTreeListFragment = CourseTreeListFragment.newInstance().apply {
            fragments.add(this)
        }
        if (AppConfig.isHJJY) {
            binding.ivRecordAsk.setVisible(!isLive())
            if (isLive()) {
                title.add("讲师介绍")
                mLiveTeacherFragment = LiveTeacherFragment.newInstance()
                mLiveTeacherFragment?.setTeacherId(courseInfo.lecturerId)
                fragments.add(mLiveTeacherFragment!!)
            } else {
                title.add("课程笔记")
                val thisActivity = this@VideoPageActivity
                VideoCustomNoteFragment.newInstance().apply {
                    this.setCourseInfoBean(courseInfo.courseId, courseInfo.type)
                    // The notes fragment reads the current position in milliseconds, as text.
                    this.setOnGetCurrentTimeListener {
                        (thisActivity.binding.videoView.getPlaySecTime() * 1000).toString()
                    }
                    mVideoCustomNoteFragment = this
                    fragments.add(this)
                }
                if (isVideo()) {
                    title.add("课程提问")
                    CourseAskListFragment.newInstance(courseId!!, courseInfo.version).apply {
                        mCourseAskListFragment = this
                        fragments.add(this)
                    }
                }
            }

        }
        // Keeps every tab alive, so nothing is recreated when switching tabs.
        binding.vpVideo.offscreenPageLimit = fragments.size
        val tabStatePagerAdapter =
            TabStatePagerAdapter(supportFragmentManager, fragments, title)
        binding.vpVideo.adapter = tabStatePagerAdapter
        binding.tabLayout.setupWithViewPager(binding.vpVideo)
        binding.vpVideo.currentItem = index
        // The listener is added only once. It indexes the fragments list from the call that
        // created it.
        if (pageChangeListener == null) {
            pageChangeListener = object : OnVPPageChangeListener {
                override fun onPageSelected(position: Int) {
                    isAsk = fragments[position] is CourseAskListFragment
                    binding.ivRecordAsk.setImageResource(
                        if (isAsk) R.drawable.course_ask
                        else R.drawable.note_edit
                    )
                }
            }
            binding.vpVideo.addOnPageChangeListener(pageChangeListener!!)
        }
        // The new-question badge is only checked when a question tab exists.
        if (mCourseAskListFragment != null) {
            checkQueNewTag()
        }
    }

    /**
     * Every String event reaches both handlers below, and this one only acts on "live_end".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun reFreshLiveState(data: String) {
        if ("live_end" == data) {
            returnFromLiveEnd = true
            // The page reloads 800 ms later, on the main thread.
            (GlobalScope.launch {
                delayedLiveReload(800L, this@VideoPageActivity)
            }).lifeRecycle(null, this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleSignState(signState: String) {
        // "success" clears any pending wait task before the agreement is accepted, and "failed"
        // closes the page. Other strings are ignored.
        when {
            "success" == signState -> {
                viewModel.linkedTask.waitTask = null
                viewModel.agreeAgreement()
            }
            "failed" == signState -> {
                finish()
            }
        }
    }

    override fun useEventBus(): Boolean = true
    override fun isTransStatusBar(): Boolean = true
}
