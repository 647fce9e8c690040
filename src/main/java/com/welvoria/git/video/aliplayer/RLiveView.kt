/*
 * Live-stream player view built on RHJPlayView: it turns off seeking and next-part playback, and
 * adds a viewer count, a danMu switch with a top-aligned overlay, a gift button and an audio-only
 * toggle, all reported through RLiveClickListener. The chosen definition is shared in
 * AliConfig.liveDefinition. onCreate and setClarity write it; setUp, clickClarity and
 * switchClarity read it. init must run before onCreate, because setIsShowDanMu touches lateinit
 * views that init assigns. Clarity and music switching act only when the media interface is
 * JZMediaLiveAli.
 */
package com.welvoria.git.video.aliplayer

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import cn.jzvd.JZDataSource
import cn.jzvd.JZMediaInterface
import cn.jzvd.JZUtils
import cn.jzvd.Jzvd
import cn.jzvd.config.JZConfig
import cn.jzvd.enums.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER
import cn.jzvd.ext.findViews
import cn.jzvd.ext.setImageResource
import cn.jzvd.ext.toast
import com.welvoria.git.video.aliplayer.listeners.RLiveClickListener

class RLiveView : RHJPlayView, HJLive {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun getLayoutId(): Int {
        return R.layout.layout_r_live
    }

    override fun canSeek() = false
    override var showDanMu = true
    override var showAskGift = true
    /**
     * Null for any other media interface, so clickClarity falls back to the base popup and
     * switchClarity and switchMusic do nothing to the player.
     */
    private fun aliMedia() = mediaInterface as? JZMediaLiveAli

    fun onCreate(liveDefinition: String) {
        Jzvd.VIDEO_IMAGE_DISPLAY_TYPE = VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER
        JZConfig.WIFI_TIP = JZUtils.showWifiTip(context)//非wifi是否提示一下，让用户决定是否继续
        // A definition not in liveDefinitionArr is ignored and the stored one is kept.
        if (AliConfig.liveDefinitionArr.contains(liveDefinition)) AliConfig.liveDefinition = liveDefinition
        // Passing false tells the listener the change did not come from a user tap.
        setIsShowDanMu(false)
    }

    override var listener: RLiveClickListener? = null
    fun setRLiveClickListener(listener: RLiveClickListener?) {
        this.listener = listener
        // The same listener is also stored in the base class's listenerPlay, so it receives base
        // playback callbacks as well.
        listenerPlay = listener
    }

    fun setPeopleNum(peopleNum: String?) {
        tvPeopleNums.forEach {
            // Updates the mini and the full-screen label; a null count is shown as the text
            // "null".
            it.text = peopleNum.toString()
        }
    }

