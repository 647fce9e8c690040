/*
 * Extends the JzvdStd player view with its own top and bottom bars, a state overlay, loading and
 * clarity tips, a screen lock and screen projection to a TV. The base player's state callbacks
 * (changeUiTo*) go through changeUiByScreen to setAllControlsVisibility. That method hides or
 * shows the state overlay and routes toolbar visibility through showHideToolControls, which
 * applies the lock and back-only rules. Projection calls are forwarded to the media interface
 * whenever it is a JZMediaAli. init must bind the views before anything else touches them, and the
 * owner should call onDestroy to stop the orientation listener and the shared timers.
 */
package com.welvoria.git.video.aliplayer

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.text.Html
import android.util.AttributeSet
import android.view.Surface
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.jzvd.JZDataSource
import cn.jzvd.JZMediaInterface
import cn.jzvd.JZUtils
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import cn.jzvd.config.JZConfig
import cn.jzvd.enums.JZScreenType
import cn.jzvd.ext.findViews
import cn.jzvd.ext.loge
import cn.jzvd.ext.setImageResource

import com.aliyun.player.aliplayerscreenprojection.bean.AliPlayerScreenProjectDev
import com.aliyun.player.bean.ErrorInfo
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.welvoria.git.video.aliplayer.bean.enums.RVideoStateType
import com.lxj.xpopup.interfaces.SimpleCallback
import com.welvoria.git.video.aliplayer.ext.askService
import com.welvoria.git.video.aliplayer.ext.atOnceBuy
import com.welvoria.git.video.aliplayer.ext.getDrawable
import com.welvoria.git.video.aliplayer.ext.getFirstFrameStateTitle
import com.welvoria.git.video.aliplayer.ext.getStatusHeight
import com.welvoria.git.video.aliplayer.ext.getString
import com.welvoria.git.video.aliplayer.ext.getTips
import com.welvoria.git.video.aliplayer.ext.notBuyTip
import com.welvoria.git.video.aliplayer.ext.playOver
import com.welvoria.git.video.aliplayer.ext.playOverTg
import com.welvoria.git.video.aliplayer.ext.runOnUIThread
import com.welvoria.git.video.aliplayer.ext.tryListenOver
import com.welvoria.git.video.aliplayer.ext.tryListenOverTg
import com.welvoria.git.video.aliplayer.ext.wifiTip
import com.welvoria.git.video.aliplayer.listeners.RPlayClickListener
import com.welvoria.git.video.aliplayer.listeners.RVideoClickListener
import com.welvoria.git.video.aliplayer.listeners.ScreenOrientationListener
import com.welvoria.git.video.aliplayer.listeners.TvPlayListener
import com.welvoria.git.video.aliplayer.pop.VideoSharePop
import com.welvoria.git.video.aliplayer.utils.AnimUtil
import com.welvoria.git.video.aliplayer.utils.DelayUtils
import com.welvoria.git.video.aliplayer.utils.VideoTimerUtils
import com.welvoria.git.video.aliplayer.widget.DYLoadingView
import com.ruffian.library.widget.RTextView

import java.util.Timer
import java.util.TimerTask

abstract class RHJPlayView : JzvdStd, HJPlay {

    /**
     * Holds the current visibility of the share buttons; setShowShare compares against it and
     * returns early when nothing changes.
     */
    var enableShare = false

    protected lateinit var vStatus: View
    private lateinit var tvMusicTitle: TextView
    private lateinit var tvRetryTip: TextView
    private lateinit var flMusic: View

    /**
     * Records which side the navigation bar sits on in landscape. setIsShowNavBar uses it to
     * choose which side gets padding and which parent edge vStatus aligns to.
     */
    private var navAtRight = true

    /**
     * Rotation 90 means the navigation bar sits at the right; only the two landscape rotations
     * re-apply padding, so other readings update navAtRight without relayout.
     */
    private val orListener = ScreenOrientationListener(context).apply {
        setOnOrientationChangedListener {
            val right = it == Surface.ROTATION_90
            if (navAtRight != right) {
                navAtRight = right
                if (listOf(Surface.ROTATION_90, Surface.ROTATION_270).contains(it))
                    setIsShowNavBar(isShowNavigationBar)
            }
        }
    }

    /**
     * A new Timer is created every time the lock auto-hide is scheduled, and any previous one is
     * cancelled before it is replaced.
     */
    private var mDismissLockViewTimer: Timer? = null
    private var mDismissLockViewTimerTask: DismissLockViewTimerTask? = null
    /**
     * Set from the rvv_atTop attribute. When true, init grows the mini top bar by the status-bar
     * height or by topPadding.
     */
    private var atTop = true
    var enableFullScreen = true;
    private var showStatus = true
    protected var themeColorStr = "#EA425A"
    /**
     * Parsed once from the initial themeColorStr. Later changes to themeColorStr reach the HTML
     * tips, which read the string, but they do not change this value.
     */
    protected val themeColor = Color.parseColor(themeColorStr)
    protected lateinit var tvTitles: List<TextView>
    protected lateinit var tvClaritys: List<TextView>
    protected lateinit var dyLoading: DYLoadingView
    protected lateinit var llLoadingWrapper: View
    protected lateinit var tvCacheProgress: TextView

    protected lateinit var rlRoot: RelativeLayout
    private lateinit var dyLoadingState: DYLoadingView
    private lateinit var llStateTips: View
    private lateinit var ivStateCover: ImageView
    private lateinit var tvStateTip: TextView
    private lateinit var tvStateTitle: TextView
    private lateinit var tvLook: TextView
    private lateinit var spaceState: View
    private lateinit var tvBuy: TextView
    private lateinit var state_layout: View
    private lateinit var llStateBtns: View

