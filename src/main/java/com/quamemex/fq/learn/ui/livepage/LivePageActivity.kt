/*
 * Hosts a live course page: it checks the course handed over through LiveSingle, plays the live
 * stream in liveView with a danmaku overlay, and shows four tabbed fragments for chat, notices,
 * questions and notes. initView wires the player callbacks and the LiveData observers, then calls
 * viewModel.loadData. The liveLiveInfo result feeds playLive and the fragments and then requests
 * chat-room info, whose arrival starts SocketService or reconnects the chat. Socket traffic
 * returns as EvenLiveData events over EventBus, and detailMessage routes each LiveChatBean by its
 * cmd to danmaku, fragments, the online counter or page shutdown. channelId, toUserId and
 * peopleRoportion are set by the live-info observer and read by the later chat, gift and counter
 * code.
 */
package com.quamemex.fq.learn.ui.livepage

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.fragment.app.Fragment
import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import com.aliyun.player.source.UrlSource
import com.blankj.utilcode.util.KeyboardUtils
import com.gyf.immersionbar.ImmersionBar
import com.quamemex.fq.learn.ext.getCourseNoteCountUser
import com.quamemex.fq.learn.ext.saveNote
import com.quamemex.fq.learn.utils.LiveHelper
import com.quamemex.fq.main.R
import com.quamemex.fq.main.bean.CourseInfoBean
import com.quamemex.fq.main.bean.LiveChatBean
import com.quamemex.fq.main.databinding.ActivityLivePageBinding
import com.quamemex.fq.main.dialog.BottomGiftDialog
import com.quamemex.fq.main.dialog.EmotionInputDialog
import com.quamemex.fq.main.dialog.LiveHintPlayDialog
import com.quamemex.fq.main.dialog.MyNoteDialog
import com.quamemex.fq.main.evenBus.EvenLiveData
import com.quamemex.fq.main.service.SocketService
import com.quamemex.fq.main.ui.learn.fragment.VideoCustomNoteFragment
import com.quamemex.fq.main.utils.DanMuUtils
import com.quamemex.fq.main.utils.EvenBusUtils
import com.quamemex.fq.main.utils.LiveChatTextSpan
import com.quamemex.fq.main.video.fragment.live.LiveAskFragment
import com.quamemex.fq.main.video.fragment.live.LiveChatFragment
import com.quamemex.fq.main.video.fragment.live.LiveNoticeFragment
import com.quamemex.fq.main.video.model.AliVodPlayerConfig
import com.quamemex.fq.main.video.model.AliVodVideoInfo
import com.quamemex.fq.main.video.utils.LivePlayerUtils
import com.lxj.xpopup.XPopup
import com.welvoria.git.video.aliplayer.AliConfig
import com.welvoria.git.video.aliplayer.JZMediaLiveAli
import com.welvoria.ll.git.base_logic.MActivity
import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteBean
import com.welvoria.ll.git.base_logic.bean.learn.CourseInfoData
import com.welvoria.ll.git.base_logic.bean.learn.WatListInfo
import com.welvoria.ll.git.base_logic.bean.learn.live.LiveRoomInfo
import com.welvoria.ll.git.base_logic.bean.learn.live.PresentBean
import com.welvoria.ll.git.base_logic.config.AppConfig
import com.welvoria.ll.git.base_logic.event.SharedViewModel
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.isNight
import com.welvoria.ll.git.base_logic.ext.isShouldHideKeyboard
import com.welvoria.ll.git.base_logic.ext.loginClick
import com.welvoria.ll.git.base_logic.ext.nullSafe
import com.welvoria.ll.git.base_logic.ext.numFormatW
import com.welvoria.ll.git.base_logic.ext.setVisible
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.iface.OnVPPageChangeListener
import com.welvoria.ll.git.base_logic.pop.TipPop
import com.welvoria.ll.git.base_logic.showLoading
import com.welvoria.ll.git.base_logic.statusBarDarkFont
import com.welvoria.ll.git.base_logic.video.LiveClickImp
import com.welvoria.ll.git.base_logic.video.live.LiveSingle
import com.welvoria.ll.git.core.ClickUtils
import com.welvoria.ll.git.mvvm.extras.getRColor
import com.welvoria.ll.git.mvvm.extras.observe
import com.welvoria.ll.git.mvvm.extras.observeUnPeek
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import master.flame.danmaku.ui.widget.DanmakuView
import org.kodein.di.Copy
import org.kodein.di.DI
import org.kodein.di.LazyDI
import org.kodein.di.android.closestDI
import org.kodein.di.instance
import kotlin.math.ceil
import com.welvoria.ll.git.base_logic.R as RBase
import com.welvoria.git.video.aliplayer.R as RHJPlayer
import com.welvoria.ll.git.mvvm.R as RMvvm
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvoria.ll.git.base_logic.config.RConfig
import com.welvoria.ll.git.mvvm.state.STATE_CONTENT
import com.welvoria.ll.git.mvvm.state.STATE_ERROR
import com.welvoria.git.video.aliplayer.bean.enums.RVideoStateType

