/*
 * A player view that drives an Aliyun player through JZMediaVideoAli on top of a Jzvd-style base
 * view. It adds clarity and speed pickers, a "more" popup, a sleep timer, external subtitles and a
 * seek tip. Taps on the toolbar controls pass through onClick, which opens a local popup or
 * forwards the tap to RVideoClickListener. The clarity and speed pickers both store their window
 * in clarityPopWindow, so each new picker replaces the reference to the previous one. Timer state
 * is split between timerPop and playCount: playComplete increments the count, needPauseByTimer
 * compares it with the chosen timer, and pauseByTimer resets the timer.
 */
package com.welvoria.git.video.aliplayer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import cn.jzvd.JZMediaInterface
import cn.jzvd.JZUtils
import cn.jzvd.Jzvd
import cn.jzvd.config.JZConfig
import cn.jzvd.enums.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER
import cn.jzvd.enums.VIDEO_IMAGE_DISPLAY_TYPE_FILL_CROP
import cn.jzvd.ext.findViews
import cn.jzvd.ext.loge
import cn.jzvd.ext.toast
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.nativeclass.TrackInfo
import com.aliyun.player.source.UrlSource
import com.aliyun.subtitle.SubtitleView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.welvoria.git.video.aliplayer.bean.EAliVodDefinition
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodSpeed
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodTimer
import com.welvoria.git.video.aliplayer.listeners.RVideoClickListener
import com.welvoria.git.video.aliplayer.pop.VideoMoreListener
import com.welvoria.git.video.aliplayer.pop.VideoMorePop
import com.welvoria.git.video.aliplayer.pop.VideoTimerPop
import com.welvoria.git.video.aliplayer.pop.base.XPopAliCallback
import com.welvoria.git.video.aliplayer.utils.FUtils
import com.welvoria.git.video.aliplayer.utils.VideoTimerUtils
import java.io.File

class RVideoView : RHJPlayView, HJVideo {

    /**
     * Bound in init. Reading any of these lateinit views before init has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var nextPartView: View
    private lateinit var selectPartView: View
    private lateinit var moreView: View
    private lateinit var rlVideo: RelativeLayout
    private lateinit var llRecordAsk: View
    private lateinit var tvSpeed: TextView
    private lateinit var tvSeekTip: TextView

    /**
     * Created lazily on the first showTimerPop call. While it is null, getTimer reports
     * TIMER_CLOSE.
     */
    private var timerPop: VideoTimerPop? = null
    override var showRecordAsk = true  // 是否显示录制功能
    override var showMoreView = true // 是否显示更多
    override var showSelectPart = true // 是否显示选集功能
    override var showSubTitle = false
    /**
     * The current playback rate. When SAVE_SPEED is on, configMediaInterface reloads it from
     * storage. clickSpeed compares it with each EAliVodSpeed value by exact float equality to pick
     * the entry to highlight.
     */
    override var curSpeed = 1.0f