    //顶部提示
    protected lateinit var tvTopTip: RTextView
    private lateinit var video_control_layout: View
    private lateinit var layout_mini_top: View
    private lateinit var layout_full_top: View
    private lateinit var layout_mini_bot: View
    private lateinit var layout_full_bot: View
    private lateinit var cbLock: CheckBox

    private lateinit var backFullError: View

    //分享框
    private var sharePop: VideoSharePop? = null

    /*
    * 切换到投屏
    * */
    var switch2TVListener: (() -> Unit)? = null

    //绑定事件监听器  视频  直播区分
    override var listenerPlay: RPlayClickListener? = null
    override var tvPlayListener: TvPlayListener? = null
    /**
     * Chooses between the two text sets of the state overlay, and controls whether the "look"
     * button is shown there.
     */
    override var isQuamemex = true
    /**
     * When true, the slow-network tip in onLoadingBegin is suppressed, since no lower clarity is
     * available to suggest.
     */
    var isLowestClarity = false
    override var looping = false
    override var playEndPause = false

    override var isMusic = false
    /**
     * Remembered so that orientation changes and full-screen switches can re-apply the same
     * navigation bar choice.
     */
    protected var isShowNavigationBar = false

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * After the base setup, any leftover top tip is hidden and every title view gets the new
     * source's title.
     */
    override fun setUp(jzDataSource: JZDataSource, screen: Int, mediaInterfaceClass: Class<out JZMediaInterface>) {
        super.setUp(jzDataSource, screen, mediaInterfaceClass)
        tvTopTip.visibility = View.GONE
        for (it in tvTitles) {
            it.text = jzDataSource.title
        }
    }

    /**
     * The padding is nonzero only in full screen with the bar shown. Example: full screen,
     * navAtRight true, bar height 126px gives left 0 and right 126, and vStatus moves to the start
     * edge, away from the bar. Outside full screen both paddings are 0, but the vStatus rules are
     * still flipped.
     */
    fun setIsShowNavBar(isShow: Boolean) {
        this.isShowNavigationBar = isShow
        val nav = if (isFullScreen && isShow) JZUtils.getNavigationBarHeight(context) else 0
        rlRoot.setPadding(
            if (navAtRight) 0 else nav,
            0,
            if (navAtRight) nav else 0,
            0
        )
        vStatus.let {
            it.layoutParams =
                (it.layoutParams as RelativeLayout.LayoutParams).apply {
                    // The old edge rule is removed first; otherwise the rule from the previous
                    // orientation would stay next to the new one.
                    removeRule(if (navAtRight) RelativeLayout.ALIGN_PARENT_END else RelativeLayout.ALIGN_PARENT_START)
                    addRule(if (navAtRight) RelativeLayout.ALIGN_PARENT_START else RelativeLayout.ALIGN_PARENT_END)
                }
        }
    }

    /**
     * The orientation listener runs only while the host activity requests sensor landscape. If no
     * activity is found, the listener is left as it was.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        JZUtils.scanForActivity(context)?.let { activity ->
            if (activity.requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                orListener.enable()
            } else {
                orListener.disable()
            }
        }
    }

    /**
     * Binds every lateinit view. Any method that touches these fields before this runs would
     * throw.
     */
    override fun init(context: Context) {
        super.init(context)
        rlRoot = findViewById(R.id.rlRoot)
        vStatus = findViewById(R.id.vStatus)
        flMusic = findViewById(R.id.flMusic)
        tvMusicTitle = findViewById(R.id.tvMusicTitle)
        tvRetryTip = findViewById(R.id.tvRetryTip)

        tvTitles = findViews<TextView>(titleIds())
        tvClaritys = findViews<TextView>(clarityIds())
        state_layout = findViewById(R.id.state_layout)
        llStateTips = findViewById(R.id.llStateTips)
        ivStateCover = findViewById(R.id.ivStateCover)
        tvStateTitle = findViewById(R.id.tvStateTitle)
        tvStateTip = findViewById(R.id.tvStateTip)
        dyLoadingState = findViewById(R.id.dyLoadingState)
        llStateBtns = findViewById(R.id.llStateBtns)
        tvLook = findViewById(R.id.tvLook)
        spaceState = findViewById(R.id.spaceState)
        tvBuy = findViewById(R.id.tvBuy)
        llLoadingWrapper = findViewById(R.id.llLoadingWrapper)
        dyLoading = findViewById(R.id.dyLoading)
        tvCacheProgress = findViewById(R.id.tvCacheProgress)
        tvTopTip = findViewById<RTextView>(R.id.tvTopTip)

        video_control_layout = findViewById(R.id.video_control_layout)
        layout_mini_top = findViewById(R.id.layout_mini_top)
        layout_full_top = findViewById(R.id.layout_full_top)
        layout_mini_bot = findViewById(R.id.layout_mini_bot)
        layout_full_bot = findViewById(R.id.layout_full_bot)
        cbLock = findViewById(R.id.cbLock)
        backFullError = findViewById(R.id.backFullError)

        backFullError.setOnClickListener {
            clickBack()
        }

        // Deferred with post so the change runs on already assigned layout params. Example: a 44px
        // bar with a 24px status bar and topPadding 0 becomes 68px.
        if (atTop) {
            post {
                layout_mini_top.layoutParams = layout_mini_top.layoutParams.apply {
                    height += if (topPadding == 0) context.getStatusHeight() else topPadding
                }
            }
        }
        if (showStatus) JZUtils.showStatusBar(context)

        // Checking the box locks the controls. Unchecking it also cancels any pending lock
        // auto-hide, and resetToolShow then redraws the bars under the new lock state.
        cbLock.setOnCheckedChangeListener { _, isChecked ->
            setLock(isChecked)
            if (!isChecked) cancelGoneLock()
            resetToolShow()
        }
        initMiniFullVisible()

        // This view becomes the click listener for share, ask, clarity and TV-switch views, and
        // onClick sorts the clicks by id.
        for (it in findViews<View>(
            mutableListOf(R.id.shareClickMini, R.id.shareClickFull, R.id.ivAsk) + clarityIds() + switchTvPlayIds()
        )) {
            it.setOnClickListener(this)
        }

        // vStatus is given a width equal to the status-bar height, so it can act as a side strip
        // in landscape.
        vStatus.let {
            it.layoutParams = it.layoutParams.apply { width = JZUtils.getStatusBarHeight(context) }
        }
    }