/**
 * Reached by router path and depends on LiveSingle.course and LiveSingle.courseInfo being filled
 * before it starts, since initView reads both and finishes when either is missing.
 */
@Route(path = RConfig.FtMain.LivePageActivity)
class LivePageActivity : MActivity<ActivityLivePageBinding>(), IAskLogic {
    override val layoutId: Int = R.layout.activity_live_page
    private val parentDI: DI by closestDI()

    /**
     * Builds a local container that extends the closest parent DI without caching copies and adds
     * livePageDIModule, so the viewModel below is resolved from this activity's own graph.
     */
    override val di: LazyDI by DI.lazy(false) {
        extend(parentDI, copy = Copy.NonCached)
        import(livePageDIModule)
    }

    override val viewModel: LivePageViewModel by instance()

    private lateinit var danMuUtils: DanMuUtils
    private var channelId: String? = null
    private var toUserId: String? = null
    /**
     * Multiplier applied to the raw online count in setOnLineNumber; the default of 1 shows the
     * count unchanged until live info supplies the room's ratio.
     */
    private var peopleRoportion = 1f
    /**
     * Last positive online count reported by the socket; it starts at 1, so the counter never
     * shows zero before the first report.
     */
    private var liveOnLineNumber = 1

    /**
     * True from startService until destroyLive; onResume only asks the socket to reconnect while
     * this is set.
     */
    private var isStartService = false
    /**
     * Set by a code 14 event so that the next chat-room info triggers connectChat instead of
     * starting the service a second time.
     */
    private var isServiceReplay = false
    /**
     * Set by cmd "13"; it then blocks code 14 reconnects and the background-play branch of
     * onBackPressed.
     */
    private var liveFinished = false

    private var danmakuView: DanmakuView? = null
    private var emotionInputDialog: EmotionInputDialog? = null
    private var mChatFragment: LiveChatFragment? = null
    private var mLiveNoticeFragment: LiveNoticeFragment? = null
    private var mLiveAskFragment: LiveAskFragment? = null
    private var mVideoCustomNoteFragment: VideoCustomNoteFragment? = null

    /**
     * Filled on the first gift click and reused afterwards, so the gift list is fetched at most
     * once per successful load.
     */
    internal val presentBeanList: MutableList<PresentBean> = arrayListOf()

    var course: WatListInfo? = null
    var courseInfo: CourseInfoData? = null

    /**
     * Reported through IAskLogic; it falls back to 0 when courseInfo or its version is null.
     */
    override val version: Int
        get() = courseInfo?.version ?: 0

    private lateinit var courseInfoBean: CourseInfoBean

    /**
     * Indexed by presentTag - 1 in detailMessage, so a gift tag of 1 uses the first icon id.
     */
    private val giftIds: IntArray by lazy { LiveHelper.getGiftId() }
    private var bottomGiftDialog: BottomGiftDialog? = null