    override var listener: RVideoClickListener? = null
    /**
     * Built once on the first clickMore call; later calls only show it again.
     */
    var popMore: VideoMorePop? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.layout_r_video;
    }

    /**
     * Binds the views, registers this view as the click handler for five controls, then applies
     * the share and visibility flags. The lateinit fields are only usable after this point.
     */
    override fun init(context: Context) {
        super.init(context)
        rlVideo = findViewById(R.id.rlVideo)
        llRecordAsk = findViewById(R.id.llRecordAsk)
        tvSeekTip = findViewById(R.id.tvSeekTip)
        tvSpeed = findViewById(R.id.tv_speed)
        moreView = findViewById(R.id.moreClick)
        nextPartView = findViewById(R.id.next_part)
        selectPartView = findViewById(R.id.tv_select_parts)

        findViews<View>(
            listOf(
                R.id.moreClick,
                R.id.ivRecord,
                R.id.next_part,
                R.id.tv_select_parts,
                R.id.tv_speed
            )
        ).forEach {
            it.setOnClickListener(this)
        }

        // popMore does not exist yet at this point, so the showShare call inside setShowShare does
        // nothing. The popup reads enableShare when it is constructed in clickMore.
        setShowShare(true)
        showMoreView(showMoreView)
        showSelectPart(showSelectPart)
    }

    /**
     * Writes static Jzvd and JZConfig settings, so the display type and Wi-Fi tip flag apply
     * globally, not just to this instance.
     */
    fun onCreate(
        videoDefinitionDef: String,
        musicDefinitionDef: String,
        comeFromSmall: Boolean
    ) {
        Jzvd.VIDEO_IMAGE_DISPLAY_TYPE = VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER
        JZConfig.WIFI_TIP = JZUtils.showWifiTip(context)
        // The default definitions are overwritten only when the view is not returning from the
        // small window, so a choice made earlier survives that return.
        if (!comeFromSmall) { // 不是从小窗回来的，才重置
            AliConfig.EAliVodVideoDefinitionDef = videoDefinitionDef
            AliConfig.EAliVodMusicDefinitionDef = musicDefinitionDef
        }
    }

    /**
     * The view is shown only when both the field and the argument are true. Unlike showSelectPart,
     * this method never updates the field, so once showMoreView is false no call can show the
     * view.
     */
    fun showMoreView(isShow:Boolean) {
        moreView.visibility = if (showMoreView && isShow) VISIBLE else GONE
    }

    /**
     * Stores the flag and toggles the next-part and select-part controls together.
     */
    fun showSelectPart(isShow: Boolean) {
        showSelectPart = isShow
        nextPartView.visibility = if (isShow) VISIBLE else GONE
        selectPartView.visibility = if (isShow) VISIBLE else GONE
    }

    override fun needHideToolClickViews(): List<Int> {
        return listOf(
            R.id.tv_select_parts, R.id.tv_speed, R.id.tvClarity
        )
    }

    /**
     * The base handler runs first. Record, next-part and select-parts taps do nothing while
     * listener is null.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.moreClick -> {
                clickMore()
            }

            R.id.ivRecord -> { // 录屏
                listener?.clickRecord()
            }

            R.id.next_part -> {
                listener?.clickNextPart(true)
            }

            R.id.tv_select_parts -> {
                listener?.clickSelectParts()
            }

            R.id.tv_speed -> {
                clickSpeed()
            }
        }
    }

    override fun setShowShare(isShow: Boolean) {
        super.setShowShare(isShow)
        popMore?.showShare(enableShare)
    }

    /**
     * Reads the saved speed and refreshes the speed label before delegating to the base class.
     */
    override fun configMediaInterface(mediaInterface: JZMediaInterface?) {
        if (JZConfig.SAVE_SPEED) {
            curSpeed = JZUtils.getSpeed(context)
            tvSpeed.text = EAliVodSpeed.getSpeed(curSpeed).desc
        }
        super.configMediaInterface(mediaInterface)
    }

    /**
     * Returns null when the media interface is unset or of another type. The methods below use
     * that null to fall back or to do nothing.
     */
    private fun aliMedia(): JZMediaVideoAli? {
        return this.mediaInterface as? JZMediaVideoAli
    }

    /**
     * In full screen this opens the picker. Otherwise it jumps straight to the last clarity entry.
     * Example: for [1080p, 720p, 480p] the target is 480p. If curTi's index equals 480p's track
     * index, a toast says the lowest clarity is already in use.
     */
    override fun clickTopTipClarity() {
        if (isFullScreen()) {
            clickClarity()
        } else {
            val lowestClarity = getLowestClarity()
            // A missing list counts as lowest. While curTi is null (no switch has succeeded yet),
            // a non-empty list is never treated as lowest.
            isLowestClarity = lowestClarity == null || (curTi != null && lowestClarity.trackInfo?.index == curTi?.index)
            if (isLowestClarity) {
                toast("已是最低清晰度")
            } else {
                if (lowestClarity != null) {
                    switchClarity(lowestClarity)
                }
            }
        }
    }

    /**
     * Treats the last entry of clarityArr as the lowest clarity, so it depends on that list's
     * order.
     */
    private fun getLowestClarity():EAliVodDefinition?{
        val aliMedia = aliMedia() ?: return null
        val arr = aliMedia.clarityArr
        if (arr.isNullOrEmpty()) {
            return null
        }
        return arr.last()
    }

    /**
     * Set only by onChangedSuccess, so it stays null until a track switch succeeds.
     */
    var curTi: TrackInfo? = null

    /**
     * Falls back to the base picker when the media is not the Aliyun one. An empty clarity list
     * opens nothing.
     */
    override fun clickClarity() {
        val aliMedia = aliMedia()
        if (aliMedia==null) {
            super.clickClarity()
            return
        }

        val clarityArr = aliMedia.clarityArr
        if (clarityArr.isNullOrEmpty()) {
            return
        }

        onCLickUiToggleToClear()

        //初始化清晰度切换listener
        aliMedia.setOnTrackChangedListener(object : IPlayer.OnTrackChangedListener {
            override fun onChangedSuccess(ti: TrackInfo?) {
                curTi = ti

                if (showClarityTip) {
                    showSwitchClarityResult(
                        clarityArr.firstOrNull { it.trackInfo?.index == ti?.index }?.definitionDesc,
                        true
                    )
                }
                // Recomputes isLowestClarity against the new track so later top-tip taps see the
                // current state.
                getLowestClarity().let {
                    isLowestClarity = it==null || (curTi!=null && it.trackInfo?.index==curTi?.index)
                }
            }

            override fun onChangedFail(ti: TrackInfo?, errorInfo: ErrorInfo?) {
                if (showClarityTip) {
                    showSwitchClarityResult(
                        clarityArr.firstOrNull { it.trackInfo?.index == ti?.index }?.definitionDesc,
                        false
                    )
                }
            }
        })

        // A fresh list is inflated on every open. Items are inserted at index j, so they follow
        // clarityArr's order.
        val contentView =
            (jzvdContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(cn.jzvd.R.layout.jz_layout_clarity, null)
        val clarityList = contentView as LinearLayout
        val onClarityClickListener = View.OnClickListener { v ->
            val definition = v.tag as EAliVodDefinition
            switchClarity(definition)
            clarityPopWindow?.dismiss()
        }
        for (j in clarityArr.indices) {
            val clarityName = clarityArr[j].definitionDesc
            val itemView =
                FrameLayout.inflate(jzvdContext, cn.jzvd.R.layout.jz_layout_clarity_item, null) as TextView
            itemView.text = clarityName
            itemView.tag = clarityArr[j]
            clarityList.addView(itemView, j)
            itemView.setOnClickListener(onClarityClickListener)

            //当前清晰度以主题色高亮
            val curDef = aliMedia.curEAliVodDefinition
            // Matching is done by description text, not by track index.
            if (curDef?.definitionDesc != null && curDef.definitionDesc == clarityName) {
                itemView.setTextColor(themeColor)
            }
        }
        // Anchored to textureViewContainer at the END side. This uses the same field as the speed
        // picker.
        clarityPopWindow = makePopupWindow(clarityList)
        clarityPopWindow?.contentView = clarityList
        clarityPopWindow?.animationStyle = cn.jzvd.R.style.pop_animation
        clarityPopWindow?.showAtLocation(
            textureViewContainer,
            Gravity.END,
            0,
            0
        )
    }

    fun getClarityArr(): List<EAliVodDefinition>?{
        val aliMedia = aliMedia()
        return aliMedia?.clarityArr
    }

    /**
     * A definition equal to the current one is ignored. One without trackInfo is ignored silently,
     * with no tip and no switch. The tip is shown before selectTrack, and the success or failure
     * text comes from the listener that clickClarity registers.
     */
    fun switchClarity(definition: EAliVodDefinition) {
        val aliMedia = aliMedia()
        if (aliMedia?.curEAliVodDefinition == definition) { // 切换同样的清晰度，过滤掉
            return
        }

        val ti = definition.trackInfo
        if (ti!=null){
            val index = ti.index
            showSwitchClarityTip(definition.definitionDesc)
            aliMedia()?.selectTrack(index)
        }
    }

    override fun playNextPart() {
        listener?.clickNextPart(true)
    }

    /**
     * Does nothing when the media is not the Aliyun one; curSpeed and the label keep their old
     * values. The speed is saved only when SAVE_SPEED is on.
     */
    private fun _setSpeed(speed:Float){
        aliMedia()?.let {
            curSpeed = speed
            it.setSpeed(curSpeed)
            if (JZConfig.SAVE_SPEED) {
                JZUtils.saveSpeed(context, curSpeed)
            }
            tvSpeed.text = EAliVodSpeed.getSpeed(curSpeed).desc
        }
    }

    /**
     * Lists every EAliVodSpeed value in declaration order, with the Float speed stored as the tag.
     * A tap applies the speed and dismisses the picker through clarityPopWindow.
     */
    fun clickSpeed() {
        onCLickUiToggleToClear()

        val contentView =
            (jzvdContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(cn.jzvd.R.layout.jz_layout_clarity, null)
        val speedList = contentView as LinearLayout
        val onClickListener = View.OnClickListener { v ->
            val speed = v.tag as Float

            _setSpeed(speed)

            clarityPopWindow?.dismiss()
        }
        for (data in EAliVodSpeed.values()) {
            val itemView =
                FrameLayout.inflate(jzvdContext, cn.jzvd.R.layout.jz_layout_clarity_item, null) as TextView
            val desc = data.desc
            itemView.text = desc
            itemView.tag = data.speed
            speedList.addView(itemView)
            itemView.setOnClickListener(onClickListener)

            //当前倍速以主题色高亮
            if (curSpeed == data.speed) {
                itemView.setTextColor(themeColor)
            }
        }
        clarityPopWindow = makePopupWindow(speedList)
        clarityPopWindow?.contentView = speedList
        clarityPopWindow?.animationStyle = cn.jzvd.R.style.pop_animation
        clarityPopWindow?.showAtLocation(
            textureViewContainer,
            Gravity.END,
            0,
            0
        )
    }

    /**
     * Built on first use with no animation. onShow pushes the current music mode, speed and timer
     * into the popup each time it appears, and vStatus is visible only while the popup is shown.
     */
    fun clickMore() {
        if (popMore == null) {
            popMore = XPopup.Builder(context).apply {
                hasStatusBar(false).hasNavigationBar(false)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .setPopupCallback(object : XPopAliCallback {
                        override fun onShow() {
                            super.onShow()
                            popMore?.switchMusic(isMusic)
                            popMore?.setSpeedSelect(curSpeed)
                            popMore?.setTimer(timerPop?.enumTimer)
                            vStatus.visibility = View.VISIBLE
                        }

                        override fun onDismiss() {
                            super.onDismiss()
                            vStatus.visibility = View.GONE
                        }
                    })
            }.asCustom(VideoMorePop(context, enableShare, object : VideoMoreListener {
                override fun switchMusic(music: Boolean) {
                    // isMusic, the UI and the popup are updated only inside the completion
                    // callback, after the media has switched.
                    aliMedia()?.switchMusic(music) {
                        isMusic = music
                        changeMusicUI()
                        popMore?.switchMusic(isMusic)
                        popMore?.dismiss()
                    }
                }

                override fun setIsLoop(isLoop: Boolean) {
                    setIsLooping(isLoop)
                }

                override fun clickTimer() {
                    showTimerPop()
                }

                override fun setFullScreen(isFullScreen: Boolean) {
                    // Fill-crop when full screen is requested, otherwise the adaptive display
                    // type.
                    aliMedia()?.setVideoDisplayType(if (isFullScreen) VIDEO_IMAGE_DISPLAY_TYPE_FILL_CROP else VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER)
                }

                override fun setSpeed(speed: Float) {
                    _setSpeed(speed)
                }

                override fun shareWx() {
                    listener?.shareWx()
                }

                override fun shareWxCircle() {
                    listener?.shareWxCircle()
                }
            })).show() as VideoMorePop
        } else {
            popMore?.show()
        }
    }

    /**
     * Built on first use and anchored to the right. The VideoTimerPop callback starts a countdown
     * for the chosen timer, then resets playCount to 0 so count-based timers count completions
     * from that choice.
     */
    private fun showTimerPop() {
        if (timerPop == null) {
            timerPop = XPopup.Builder(context).apply {
                hasStatusBar(false).hasNavigationBar(false)
                    .hasShadowBg(false)
                    .popupPosition(PopupPosition.Right)
                    .setPopupCallback(object : XPopAliCallback {

                    })
            }.asCustom(VideoTimerPop(context) {
                // getTimer's type is non-null, so this block runs for every selection, TIMER_CLOSE
                // included.
                getTimer()?.let {
                    VideoTimerUtils.startTask(it) { seconds ->
                        if (seconds > 0) {
                            popMore?.setTimerLeft(
                                JZUtils.stringForTime(
                                    seconds * 1000L
                                )
                            )
                        } else {
                            pauseByTimer()
                        }
                    }
                }
                playCount = 0
            }).show() as VideoTimerPop
        }else {
            timerPop?.show()
        }
    }

    /**
     * Falls back to TIMER_CLOSE before any timer popup exists.
     */
    override fun getTimer(): EAliVodTimer {
        return timerPop?.enumTimer ?: EAliVodTimer.TIMER_CLOSE
    }

    /**
     * Pauses playback, resets the timer popup, then mirrors the reset timer into the more popup.
     */
    override fun pauseByTimer() {
        pause()
        timerPop?.reset()
        popMore?.setTimer(timerPop?.enumTimer)
    }

    /**
     * The number of completed episodes since the last timer selection. The setter lets a caller
     * restore it.
     */
    private var playCount = 0 // 播放集数
    fun getPlayCount(): Int {
        return playCount
    }

    fun setPlayCount(playCount: Int) {
        this.playCount = playCount
    }

    override fun playComplete() {
        playCount++
    }

    /**
     * Only the two count-based timers can return true. Example: with TIMER_PLAY1, once playCount
     * reaches TIMER_PLAY1.time this returns true. All other values return false; time-based stops
     * come from the countdown instead. getTimer is non-null, so the elvis fallback never applies.
     */
    override fun needPauseByTimer(): Boolean {
        return when (getTimer() ?: EAliVodTimer.TIMER_CLOSE) {
            EAliVodTimer.TIMER_CLOSE -> {
                false
            }
            EAliVodTimer.TIMER_PLAY1 -> {
                playCount>=EAliVodTimer.TIMER_PLAY1.time
            }
            EAliVodTimer.TIMER_PLAY2 -> {
                playCount>=EAliVodTimer.TIMER_PLAY2.time
            }
            else -> {
                false
            }
        }
    }

    /**
     * Sets both this view's listener and the base class's listenerPlay from the same object.
     */
    fun setRVideoClickListener(listener: RVideoClickListener?) {
        this.listener = listener
        listenerPlay = listener
    }

    /**
     * After leaving TV playback, the subtitle is re-attached if subtitles are enabled and a URL
     * was recorded.
     */
    override fun closeTvPlay() {
        super.closeTvPlay()
        if (showSubTitle ) {
            extSubtitleUrl?.let { addExtSubtitle(it) }
        }
    }

    var subtitleView: SubtitleView? = null
    private var extSubtitleUrl: String? = null
    /**
     * Remembers the URL, flags the media, and replaces any existing SubtitleView so only one stays
     * attached to rlVideo. The new view is styled with location 64, a light grey colour and 14dp
     * text.
     */
    override fun addExtSubtitle(url: String) {
        extSubtitleUrl = url
        aliMedia()?.addSubtitle = true
        if (subtitleView != null) {
            rlVideo.removeView(subtitleView)
            subtitleView = null
        }
        subtitleView = SubtitleView(context)
        val builder = SubtitleView.DefaultValueBuilder();
        builder.setLocation(64);
        builder.setColor("#e7e7e7");
        builder.setSize(JZUtils.dp2px(14f));
        subtitleView!!.setDefaultValue(builder);

        // 字幕放在视频底部并水平居中
        val rp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.CENTER_HORIZONTAL);
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            bottomMargin = JZUtils.dp2px(10f)
        }

        rlVideo.addView(subtitleView, rp);
    }

    override val extSubtitle: String?
        get() = extSubtitleUrl

    override var curSubTitlePath:String?=null

    /**
     * Deletes the whole subtitle directory on every call, so the previous file is lost. It then
     * recreates the directory and names a new file by timestamp. It only records the path in
     * curSubTitlePath; the returned file is not created.
     */
    fun getSubTitleFile(): File {
        val subDir ="subTitle"
        val subDirFile = File(FUtils.getExternalFileDir(context), subDir)
        if (subDirFile.exists()) {
            FUtils.deleteFile(subDirFile)
        }
        subDirFile.mkdirs()
        val fileName = "video" + System.currentTimeMillis() + ".srt"
        val file = File(subDirFile, fileName)
        curSubTitlePath = file.absolutePath
        return file
    }

    /**
     * Returns true whenever the current URL is not a UrlSource, which includes a null data source.
     */
    override fun isNetPlay(): Boolean {
        return jzDataSource?.getCurrentUrl() !is UrlSource
    }

    /**
     * The record/ask panel is shown only when both showRecordAsk and isShow are true.
     */
    override fun setRightControlsShow(isShow: Boolean) {
        llRecordAsk.visibility = if (showRecordAsk && isShow) View.VISIBLE else View.GONE
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        super.onStopTrackingTouch(seekBar)
        dismissProgressDialog()
    }

    /**
     * Progress is treated as a percentage. Example: progress 25 with a 200000 ms duration gives
     * 50000 ms. The direction is +1 when the target is at or after the current position, otherwise
     * -1. isTouchMove is false, so the seek bars are not rewritten during the drag.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (fromUser && (!disableTouchMove())) {
            val total = duration
            //按拖动百分比换算的目标时间
            val time = progress * total.toLong() / 100
            val seekTime = JZUtils.stringForTime(time)
            //总时长
            val totalTime = JZUtils.stringForTime(total)
            showProgressDialog(
                if (time >= currentPositionWhenPlaying) 1f else -1f,
                seekTime,
                time,
                totalTime,
                total,
                false
            )
        }
    }

    /**
     * Shows the target time in tvSeekTip and calls resetToolShow. seekTime is non-null, so that
     * block always runs.
     */
    override fun showProgressDialog(
        deltaX: Float,
        seekTime: String,
        seekTimePosition: Long,
        totalTime: String,
        totalTimeDuration: Long,
        isTouchMove: Boolean
    ) {
        loge("showProgressDialog", "isTouchMove=$isTouchMove")
        seekTime?.let {
            tvSeekTip.visibility = View.VISIBLE

            tvSeekTip.text = it
            resetToolShow()
        }

        // Only gesture seeks move the seek bars. The guard prevents division by zero, and for
        // example 50000 of 200000 ms sets progress 25.
        if (isTouchMove){
            if (totalTimeDuration > 0) seekBars.forEach {
                it.progress = (100 * seekTimePosition / totalTimeDuration).toInt()
            }
        }
    }

    /**
     * Hides the seek tip. onStopTrackingTouch calls this once a drag ends.
     */
    override fun dismissProgressDialog() {
        tvSeekTip.visibility = View.GONE
    }

}