    fun addDanmaView(view: View) {
        // Only one overlay is kept, so any earlier one is removed before the new view, 240dp tall
        // and top-aligned, is added.
        if (danmaView != null) rlLive.removeView(danmaView)
        danmaView = view
        val lp = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            JZUtils.dp2px(240f)
        )
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        rlLive.addView(danmaView, lp)
    }

    /**
     * Overlay display needs all three at once: full screen, not in music mode and the switch on.
     */
    fun showDanma() = isFullScreen && !isMusic && showDanMu

    override fun onDestroy() {
        super.onDestroy()
        if (danmaView != null) rlLive.removeView(danmaView)
        danmaView = null
    }

    private lateinit var danMuSwitch: View
    private lateinit var tvInputDanMu: View
    private lateinit var llAskGift: View
    private lateinit var tvPeopleNums: List<TextView>
    private lateinit var ivSwitchMusics: List<ImageView>
    private lateinit var rlLive: RelativeLayout
    private var danmaView: View? = null
    override fun init(context: Context) {
        super.init(context)
        rlLive = findViewById(R.id.rlLive)
        tvPeopleNums = findViews(listOf(R.id.tvPeopleNumMini, R.id.tvPeopleNumFull))
        findViews<View>(listOf(R.id.switchMusicMini, R.id.switchMusicFull, R.id.ivGift)).forEach {
            it.setOnClickListener(this)
        }
        ivSwitchMusics = findViews(switchMusicIds())
        danMuSwitch = findViewById(R.id.danMuSwitch)
        tvInputDanMu = findViewById(R.id.tvInputDanMu)
        llAskGift = findViewById(R.id.llAskGift)
        danMuSwitch.setOnClickListener {
            // The new state is the opposite of what the switch currently shows, and passing true
            // marks it as a user tap.
            showDanMu = !danMuSwitch.isSelected
            setIsShowDanMu(true)
        }
        tvInputDanMu.setOnClickListener {
            listener?.popDanMuInput()
        }
    }

    private fun setIsShowDanMu(isClick: Boolean) {
        danMuSwitch.isSelected = showDanMu
        tvInputDanMu.isVisible = showDanMu
        listener?.danMuSwitch(showDanMu, isClick)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // Either music button flips between audio-only and video.
        if (listOf(R.id.switchMusicMini, R.id.switchMusicFull).contains(v.id)) switchMusic(!isMusic)
        if (v.id == R.id.ivGift) listener?.clickGift()
    }

    override fun setRightControlsShow(isShow: Boolean) {
        // The gift row shows only when the feature is enabled and the controls are visible.
        llAskGift.isVisible = showAskGift && isShow
    }

    override fun clickTopTipClarity() {
        clickClarity()
    }

    override fun setClarity(clarityDsc: String) {
        super.setClarity(clarityDsc)
        //记录清晰度
        AliConfig.liveDefinition = clarityDsc
        // Recomputed after the new definition is stored, because it is derived from it.
        isLowestClarity = AliConfig.isLowestClarity()
        listener?.saveClarity(clarityDsc)
    }

    override fun clickClarity() {
        if (aliMedia() == null) return super.clickClarity()
        val clarityArr = AliConfig.liveDefinitionArr
        onCLickUiToggleToClear()
        val layout = (jzvdContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(cn.jzvd.R.layout.jz_layout_clarity, null) as LinearLayout
        // Each item's tag holds its definition string, which is passed to switchClarity before the
        // popup closes.
        val listener = View.OnClickListener { view ->
            switchClarity(view.tag as String)
            clarityPopWindow?.dismiss()
        }
        clarityArr.forEachIndexed { index, toggleText ->
            val view = (FrameLayout.inflate(
                jzvdContext,
                cn.jzvd.R.layout.jz_layout_clarity_item,
                null
            ) as TextView).also {
                it.text = toggleText
                it.tag = toggleText
                if (!isFullScreen) {
                    // Outside full screen, the first item gets the status bar height added to its
                    // 10dp top padding so it sits below the bar.
                    it.setPadding(0, (if (index == 0) JZUtils.getStatusBarHeight(
                        jzvdContext
                    ) else 0) + JZUtils.dp2px(10f), 0, JZUtils.dp2px(10f))
                }
            }
            layout.addView(view, index)
            view.setOnClickListener(listener)
            // The current definition is marked with the theme colour.
            if (AliConfig.liveDefinition == toggleText) {
                view.setTextColor(themeColor)
            }
        }
        clarityPopWindow = makePopupWindow(layout)
        clarityPopWindow?.apply {
            contentView = layout
            animationStyle = cn.jzvd.R.style.pop_animation
            showAtLocation(textureViewContainer, Gravity.TOP or Gravity.END, 0, 0)
        }
    }

    fun getClarityArr(): List<String> = AliConfig.liveDefinitionArr

    fun switchClarity(definition: String) {
        // Choosing the current definition does nothing. The track index comes from the data source
        // key lookup and is -1 when there is no data source, which leads to the toast.
        if (AliConfig.liveDefinition == definition) return
        val position = jzDataSource?.getIndexByKey(definition) ?: -1
        if (position >= 0) {
            showSwitchClarityTip(definition)
            aliMedia()?.selectTrack(position)
        } else {
            toast("没有对应的清晰度")
        }
    }

    override fun playNextPart() {
        toast("直播没有下一集")
    }

    override fun setUp(jzDataSource: JZDataSource, screen: Int, mediaInterfaceClass: Class<out JZMediaInterface>) {
        // The data source is pointed at the stored definition before base setup, so playback
        // starts at that definition; if the key is missing, the index stays as it is.
        val position = jzDataSource.getIndexByKey(AliConfig.liveDefinition)
        if (position >= 0) jzDataSource.switchIndex(position)
        super.setUp(jzDataSource, screen, mediaInterfaceClass)
    }

    private fun switchMusic(music: Boolean) {
        // The UI is refreshed only in the callback, after the media has finished switching.
        aliMedia()?.switchMusic(music) {
            changeMusicUI()
        }
    }

    override fun changeMusicUI() {
        super.changeMusicUI()
        // The icon shows the mode a tap switches to, and clarity labels are hidden while in music
        // mode.
        ivSwitchMusics.setImageResource(if (isMusic) R.mipmap.live_switch_video else R.mipmap.live_switch_music)
        tvClaritys.forEach {
            it.isVisible = !isMusic
        }
    }
}