    override fun isTransStatusBar(): Boolean = true
    override fun useEventBus(): Boolean = true
    override fun initView() {

        // The course, courseInfo, courseId and coursewareId must all be present; otherwise the
        // page toasts, finishes and returns before courseInfoBean or any view is set up.
        course = LiveSingle.course
        courseInfo = LiveSingle.courseInfo
        if (course == null || courseInfo == null || course?.courseId == null || course?.coursewareId == null) {
            toast("参数传递为空")
            finish()
            return
        }
        
        KeyboardUtils.fixAndroidBug5497(this)
        courseInfoBean = CourseInfoBean.convertByCourseInfoData(courseInfo)
        //是否正在直播
        course?.let {
            // Only a live that is currently playing hands its ids, state and version to the view
            // model; any other state finishes the page here.
            if (!it.liveIsPlaying()) {
                it.toast("直播已结束或未开始")
                finish()
                return
            } else {
                viewModel.initParams(
                    it.courseId, it.coursewareId, it.state,
                    courseInfo?.version
                )
            }
        }
        // Inflated without a parent; it is added into liveView further down and also driven by
        // danMuUtils.
        danmakuView =
            LayoutInflater.from(this).inflate(R.layout.layout_danmaku, null) as DanmakuView
        danMuUtils = DanMuUtils(this, danmakuView!!)
        binding.ivBack.setOnClickListener {
            if (!ClickUtils.isFastClick()) onBackPressed()
        }
        binding.liveView.setDecorView(window.decorView)
        // Tells liveView whether the device has a navigation bar, as reported by ImmersionBar.
        ImmersionBar.with(this).setOnBarListener {
            binding.liveView.setIsShowNavBar(it.hasNavigationBar())
        }
        binding.liveView.isQuamemex = AppConfig.isHJJY()
        binding.liveView.setRLiveClickListener(object : LiveClickImp {
            override fun onRenderingStart() {
                // Exceptions from initVideo are swallowed, so a failure there does not interrupt
                // rendering.
                try {
                    LivePlayerUtils.getInstance().initVideo(this@LivePageActivity)
                } catch (e: Exception) {
                }
            }

            override fun clickAsk() {
                showAskDialog(true)
            }

            override fun clickGift() {
                // On the first click the list is empty, so a loading hint is shown and the list is
                // fetched; the result is dropped if the activity was destroyed meanwhile. Later
                // clicks reuse the list and first clear each present's select flag so an earlier
                // choice is not preselected.
                if (ClickUtils.isFastClick()) return
                if (isEmpty(presentBeanList)) {
                    showLoading("请稍后")
                    viewModel.getGiftList {
                        if (isDestroyed) return@getGiftList
                        presentBeanList.clear()
                        presentBeanList.addAll(it)
                        showPresentDialog()
                    }
                } else {
                    for (present in presentBeanList) present.select = false
                    showPresentDialog()
                }
            }

            override fun danMuSwitch(open: Boolean, isClick: Boolean) {
                // The toast appears only for a user tap; both paths resync the danmaku layer with
                // liveView.showDanma().
                if (isClick) toast(if (open) "开启弹幕" else "关闭弹幕")
                danmaShowHide()
            }

            override fun controlVisible(isTop: Boolean, isVisible: Boolean) {
                // Only the top control bar changes danmaku transparency; bottom bar visibility is
                // ignored.
                if (isTop) danMuUtils.setTransparency(isVisible)
            }

            override fun popDanMuInput() {
                if (ClickUtils.isFastClick()) return
                // A fresh input dialog is created on every open; a sent message goes to the chat
                // fragment and the reference is cleared.
                emotionInputDialog = null
                emotionInputDialog = EmotionInputDialog(this@LivePageActivity)
                emotionInputDialog?.show()
                emotionInputDialog?.sendOnFullScreenSendMessageListener { msg ->
                    mChatFragment?.sendLiveMessage(msg)
                    emotionInputDialog = null
                }
            }

            override fun saveClarity(clarityDsc: String) {
                LivePlayerUtils.setLivePlaySetting(clarityDsc)
            }

            override fun clickRetry() {
                // When liveView cannot retry on its own, the whole page data is reloaded.
                if (!binding.liveView.retry()) viewModel.loadData(true)
            }

            override fun switchFullScreen(isFullScreen: Boolean) {
                danmaShowHide()
            }

            override fun onPause() {

            }

            override fun onCompletion() {

            }
        })
        with(binding) {
            danmakuView?.let { danmaku -> binding.liveView.addDanmaView(danmaku) }
            binding.liveView.showDanMu = true
            liveView.onCreate(LivePlayerUtils.getLiveDefinition())
            ivRecord.setOnClickListener {
                clickRecord()
            }
            observe(viewModel.loadState) { loadState ->
                if (loadState != STATE_CONTENT) {
                    ivBack.setImageResource(RBase.mipmap.ic_back)
                    statusBarDarkFont(!isNight())
                } else {
                    ivBack.setImageResource(RHJPlayer.mipmap.ic_video_back)
                    statusBarDarkFont(false)
                }
            }
            observe(viewModel.liveException) {
                // The error view shows the exception text and a retry hint before the state is
                // switched to error.
                getStateView(STATE_ERROR)?.setTip(it)
                getStateView(STATE_ERROR)?.setRetryTip("点击重试")
                viewModel.setLoadState(STATE_ERROR, true, true, true)
            }
            observe(viewModel.liveLiveInfo) {
                // playLive returns false only after it has already finished the page, so nothing
                // else runs then. On success the room ids and ratio are stored and pushed to the
                // fragments, and chat-room info is requested only if none is cached, so a repeated
                // live-info emission does not request it again.
                if (playLive(it)) {
                    channelId = it.liveRoomId
                    toUserId = it.doingLecturerId
                    peopleRoportion = it.displayRoportionOfPeople
                    it.welcomeWord?.let { welcomeWord ->
                        LiveSingle.LIVE_WELCOME_TEMPLATE = welcomeWord
                    }
                    mChatFragment?.setLiveInfo(toUserId, channelId, viewModel.courseId, courseInfoBean)
                    mLiveAskFragment?.setLiveRoomInfo(it)
                    mLiveNoticeFragment?.setLiveRoomInfo(it)
                    if (viewModel.liveChatRoomInfo.value == null)
                        viewModel.getChatRoomInfo(channelId)
                }
            }
            observe(viewModel.liveChatRoomInfo) { chatRoomInfo ->
                //这里先获取最近聊天人员，外部再初始化聊天室
                chatRoomInfo.host?.let { mChatFragment?.getRecentChatMsg(it) }
                if (isServiceReplay) connectChat() else startService()
            }
            // Any COURSE_PAUSE signal on the app-wide shared view model pauses the live player.
            val vm: SharedViewModel = MApp.vm!!
            observeUnPeek(vm.COURSE_PAUSE.data) {
                liveView.pause()
            }
            observe(viewModel.liveQueNewTag) {
                // A count above zero shows the new-question marker.
                ivQueNew.setVisible(it > 0)
            }
        }
        // The fragments are created before loadData is called, so the observers that forward live
        // info to them find them non-null.
        addFragments()
        viewModel.loadData(true)
    }