    fun showTvPlay() {
        for (it in findViews<View>(switchTvPlayIds())) {
            it.visibility = View.VISIBLE
        }
    }

    /**
     * Ids in needHideToolClickViews (clarity by default) hide both bars, and any other click
     * restarts the auto-dismiss timer. Clarity and TV-switch clicks return right after their
     * action.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        //点击后需要隐藏工具栏的控件
        if (needHideToolClickViews().contains(v.id)) {
            showHideToolControls(View.INVISIBLE, View.INVISIBLE)
        } else startDismissControlViewTimer()
        when (v.id) {
            R.id.shareClickMini -> listenerPlay?.clickShare()
            R.id.shareClickFull -> popShare()
            R.id.ivAsk -> listenerPlay?.clickAsk()
        }
        if (clarityIds().contains(v.id)) {
            clickClarity()
            return
        }
        if (switchTvPlayIds().contains(v.id)) {
            switchPhoneToTV()
            return
        }

    }

    /**
     * Subclasses can widen the set of ids whose click hides the toolbars.
     */
    open fun needHideToolClickViews(): List<Int> {
        return clarityIds()
    }

    /**
     * Stops the orientation listener, cancels the lock timer, and cancels the tasks held by
     * VideoTimerUtils and DelayUtils.
     */
    open fun onDestroy() {
        orListener.disable()
        cancelGoneLock()
        VideoTimerUtils.cancelTask()
        DelayUtils.cancelTimer()
        DelayUtils.cancelDelayTimer()
    }

    /**
     * Runs on the Timer's own thread; dismissLockView posts the actual view change back to the UI
     * thread.
     */
    inner class DismissLockViewTimerTask : TimerTask() {
        override fun run() {
            dismissLockView()
        }
    }

    fun getStateImageView(): ImageView {
        return ivStateCover
    }

    /**
     * The audio text wins first, then the live text when this view is an HJLive, and the video
     * text otherwise.
     */
    private fun getRetryTip(): String? {
        return getString(
            if (isMusic) cn.jzvd.R.string.audio_loading_failed
            else
                if (this is HJLive) cn.jzvd.R.string.live_loading_failed
                else cn.jzvd.R.string.video_loading_failed
        )
    }

    /**
     * Refreshes only the retry text, since isMusic or the live type may differ for the new media
     * interface.
     */
    override fun configMediaInterface(mediaInterface: JZMediaInterface?) {
        tvRetryTip.text = getRetryTip()
    }

    /**
     * The switch listener is invoked before the base class performs the switch.
     */
    override fun switchPhoneToTV() {
        switch2TVListener?.invoke()
        super.switchPhoneToTV()
    }

    /**
     * The callback stays after a search, so a later searchDevices call with no argument reports to
     * the previous callback.
     */
    private var searchDevicesCall: ((devs: List<AliPlayerScreenProjectDev>) -> Unit)? = null

    fun setSearchDevicesCall(call: ((devs: List<AliPlayerScreenProjectDev>) -> Unit)?) {
        searchDevicesCall = call
    }

    override fun onDevSearchStart() {
    }

    /**
     * Does nothing when the media interface is not a JZMediaAli. Results come back later through
     * onDevSearchStop.
     */
    fun searchDevices(call: ((devs: List<AliPlayerScreenProjectDev>) -> Unit)? = null) {
        call?.let { setSearchDevicesCall(it) }
        (aliMedia())?.searchDevices()
    }

    /**
     * A null device list is delivered as an empty list, so callers never receive null.
     */
    override fun onDevSearchStop(list: List<AliPlayerScreenProjectDev>?) {
        searchDevicesCall?.invoke(list ?: emptyList())
    }

    fun selectDevice(dev: AliPlayerScreenProjectDev) {
        aliMedia()?.selectDevice(dev)
    }

    override fun onTvPlay() {
        aliMedia()?.onTvPlay()
    }

    override fun closeTvPlay() {
        aliMedia()?.closeTvPlay()
    }

    /**
     * isMusic is taken from the JZMediaAli when one exists; otherwise the current flag stays. The
     * music title falls back to a fixed label when there is no data source.
     */
    open fun changeMusicUI() {
        aliMedia()?.let {
            isMusic = it.isMusic
        }
        tvRetryTip.text = getRetryTip()
        flMusic.visibility = if (isMusic) VISIBLE else GONE
        if (isMusic) tvMusicTitle.text = jzDataSource?.title ?: "音频"
    }

    /**
     * After the base exit, the mini/full layouts are swapped and the listener is told. The
     * navigation padding is then re-applied, and it drops to 0 because the view is no longer full
     * screen.
     */
    override fun exitFullScreen() {
        super.exitFullScreen()
        changeUIByFull()
        listenerPlay?.switchFullScreen(false)
        setIsShowNavBar(isShowNavigationBar)
    }