    private fun startService() {
        // Starts the socket service and posts the connect message 1000 ms later instead of
        // immediately.
        SocketService.startService(this)
        isStartService = true
        binding.liveView.postDelayed({ connectChat() }, 1000)
    }

    private fun connectChat() {
        // Carries the channel id and, when chat-room info is cached, its timestamp and chat URL;
        // without cached info only the channel id is sent.
        val liveChatBean = LiveChatBean()
        liveChatBean.channelId = channelId
        viewModel.liveChatRoomInfo.value?.let {
            liveChatBean.time = it.timestamp
            liveChatBean.addr = it.chatRoomUrl
        }
        // 2: 连接聊天室
        EvenBusUtils.setLiveMessage(2, liveChatBean)
    }

    override fun checkQueNewTag() {
        viewModel.checkQueNewTag()
    }

    override fun showAskDialog(isFull: Boolean) {
        // Takes a snapshot of the current video frame and passes the bitmap, together with isFull,
        // to the ask dialog through EvenBusUtils.
        binding.liveView.snapshot { bitmapImage, surfaceWidth, surfaceHeight ->
            EvenBusUtils.showAskDialogNew(isFull, bitmapImage, null)
        }
    }

    private fun clickRecord() {
        // Requires login, then fetches how many notes the user has for this courseware to number
        // the default title; for a course titled Math with 2 notes, the dialog opens with Math_3.
        // Confirming calls saveNote.
        loginClick {
            viewModel.getCourseNoteCountUser(
                viewModel.courseId,
                viewModel.coursewareId,
                viewModel.repo.api
            ) { contentCount ->
                val customNoteBean = CustomNoteBean()
                customNoteBean.title = "${course?.title.nullSafe("")}_${contentCount + 1}"
                val myNoteDialog = MyNoteDialog(this, null)
                myNoteDialog.setOnMyNoteClickListener(object : MyNoteDialog.OnMyNoteClickListener {
                    override fun onCancelClick() = Unit
                    override fun onSureClick(categoryName: String, des: String, url: String?, urlId: Int) =
                        saveNote(categoryName, des)
                })
                myNoteDialog.setTitle("新建课程笔记")
                myNoteDialog.setCustomNoteBean(customNoteBean)
                myNoteDialog.show()
            }

        }
    }