    /**
     * 大小屏切换，点击播放全屏按钮后
     */
    override fun gotoFullScreen() {
        // When full screen is disabled, nothing switches and only the navigation padding is
        // re-applied.
        if (enableFullScreen) {
            super.gotoFullScreen()
            changeUIByFull()
            listenerPlay?.switchFullScreen(true)
        }
        setIsShowNavBar(isShowNavigationBar)
    }

    /**
     * 预览小屏和全屏状态下的UI设置
     */
    private fun initMiniFullVisible() {
        // The mini and full bars are exact opposites: exactly one pair is visible for the current
        // screen mode.
        layout_mini_top.visibility = if (isFullScreen) GONE else VISIBLE
        layout_mini_bot.visibility = if (isFullScreen) GONE else VISIBLE
        layout_full_top.visibility = if (isFullScreen) VISIBLE else GONE
        layout_full_bot.visibility = if (isFullScreen) VISIBLE else GONE
    }

    /**
     * The loading animation is restarted or stopped to match the wrapper, because the wrapper may
     * have stayed visible through the layout switch.
     */
    private fun changeUIByFull() {
        initMiniFullVisible()
        resetToolShow()
        if (llLoadingWrapper.visibility == VISIBLE) dyLoading.start() else dyLoading.stop()
    }

    /**
     * The global hideShare flag overrides every call. Since enableShare starts false, an early
     * setShowShare(false) leaves the buttons at their layout default.
     */
    open fun setShowShare(isShow: Boolean) {
        if (AliConfig.hideShare) return
        if (isShow == enableShare) return
        enableShare = isShow
        for (it in findViews<View>(listOf(R.id.shareClickMini, R.id.shareClickFull))) {
            it.visibility = if (isShow) VISIBLE else GONE
        }
    }

    /**
     * The popup is built once, on first use, and the same instance is shown again on later calls.
     */
    protected fun popShare() {
        sharePop.let {
            if (it == null) {
                sharePop = XPopup.Builder(context)
                    .hasStatusBar(false)
                    .hasNavigationBar(false)
                    .hasShadowBg(false)
                    .popupPosition(PopupPosition.Right)
                    .setPopupCallback(object : SimpleCallback() {})
                    .asCustom(VideoSharePop(context, listenerPlay))
                    .show() as VideoSharePop
            } else it.show()
        }
    }

    /**
     * The listener hears the new clarity before every clarity label is updated.
     */
    override fun setClarity(clarityDsc: String) {
        tvPlayListener?.onClarityChange(clarityDsc)
        for (it in tvClaritys) {
            it.text = clarityDsc
        }
    }

    /**
     * Returns the first non-empty label, or an empty string when every label is empty or there are
     * none.
     */
    fun getClarity(): String {
        for (it in tvClaritys) if (it.text.toString().isNotEmpty()) return it.text.toString()
        return ""
    }

    /**
     * When the media interface is not a JZMediaAli, the callback is invoked at once with a null
     * bitmap and 0 by 0.
     */
    override fun snapshot(call: (bitmap: Bitmap?, width: Int, height: Int) -> Unit) {
        (aliMedia())?.snapshot(call) ?: call.invoke(null, 0, 0)
    }

    /**
     * True while a clarity switch is being shown; it blocks the slow-network tip and is cleared by
     * the delayed task in showSwitchClarityResult.
     */
    var showClarityTip = false
    protected fun showSwitchClarityTip(definition: String) {
        showClarityTip = true
        tvTopTip.visibility = VISIBLE
        tvTopTip.helper.setIconNormalLeft(getDrawable(R.mipmap.alivod_definition_ing))
        tvTopTip.text = Html.fromHtml("您正在切换 <font color='$themeColorStr'>${definition}</font>,  请稍后....")
        tvTopTip.setOnClickListener(null)
    }

    /**
     * A null or empty definition skips the text and icon update, but the delayed hide still runs,
     * so showClarityTip is always reset.
     */
    open fun showSwitchClarityResult(definition: String?, isSuc: Boolean) {
        definition?.let {
            if (it.isNotEmpty()) {
                tvTopTip.visibility = VISIBLE
                tvTopTip.helper.setIconNormalLeft(
                    getDrawable(
                        if (isSuc) R.mipmap.alivod_definition_success else R.mipmap.alivod_definition_ing
                    )
                )
                if (isSuc) {
                    tvTopTip.text =
                        Html.fromHtml("您已切换到 <font color='$themeColorStr'>${definition}</font>")
                } else {
                    tvTopTip.text =
                        Html.fromHtml("切换 <font color='$themeColorStr'>${definition}</font> 模式失败，请稍后重试")
                }
                tvTopTip.setOnClickListener(null)
            }
        }
        DelayUtils.delayTask {
            tvTopTip.visibility = View.GONE
            showClarityTip = false
        }
    }

    /**
     * The slow-network tip is only scheduled for non-music network playback. When it fires, it
     * gives up if a clarity tip is showing, if the clarity is already the lowest, or if loading
     * has already ended.
     */
    override fun onLoadingBegin() {
        llLoadingWrapper.visibility = VISIBLE
        tvCacheProgress.text = "缓冲中"
        dyLoading.start()

        if (!isMusic && isNetPlay()) {
            DelayUtils.delay2ShowNetSlow {
                if (showClarityTip) return@delay2ShowNetSlow
                if (isLowestClarity) return@delay2ShowNetSlow
                if (llLoadingWrapper.visibility != VISIBLE) return@delay2ShowNetSlow
                tvTopTip.visibility = VISIBLE
                tvTopTip.helper.setIconNormalLeft(getDrawable(R.mipmap.ic_net_slow))
                tvTopTip.text = Html.fromHtml(
                    if (isFullScreen)
                        "检测到您的网速较慢，建议降低清晰度 <font color='${themeColorStr}'>点击切换</font>"
                    else
                        "您的网速慢 <font color='${themeColorStr}'>点击切换</font>"
                )
                // Tapping the tip hides it and calls clickTopTipClarity, which does nothing here;
                // subclasses provide the actual switch.
                tvTopTip.setOnClickListener {
                    tvTopTip.visibility = GONE
                    clickTopTipClarity()
                }
            }
        }
    }