    internal fun saveNote(categoryName: String?, des: String?) {
        // The note parameters are stored in LiveSingle before the request; when the save call
        // reports back, the note tab is refreshed.
        val params = HashMap<String, Any>()
        params["title"] = categoryName.toString()
        params["noteContent"] = des.toString()
        LiveSingle.setNoteMap(params)
        viewModel.saveNote(viewModel.repo.api, params) { mVideoCustomNoteFragment?.refresh() }
    }

    private fun danmaShowHide() {
        // Keeps the danmaku layer in step with the player's own danmaku switch.
        danMuUtils.openControlDanmu(binding.liveView.showDanma())
    }

    private fun addFragments() {
        // Tab order is fixed: 0 chat, 1 notice, 2 ask, 3 note. setSlideTabTitle treats position 2
        // specially, and the record button is shown only on the tab titled "笔记".
        val titles = arrayOf("聊天", "通知", "提问", "笔记")
        mChatFragment = LiveChatFragment.newInstance()
        mLiveNoticeFragment = LiveNoticeFragment.newInstance()
        mLiveAskFragment = LiveAskFragment.newInstance()
        mVideoCustomNoteFragment = VideoCustomNoteFragment.newInstance().apply {
            // courseInfo was checked for null in initView before this method runs.
            setCourseInfoBean(this@LivePageActivity.courseInfo!!.courseId, this@LivePageActivity.courseInfo!!.type)
        }
        binding.stl.setViewPager(
            binding.viewPager, titles, this,
            arrayListOf<Fragment>(mChatFragment!!, mLiveNoticeFragment!!, mLiveAskFragment!!, mVideoCustomNoteFragment!!)
        )
        // With four pages, this keeps every fragment created while off screen.
        binding.viewPager.offscreenPageLimit = 4
        binding.viewPager.addOnPageChangeListener(object : OnVPPageChangeListener {
            override fun onPageSelected(position: Int) {
                binding.ivRecord.setVisible(titles[position] == "笔记")
            }
        })
        // Styles the badge view of each of the four tabs, skipping any tab without one.
        for (i in 0..3) {
            val msgView = binding.stl.getMsgView(i)
            if (msgView != null) {
                msgView.setBackgroundColor(getRColor(RBase.color.color_EA425A, this))
                msgView.setStrokeWidth(0)
                msgView.setTextSize(9f)
                msgView.setLines(1)
            }
        }
        // Runs one check for new questions at startup, which feeds liveQueNewTag.
        if (mLiveAskFragment != null) checkQueNewTag()
    }

    private fun playLive(liveInfo: LiveRoomInfo): Boolean {
        // Keeps the order of AliConfig.liveDefinitionArr, mapping each of the four known
        // definition names to its FLV pull URL; any other name is skipped. A missing pullUrl
        // leaves the map empty.
        val urlMap = LinkedHashMap<String, UrlSource>()
        val newPullUrl = liveInfo.pullUrl
        if (newPullUrl != null) {
            for (key in AliConfig.liveDefinitionArr) {
                when (key) {
                    "标清" -> {
                        val urlSource = UrlSource()
                        urlSource.setUri(newPullUrl.flvLsd)
                        urlMap[key] = urlSource
                    }
                    "高清" -> {
                        val urlSource = UrlSource()
                        urlSource.setUri(newPullUrl.flvLhd)
                        urlMap[key] = urlSource
                    }
                    "超清" -> {
                        val urlSource = UrlSource()
                        urlSource.setUri(newPullUrl.flvLud)
                        urlMap[key] = urlSource
                    }
                    "流畅" -> {
                        val urlSource = UrlSource()
                        urlSource.setUri(newPullUrl.flvLld)
                        urlMap[key] = urlSource
                    }
                }
            }
        }
        if (urlMap.isEmpty()) {
            // Without any URL the page toasts and finishes, and the false result tells the
            // live-info observer to stop.
            toast("未获取到播放数据，请稍后重试")
            finish()
            return false
        } else {
            // Plays through the JZMediaLiveAli engine with every definition in the map available,
            // then registers a separate video info that uses the lld pull URL and prefers the live
            // cover image over the course cover.
            val dataSource = JZDataSource(urlMap, liveInfo.liveTitle ?: "")
            binding.liveView.setUp(dataSource, binding.liveView.get_screen(), JZMediaLiveAli::class.java)
            binding.liveView.startVideoAfterPreloading()
            val aliVodVideoInfo = AliVodVideoInfo()
            aliVodVideoInfo.title = liveInfo.liveTitle ?: ""
            aliVodVideoInfo.coverUrl = courseInfo?.liveImageUrl ?: courseInfo?.coverUrl
            val urlSource = UrlSource()
            urlSource.setUri(liveInfo.pullUrl?.lld)
            aliVodVideoInfo.urlSource = urlSource
            LivePlayerUtils.getInstance().setAliVodVideoInfo(aliVodVideoInfo)
        }
        return true
    }

    internal fun showPresentDialog() {
        // A new dialog is built on every call, so it always gets the current lecturer, channel and
        // gift list.
        bottomGiftDialog = null
        bottomGiftDialog = BottomGiftDialog(
            this,
            true,
            presentBeanList,
            toUserId,
            channelId,
            viewModel.courseId,
            courseInfoBean,
            null
        )
        bottomGiftDialog?.setOnClickPresentListener { present ->
            val liveChatBean = LiveChatBean()
            // A chosen gift is sent as cmd "2" with msgType 3 and the current time; msgType 3 is
            // the branch of detailMessage that draws gift danmaku.
            liveChatBean.cmd = "2"
            liveChatBean.msgType = 3
            liveChatBean.present = present
            liveChatBean.time = System.currentTimeMillis()
            EvenBusUtils.sendLiveMessage(liveChatBean)
        }
        bottomGiftDialog?.show()
    }