    override fun onLoadingProgress(percent: Int, netSpeed: Float) {
        tvCacheProgress.text = "缓冲中${percent}%"
    }

    /**
     * If a top tip is visible when buffering ends, it is hidden after a delay instead of at once.
     */
    override fun onLoadingEnd() {
        llLoadingWrapper.visibility = GONE
        dyLoading.stop()
        if (tvTopTip.visibility == View.VISIBLE)
            DelayUtils.delay2HideNetSlow {
                tvTopTip.visibility = GONE
            }
    }

    open fun clickTopTipClarity() {}

    override fun doubleTapView() {
        resetToolShow()
    }

    /**
     * Clears the static wifi-prompt flag before the first-frame overlay is shown, so the wifi
     * prompt can be shown again for this playback.
     */
    override fun firstFrame(firstTitle: String) {
        Jzvd.WIFI_TIP_DIALOG_SHOWED = false
        setStateLayout(RVideoStateType.STATE_FIRST_FRAME, firstTitle)
    }

    /**
     * STATE_HIDE removes the overlay and restores the controls. Any other type hides the controls
     * and shows the overlay. Example: STATE_NO_BUY with isQuamemex true shows the buttons and not
     * the spinner, uses the getTips title, shows both buttons and the spacer between them, and
     * sets the not-bought tip.
     */
    fun setStateLayout(type: Int, firstTitle: String = "") {
        loge("setStateLayout", "type == RVideoStateType.STATE_HIDE ? ${type == RVideoStateType.STATE_HIDE}")
        if (type == RVideoStateType.STATE_HIDE) {
            state_layout.visibility = View.GONE
            backFullError.visibility = View.GONE
            video_control_layout.visibility = View.VISIBLE
        } else {
            video_control_layout.visibility = View.GONE

            state_layout.visibility = View.VISIBLE
            backFullError.visibility = if (isFullScreen) View.VISIBLE else View.GONE
            // The first-frame and cover-only types show no buttons; in exactly those cases the
            // loading animation shows instead, and the title switches to the first-frame title.
            llStateBtns.visibility =
                if (listOf(RVideoStateType.STATE_FIRST_FRAME, RVideoStateType.STATE_ONLY_IMG).contains(type))
                    View.GONE else View.VISIBLE
            dyLoadingState.visibility = if (llStateBtns.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            tvStateTitle.text = if (dyLoadingState.visibility == View.VISIBLE)
                getFirstFrameStateTitle() else getTips()
            // The wifi prompt shows no title, only its tip and buttons.
            tvStateTitle.visibility = if (type == RVideoStateType.STATE_WIFI_TIP) View.GONE else View.VISIBLE
            llStateTips.visibility = if (type == RVideoStateType.STATE_ONLY_IMG) View.GONE else View.VISIBLE
            ivStateCover.visibility = if (type == RVideoStateType.STATE_ONLY_IMG) View.VISIBLE else View.GONE
            if (llStateBtns.visibility == View.VISIBLE) {
                if (type == RVideoStateType.STATE_WIFI_TIP) {
                    tvLook.visibility = View.VISIBLE
                    tvLook.text = "始终允许"
                    tvBuy.visibility = View.VISIBLE
                    tvBuy.text = "继续播放"
                    // Both buttons share one listener. Only tvLook also stores the "always allow"
                    // choice. Both mark the prompt as shown and call start, which hides the
                    // overlay.
                    for (it in arrayOf(tvLook, tvBuy)) {
                        it.setOnClickListener { v ->
                            if (v.id == tvLook.id) {
                                JZUtils.setWifiTip(context, false, true)
                                JZConfig.WIFI_TIP = false
                            }
                            Jzvd.WIFI_TIP_DIALOG_SHOWED = true
                            start()
                        }
                    }
                } else {
                    tvLook.text = "继续逛逛"
                    // On play-complete only the "look" button can appear, and only when isQuamemex
                    // is true, so the spacer is hidden as well.
                    tvBuy.visibility = if (type == RVideoStateType.STATE_PLAY_COMPLETE) View.GONE else View.VISIBLE
                    tvBuy.text = if (isQuamemex) atOnceBuy() else askService()
                    tvLook.visibility = if (!isQuamemex) View.GONE else View.VISIBLE
                    // Both handlers act only when listenerPlay is an RVideoClickListener; any
                    // other listener type ignores these taps.
                    tvLook.setOnClickListener {
                        listenerPlay?.let {
                            if (it is RVideoClickListener) {
                                it.lookOther()
                            }
                        }
                    }
                    tvBuy.setOnClickListener {
                        listenerPlay?.let {
                            if (it is RVideoClickListener) {
                                it.toBuy()
                            }
                        }
                    }
                }
                spaceState.visibility = if (tvBuy.visibility == View.VISIBLE && tvLook.visibility == View.VISIBLE)
                    View.VISIBLE else View.GONE
            }

            // STATE_ONLY_IMG has no branch here and keeps its previous tip text, which stays
            // hidden because llStateTips is gone for that type.
            when (type) {
                RVideoStateType.STATE_FIRST_FRAME -> {
                    tvStateTip.text = jzDataSource?.title ?: firstTitle
                }
                RVideoStateType.STATE_NO_BUY -> {
                    tvStateTip.text = notBuyTip()
                }
                RVideoStateType.STATE_TRY_LISTEN_COMPLETE -> {
                    tvStateTip.text = if (isQuamemex) tryListenOver() else tryListenOverTg()
                }
                RVideoStateType.STATE_PLAY_COMPLETE -> {
                    tvStateTip.text = if (isQuamemex) playOver() else playOverTg()
                }
                RVideoStateType.STATE_WIFI_TIP -> {
                    tvStateTip.text = wifiTip()
                }
            }
        }
        // The spinner animates only while both the overlay and the spinner are visible; STATE_HIDE
        // and every button state stop it.
        if (state_layout.visibility == View.VISIBLE && dyLoadingState.visibility == View.VISIBLE) {
            dyLoadingState.start()
        } else dyLoadingState.stop()
    }

    override fun showWifiDialog() {
        setStateLayout(RVideoStateType.STATE_WIFI_TIP)
    }

    /**
     * Poster taps are ignored while the state overlay or the retry layout covers the view.
     */
    override fun clickPoster() {
        if (state_layout.visibility == View.VISIBLE || mRetryLayout.visibility == View.VISIBLE)
            return
        super.clickPoster()
    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        listenerPlay?.onPlaying()
    }

    /**
     * The listener is notified first, and the wifi tip is checked after that.
     */
    override fun onRenderingStart() {
        listenerPlay?.onRenderingStart()
        checkWifiTip()
    }

    /**
     * The overlay is hidden before the base start, so both wifi-prompt buttons leave a clean
     * screen.
     */
    override fun start() {
        if (state_layout.visibility == View.VISIBLE)
            setStateLayout(RVideoStateType.STATE_HIDE)
        super.start()
    }

    override fun onCompletion() {
        listenerPlay?.onCompletion()
    }

    override fun onStatePause() {
        super.onStatePause()
        listenerPlay?.onPause()
    }

    override fun pauseTv() {
        super.pauseTv()
        listenerPlay?.onPause()
    }

    /**
     * Returns whole seconds, capped at the duration. Example: duration 125000ms gives a total of
     * 125, so a current 130 returns 125. A current of 0 or less falls back to seekToSecTime with
     * the same cap, and an unknown total of 0 means no cap.
     */
    fun getPlaySecTime(): Long {
        val total = duration / 1000
        aliMedia()?.let {
            if (it.mCurrentSecTime > 0) {
                if (total > 0 && it.mCurrentSecTime > total) return total
                return it.mCurrentSecTime
            }
        }
        if (total > 0 && seekToSecTime > total) return total
        return seekToSecTime
    }

    /**
     * Logs the code and message, moves to the error state, then releases the media interface.
     */
    override fun onAliError(errorInfo: ErrorInfo?) {
        loge("JZVD", "onError " + "code:${errorInfo?.code?.value} msg:${errorInfo?.msg}" + "  [" + this.hashCode() + "] ")
        onStateError()
        mediaInterface?.release()
    }

    /**
     * Touch seeking is also blocked while the state overlay is visible.
     */
    override fun disableTouchMove(): Boolean {
        if ((super.disableTouchMove() || (state_layout.visibility == View.VISIBLE))) return true
        else return false
    }

    /**
     * Any open clarity popup is dismissed after the base reset, so it does not outlive the old
     * source.
     */
    override fun reset() {
        super.reset()
        getClarityPopWindow()?.dismiss()
    }

    protected fun resetToolShow() {
        showHideToolControls(View.VISIBLE, View.VISIBLE)
    }

    private fun fullOnlyShowBack(): Boolean {
        // The error, completed and idle states, or any visible state layer, leave only the back
        // button usable.
        return listOf(Jzvd.STATE_ERROR, Jzvd.STATE_AUTO_COMPLETE, Jzvd.STATE_IDLE).contains(get_state()) || state_layout.visibility == View.VISIBLE
    }

    /**
     * Acts only while the control layout is visible. In back-only cases both bars stay hidden;
     * otherwise the bars flip based on the bottom container's current visibility.
     */
    override fun onClickUiToggle() {
        super.onClickUiToggle()
        if (video_control_layout.visibility == View.VISIBLE) {
            if (fullOnlyShowBack()) {
                showHideToolControls(View.INVISIBLE, View.INVISIBLE)
            } else {
                val realShow = if (bottomContainer.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
                showHideToolControls(realShow, realShow)
            }
        }
    }

    /**
     * 控制工具栏的隐藏和显示
     */
    protected fun showHideToolControls(
        topCon: Int,
        bottomCon: Int
    ) {
        // Visibility changes are made on the UI thread because callers include timer callbacks.
        // The first branch covers back-only, non-full-screen or unlocked cases. The second covers
        // a locked full screen, where only the lock box follows bottomCon. Example: locked full
        // screen with VISIBLE shows the lock box and schedules its hide after 3500ms.
        runOnUIThread {
            // Full-screen state is read once so both branches use the same value.
            val isFullScreen = isFullScreen
            if (fullOnlyShowBack() || !isFullScreen || !isLock) {
                val realBottomCon = if (fullOnlyShowBack()) {
                    // In back-only cases the back button appears only in full screen. The bars are
                    // hidden, the listener is told, and the auto-dismiss timer is cancelled;
                    // realBottomCon becomes INVISIBLE, so the lock and right-side controls hide
                    // too.
                    backFullError.visibility = if (isFullScreen && fullOnlyShowBack())
                        View.VISIBLE else View.GONE
                    topContainer.visibility = View.INVISIBLE
                    bottomContainer.visibility = View.INVISIBLE
                    listenerPlay?.controlVisible(true, false)
                    cancelDismissControlViewTimer()
                    View.INVISIBLE
                } else {
                    AnimUtil.setTopVisibleAnim(topContainer, topCon, listenerPlay)
                    AnimUtil.setBotVisibleAnim(bottomContainer, bottomCon)
                    startDismissControlViewTimer()
                    bottomCon
                }
                val visible = realBottomCon == View.VISIBLE
                // The lock box and the right-side controls show only with a visible bottom bar in
                // full screen outside back-only states.
                cbLock.visibility = if (visible && isFullScreen && !fullOnlyShowBack()) View.VISIBLE else View.GONE
                setRightControlsShow(visible && isFullScreen && !fullOnlyShowBack())
            } else {
                if (cbLock.visibility != bottomCon) cbLock.visibility = bottomCon
                AnimUtil.setTopVisibleAnim(topContainer, View.INVISIBLE, listenerPlay)
                AnimUtil.setBotVisibleAnim(bottomContainer, View.INVISIBLE)
                setRightControlsShow(false)
                cancelDismissControlViewTimer()
                if (cbLock.visibility == View.VISIBLE) {
                    goneLockDelay()
                } else {
                    cancelDismissLockViewTimer()
                }
            }
        }
    }

    /**
     * A hook for subclasses; nothing happens here.
     */
    open fun setRightControlsShow(isShow: Boolean) {}


    /**
     * fullFun falls back to normalFun in full screen; other screens than normal and full do
     * nothing.
     */
    private fun changeUiByScreen(normalFun: () -> Unit, fullFun: (() -> Unit)? = null) {
        when (get_screen()) {
            JZScreenType.SCREEN_NORMAL -> {
                normalFun()
                // The start icon is refreshed after every layout change so it matches the playing
                // state.
                updateStartImage()
            }

            JZScreenType.SCREEN_FULLSCREEN -> {
                (fullFun ?: normalFun).invoke()
                updateStartImage()
            }
        }
    }

    /**
     * The pause icon shows while playing, and the play icon for every other state except error and
     * auto-complete.
     */
    override fun updateStartImage() {
        when {
            get_state() == Jzvd.STATE_PLAYING -> playViews.setImageResource(
                R.mipmap.ic_video_pause
            )

            // The error and completed states keep whatever icon is currently shown.
            get_state() == Jzvd.STATE_ERROR -> {}
            get_state() == Jzvd.STATE_AUTO_COMPLETE -> {}
            else -> playViews.setImageResource(
                R.mipmap.ic_video_play
            )
        }
    }

    override fun changeUiToNormal() {
        changeUiByScreen({
            setAllControlsVisibility(
                View.INVISIBLE, View.INVISIBLE, View.VISIBLE,
                View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE, "changeUiToNormal"
            )
        })
    }

    override fun changeUiToPreparing() {
        // If the first-frame overlay is already up, the poster is shown instead of the loading
        // progress, which would otherwise appear behind it.
        val firstFrameIsShow = state_layout.visibility == View.VISIBLE
        changeUiByScreen({
            setAllControlsVisibility(
                View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                if (firstFrameIsShow) View.INVISIBLE else View.VISIBLE,
                if (firstFrameIsShow) View.VISIBLE else View.INVISIBLE,
                View.INVISIBLE, View.INVISIBLE, "changeUiToPreparing"
            )
        })
    }

    override fun changeUIToPreparingPlaying() {
        changeUiByScreen({
            setAllControlsVisibility(
                View.INVISIBLE,
                View.INVISIBLE,
                View.INVISIBLE,
                View.VISIBLE,
                View.INVISIBLE,
                View.INVISIBLE,
                View.INVISIBLE, "changeUIToPreparingPlaying"
            )
        })
    }

    override fun changeUIToPreparingChangeUrl() {
        changeUiByScreen({
            setAllControlsVisibility(
                View.INVISIBLE,
                View.INVISIBLE,
                View.INVISIBLE,
                View.INVISIBLE,
                View.VISIBLE,
                View.INVISIBLE,
                View.INVISIBLE, "changeUIToPreparingChangeUrl"
            )
        })
    }


    /**
     * The clear layout leaves only the bottom progress bar. The dismiss timer is restarted and the
     * music UI is refreshed for the new media.
     */
    override fun changeUiToPlayingClear() {
        changeUiByScreen({
            setAllControlsVisibility(
                View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                View.INVISIBLE, View.INVISIBLE, View.VISIBLE, View.INVISIBLE, "changeUiToPlayingClear"
            )
        })
        startDismissControlViewTimer()
        changeMusicUI()
    }

    /**
     * The full-screen variant keeps the top container argument visible. setStateLayout then shows
     * the play-complete overlay, which hides the control layout.
     */
    override fun changeUiToComplete() {
        changeUiByScreen({
            setAllControlsVisibility(
                View.INVISIBLE, View.INVISIBLE, View.INVISIBLE,
                View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE
            )
        }, {
            setAllControlsVisibility(
                View.VISIBLE, View.INVISIBLE, View.INVISIBLE,
                View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.INVISIBLE
            )
        })
        setStateLayout(RVideoStateType.STATE_PLAY_COMPLETE)
    }

    /**
     * Both variants show the retry layout, which makes setAllControlsVisibility hide the overlay.
     * dismissControlView then hides the bars.
     */
    override fun changeUiToError() {
        changeUiByScreen({
            setAllControlsVisibility(
                View.INVISIBLE, View.INVISIBLE, View.VISIBLE,
                View.INVISIBLE, View.VISIBLE, View.INVISIBLE, View.VISIBLE, "changeUiToError"
            )
        }, {
            setAllControlsVisibility(
                View.VISIBLE, View.INVISIBLE,
                View.VISIBLE, View.INVISIBLE,
                View.VISIBLE, View.INVISIBLE,
                View.VISIBLE, "changeUiToError"
            )
        })
        dismissControlView()
    }

    /**
     * Left empty, so the base class's resizing of the start button does not happen.
     */
    override fun changeStartButtonSize(size: Int) {
    }

    override fun setAllControlsVisibility(
        topCon: Int,
        bottomCon: Int,
        startBtn: Int,
        loadingPro: Int,
        posterImg: Int,
        bottomPro: Int,
        retryLayout: Int,
        who: String
    ) {
        // The bars are hidden through showHideToolControls in back-only states or when retry
        // shows; the other widgets are set straight from the arguments.
        if (fullOnlyShowBack() || retryLayout == View.VISIBLE) {
            showHideToolControls(View.INVISIBLE, View.INVISIBLE)
        }
        centerPlayView.visibility = startBtn
        getLoadingProgressBar()?.visibility = loadingPro
        posterImageView.visibility = posterImg
        bottomProgressBar.visibility = bottomPro

        loge("who", "who=$who retryLayout isVISIBLE = ${retryLayout == View.VISIBLE}")
        // A visible loading indicator or retry layout removes the state overlay so it does not
        // cover them.
        if (loadingPro == View.VISIBLE || retryLayout == View.VISIBLE)
            setStateLayout(RVideoStateType.STATE_HIDE)
        mRetryLayout.visibility = retryLayout

        llLoadingWrapper.visibility = loadingPro

        // The loading animation follows loadingPro, so it does not keep running behind a hidden
        // wrapper.
        if (loadingPro == View.VISIBLE) dyLoading.start() else dyLoading.stop()
    }

    override fun dismissControlView() {
        showHideToolControls(View.INVISIBLE, View.INVISIBLE)
    }

    /**
     * A set listener handles retry completely; the base retry runs only when there is no listener.
     */
    override fun clickRetryBtn() {
        listenerPlay?.let {
            it.clickRetry()
        } ?: super.clickRetryBtn()
    }

    /**
     * Runs setUp again with the current source, screen and media class, then starts playback. It
     * returns false when either the source or the class is missing, or when either step throws.
     */
    fun retry(): Boolean {
        if (jzDataSource != null && mediaInterfaceClass != null) {
            try {
                setUp(jzDataSource!!, get_screen(), mediaInterfaceClass!!)
                startVideoAfterPreloading()
                return true
            } catch (e: Exception) {
                return false
            }
        }
        return false
    }

    private fun cancelGoneLock() {
        cancelDismissLockViewTimer()
    }

    //开始锁屏隐藏倒计时
    private fun goneLockDelay() {
        startDismissLockViewTimer()
    }

    /**
     * Cancels any pending hide first, so only one can be scheduled. A new Timer is made each time
     * because a cancelled java.util.Timer cannot schedule again.
     */
    fun startDismissLockViewTimer() {
        cancelDismissLockViewTimer()
        mDismissLockViewTimer = Timer()
        mDismissLockViewTimerTask = DismissLockViewTimerTask()
        mDismissLockViewTimer?.schedule(mDismissLockViewTimerTask, 3500)
    }

    /**
     * The fields are not cleared; Timer.cancel and TimerTask.cancel can both be called more than
     * once.
     */
    fun cancelDismissLockViewTimer() {
        if (mDismissLockViewTimer != null) mDismissLockViewTimer!!.cancel()
        if (mDismissLockViewTimerTask != null) mDismissLockViewTimerTask!!.cancel()
    }

    /**
     * Called from the timer thread, so the change is posted to the view's thread; the lock box is
     * only touched while it is visible.
     */
    fun dismissLockView() {
        if (cbLock.visibility == View.VISIBLE)
            post {
                cbLock.visibility = View.GONE
            }
    }

    /**
     * The flag is stored first so that the media interface reads the new value in setIsLoop.
     */
    fun setIsLooping(isLoop: Boolean) {
        looping = isLoop
        aliMedia()?.setIsLoop()
    }

    fun showFullSwitch(isShow: Boolean) {
        for (it in fullscreenViews) it.visibility = if (isShow) VISIBLE else GONE
    }

    /**
     * Hides the "look" button and swaps the full-screen back handler for the caller's.
     */
    fun offlinePlayEnd(back: View.OnClickListener) {
        tvLook.visibility = View.GONE
        backFullError.setOnClickListener(back)
    }

    /**
     * Returns null when no media interface is set or it is of another type, which turns every
     * projection and snapshot call into a no-op.
     */
    private fun aliMedia(): JZMediaAli? {
        return mediaInterface as? JZMediaAli
    }

    fun setTitles(title: String) {
        for (it in tvTitles) it.text = title
    }

    private var topPadding = 0

    /**
     * Without attributes the defaults stay: atTop true, topPadding 0, showStatus true.
     */
    override fun obtainAttributes(context: Context, attrs: AttributeSet?) {
        attrs?.let {
            val ta = context.obtainStyledAttributes(it, R.styleable.RHJPlayView)
            atTop = ta.getBoolean(R.styleable.RHJPlayView_rvv_atTop, true)
            topPadding = ta.getDimensionPixelSize(R.styleable.RHJPlayView_rvv_topPadding, 0)
            showStatus = ta.getBoolean(R.styleable.RHJPlayView_rvv_showStatus, true)
            ta.recycle()
        }
    }

    companion object {
        /**
         * Held in the companion object, so all instances share one selected device.
         */
        var curDev: AliPlayerScreenProjectDev? = null
    }
}