    /**
     * 事件分发
     * 按下时若点击位置应收起键盘，则关闭聊天底部面板和键盘
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = this@LivePageActivity.currentFocus
            if (mChatFragment != null && mChatFragment!!.isVisible && view != null && view.isShouldHideKeyboard(ev)) {
                mChatFragment?.closeBottomAndKeyboard()
            }
            super.dispatchTouchEvent(ev)
        } else {
            // For every action other than ACTION_DOWN, the window gets the event first and
            // onTouchEvent is the fallback, as in the base dispatch.
            if (window.superDispatchTouchEvent(ev)) {
                true
            } else onTouchEvent(ev)
        }
    }

    override fun onResume() {
        // Playback resumes before super; the socket is asked to reconnect with code 8 only when
        // the service was started and chat-room info exists.
        Jzvd.goOnPlayOnResume()
        super.onResume()
        if (isStartService && viewModel.liveChatRoomInfo.value != null) {
            EvenBusUtils.connectSocket(8)
        }
    }

    override fun onPause() {
        super.onPause()
        // Playback is paused after the base pause has run.
        Jzvd.goOnPlayOnPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The socket and danmaku are torn down before the player view and all Jzvd players are
        // released.
        destroyLive()
        binding.liveView.onDestroy()
        //释放所有
        Jzvd.releaseAllVideos()
    }

    override fun onBackPressed() {
        // A press handled by Jzvd ends here. While live playback continues, the player gets a live
        // config; if the background-play hint flag is set, the hint is shown once, the flag is
        // cleared and the page stays open; otherwise, with background play enabled, audio playback
        // starts and code 9 is sent before the page closes.
        if (Jzvd.backPress()) return
        if (binding.liveView.isPlaying && !liveFinished) {
            val videoPlayer = LivePlayerUtils.getInstance().videoPlayer
            val playerConfig = AliVodPlayerConfig()
            playerConfig.setLive(true)
            videoPlayer.setPlayerConfig(playerConfig)
            if (LivePlayerUtils.getIsOpenDialogBackGroundPlay()) {
                LiveHintPlayDialog(this).show()
                LivePlayerUtils.setIsOpenDialogBackGroundPlay(false)
                return
            } else if (LivePlayerUtils.getLiveBackPlay()) {
                LivePlayerUtils.getInstance().audioPlay()
                EvenBusUtils.senLiveCode(9)
            }
        }
        super.onBackPressed()
    }

    private fun destroyLive() {
        // Danmaku release errors are only printed, so the socket disconnect (code 3) and the
        // service stop still run.
        try {
            danmakuView?.release()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        EvenBusUtils.connectSocket(3)
        SocketService.stopService(this)
        // Clearing both flags keeps a later onResume or chat-room info from reconnecting.
        isStartService = false
        isServiceReplay = false
    }

    /**
     * Runs on the main thread; only codes 5, 7 and 14 are handled and every other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EvenLiveData) {
        when (event.liveCode) {
            5 -> event.liveChatBean?.let { detailMessage(it) }
            7 -> event.liveTabMegBean?.run { setSlideTabTitle(this.position, this.count, this.isShow) }
            14 -> {
                // After the live has ended, no new chat-room request is made.
                if (liveFinished) return
                viewModel.getChatRoomInfo(channelId)
                //重连聊天室
                isServiceReplay = true
            }
        }
    }

    /**
     * 处理消息内容
     *
     * @param liveChatBean 对象
     */
    private fun detailMessage(liveChatBean: LiveChatBean) {
        // Stamps the cached room host on the message, and requests chat-room info if none has
        // arrived yet.
        viewModel.liveChatRoomInfo.value?.host?.let { liveChatBean.host = it }
        if (viewModel.liveChatRoomInfo.value == null) viewModel.getChatRoomInfo(channelId)
        // Messages with cmd "10" never reach danmaku. Text messages (msgType 1) are skipped when
        // empty and shown in the theme color for the user's own messages, white otherwise. Gifts
        // (msgType 3) fill the sender into LIVE_WELCOME_PRESENT and use the icon at presentTag -
        // 1, so tag 2 uses giftIds[1].
        if (liveChatBean.cmd != "10") {
            when (liveChatBean.msgType) {
                1 -> {
                    if (isEmpty(liveChatBean.content)) return // 消息为空
                    danMuUtils.addDanmaku(liveChatBean.content, if (liveChatBean.isSelf) RMvvm.color.theme else RBase.color.white)
                }
                3 -> {
                    val presentTag = liveChatBean.present.presentTag
                    danMuUtils.addGift(
                        LiveChatTextSpan.replaceTextSpan(
                            LiveSingle.LIVE_WELCOME_PRESENT,
                            liveChatBean.sender
                        ).toString(), liveChatBean.present.getpNum(), giftIds[presentTag - 1]
                    )
                }
            }
        }
        // Every message updates the chat keyboard, which receives true only when forbidden is 1.
        mChatFragment?.setChatKeyBoard(liveChatBean.forbidden == 1)
        when (liveChatBean.cmd) {
            "0", "2" -> mChatFragment?.sendChatMessage(liveChatBean)
            "1" -> {
                // Updates the counter, and echoes the message into chat only for the user's own
                // message.
                setOnLineNumber(liveChatBean)
                if (liveChatBean.isSelf) {
                    mChatFragment?.sendChatMessage(liveChatBean)
                }
            }
            "3" -> {
                mLiveNoticeFragment?.setNoticeMessage(liveChatBean)
                mChatFragment?.sendChatMessage(liveChatBean)
            }
            "4" -> setOnLineNumber(liveChatBean)
            "10" -> mChatFragment?.delChatMessage(liveChatBean.content)
            "11" -> {
                // Shows the message text, destroys the shared player and closes the page.
                toast(liveChatBean.content)
                LivePlayerUtils.getInstance().onDestory()
                finish()
            }
            "12" -> {
                mChatFragment?.showCar()   //礼物刷屏
                mLiveAskFragment?.showCar()
            }
            "13" -> {
                // Set first, so later code 14 events and the back press from the dialog skip their
                // live-only steps. The players are released, the view shows play complete, the
                // socket disconnects, and the dialog cannot be dismissed except through its
                // button.
                liveFinished = true
                //释放所有
                Jzvd.backPress()
                Jzvd.releaseAllVideos()
                binding.liveView.setStateLayout(RVideoStateType.STATE_PLAY_COMPLETE)
                EvenBusUtils.connectSocket(3)
                XPopup.Builder(this)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .asCustom(TipPop(this, "直播结束", "直播已经结束，感谢您的观看!", null, "确定") {
                        // The button posts a sticky "live_end" event before leaving through
                        // onBackPressed.
                        EventBus.getDefault().postSticky("live_end")
                        onBackPressed()
                    }).show()
            }
            "7" -> {
                // Shows a fixed toast, destroys the shared player and closes the page.
                toast("您已被踢出直播间，请稍后再试!")
                LivePlayerUtils.getInstance().onDestory()
                finish()
            }
            "9" -> {
                // Only question messages for this channel and this courseware reach the ask tab.
                if (liveChatBean.channelId == channelId && liveChatBean.coursewareId == viewModel.coursewareId) {
                    mLiveAskFragment?.setAskMessage(liveChatBean)
                }
            }
            else -> {
            }
        }
    }

    /**
     * 设置标签页的消息提示
     *
     * @param position 对应的位置
     * @param count    个数
     * @param isShow   是否显示
     */
    private fun setSlideTabTitle(position: Int, count: Int, isShow: Boolean) {
        // Position 2, the ask tab, shows the text "new" with its own padding and margin instead of
        // a count; other tabs show the given count.
        if (isShow) {
            if (position == 2) {
                val msgView = binding.stl.getMsgView(position)
                msgView.setVisibility(View.VISIBLE)
                msgView.text = "new"
                msgView.setPadding(8, 0, 8, 4)
                binding.stl.setMsgMargin(position, 33f, 8f)
            } else {
                binding.stl.showMsg(position, count)
                binding.stl.setMsgMargin(position, 30f, 8f)
            }
        } else {
            if (position == 2) binding.stl.getMsgView(position).setVisibility(View.GONE) else binding.stl.hideMsg(position)
        }
    }

    private fun setOnLineNumber(chatBean: LiveChatBean?) {
        // Only a positive count replaces the stored one. The shown number is ceil(count × ratio):
        // 37 online with a ratio of 2.5 gives 92.5, shown as 93 and formatted by numFormatW. A
        // result of 0 or less, as with a zero ratio, shows "1".
        if (chatBean != null && chatBean.online > 0) liveOnLineNumber = chatBean.online
        val onlineNumber: Int = (ceil((liveOnLineNumber * peopleRoportion).toDouble())).toInt()
        binding.liveView.setPeopleNum(if (onlineNumber > 0) onlineNumber.numFormatW() else "1")
    }
}
