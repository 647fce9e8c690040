/*
 * Plays a downloaded course resource offline in a full-screen player and steps through its parts
 * (lessons) in order. The caller must set bean before initView, which reloads the row by vodId and
 * then observes two streams from the view model: liveJZDataSource, which says what to play, and
 * liveResult, the part list behind OfflinePlayListAdapter and the side popup. The companion field
 * playingBean holds the part now playing and is read by the player callbacks, the adapter and the
 * subtitle step. Progress is saved through updatePlayedTime on pause, part switch, leaving full
 * screen and network reconnection.
 */
package com.quamemex.fq.learn.ui.offlinevideo

import cn.jzvd.Jzvd
import com.gyf.immersionbar.ImmersionBar
import com.quamemex.fq.MainServiceHold
import com.quamemex.fq.learn.ui.offlinevideo.adapter.OfflinePlayListAdapter
import com.quamemex.fq.learn.ui.offlinevideo.pop.SelectPartsOfflinePlayPop
import com.quamemex.fq.main.database.table.NewAliVodDownloadResource
import com.quamemex.fq.main.databinding.ActivityOfflineVideoBinding
import com.quamemex.fq.main.utils.AudioPlayerUtils
import com.quamemex.fq.main.utils.VideoPlayerUtils
import com.quamemex.fq.main.video.utils.LivePlayerUtils
import com.quamemex.fq.main.video.utils.SmallVideoPlayerUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.SimpleCallback
import com.welvoria.git.video.aliplayer.JZMediaVideoAli
import com.welvoria.ll.git.base_logic.MActivity
import com.welvoria.ll.git.base_logic.config.AppConfig
import com.welvoria.ll.git.base_logic.event.NetworkChange
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.pop.TipPop
import com.welvoria.ll.git.base_logic.utils.FileUtils
import com.welvoria.ll.git.base_logic.utils.Router
import com.welvoria.ll.git.base_logic.utils.subtitle.SubTitleUtils
import com.welvoria.ll.git.base_logic.video.VideoClickImp
import com.welvoria.ll.git.core.ClickUtils
import com.welvoria.ll.git.mvvm.NetUtils
import com.welvoria.ll.git.mvvm.extras.observe
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.kodein.di.LazyDI
import org.kodein.di.android.closestDI
import org.kodein.di.android.subDI
import org.kodein.di.instance
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvoria.ll.git.base_logic.config.RConfig
import com.welvoria.git.video.aliplayer.bean.enums.RVideoStateType

@Route(path = RConfig.FtMain.OfflineVideoActivity)
class OfflineVideoActivity :
    MActivity<ActivityOfflineVideoBinding>() {

    /**
     * A child container of the closest DI with OfflineVideoDIModule imported; viewModel is
     * resolved from it by instance().
     */
    override val di: LazyDI by subDI(closestDI()) { import(OfflineVideoDIModule) }

    override val layoutId: Int = com.quamemex.fq.main.R.layout.activity_offline_video

    override val viewModel: OfflineVideoViewModel by instance()

    /**
     * Must be set before initView or the activity shows an error toast and finishes. After that
     * only its vodId and isVideo() are read; the view model works on the reloaded database row.
     */
    @JvmField
    var bean: NewAliVodDownloadResource? = null
    /**
     * Rebuilt on every liveResult emission and null before the first, so clickSelectParts toasts
     * and clickNextPart does nothing until the list arrives.
     */
    var mSelectPartsAdapter: OfflinePlayListAdapter? = null
    var mSelectPartsPop: BasePopupView? = null
    /**
     * Set in onBackPressed and never cleared, so progress ticks stop switching parts once the user
     * starts leaving.
     */
    private var clickBack = false

    override fun initView() {
        // The companion value outlives earlier instances, so it is cleared to keep a previous
        // session's part from being read.
        playingBean = null

        bean ?: let {
            toast("参数出错")
            finish()
            return
        }
        // viewModel.bean is what the network handler later uses to open the online page.
        viewModel.bean = viewModel.dao.loadResourcesByVodId(bean!!.vodId)
        binding.videoView.decorView = window.decorView
        //监听底部导航栏是否显示或隐藏
        ImmersionBar.with(this).setOnBarListener { barParams ->
            binding.videoView.setIsShowNavBar(barParams.hasNavigationBar())
        }

        binding.videoView.isQuamemex = AppConfig.isHJJY()
        // Looping is off because the end of playback is handled by onCompletion, which moves on to
        // the next part.
        binding.videoView.looping = false
        binding.videoView.playEndPause = false
        binding.videoView.showRecordAsk = false
        binding.videoView.showMoreView = false
        binding.videoView.showSelectPart(true)
        binding.videoView.showMoreView(false)
        binding.videoView.showFullSwitch(false)

        binding.videoView.setRVideoClickListener(object :
            VideoClickImp {

            // When rendering starts, the small-video, live and audio players are released so only
            // this player holds playback.
            override fun onRenderingStart() {
                //释放小视频播放器
                SmallVideoPlayerUtil.getInstance().onDestory()
                //释放直播播放器
                LivePlayerUtils.getInstance().onDestory()
                // 释放音频播放器
                AudioPlayerUtils.getInstance().onDestroy()
            }

            override fun onPlaying() {
                // The activity only plays full screen; leaving full screen is treated as leaving
                // the page in switchFullScreen.
                if (!binding.videoView.isFullScreen) {
                    binding.videoView.gotoFullScreen()
                }
            }

            override fun onCompletion() {
                clickNextPart(false)
            }

            override fun onPause() {
                saveProgress()
            }

            //播放进度改变
            override fun progressChange(secTime: Long) {
                if (clickBack) return
                // Time-based part tracking applies only to non-video resources, where several
                // parts share one file and each covers a start–end range.
                if (bean!!.isVideo()) return
                val rightList = viewModel.liveResult.value ?: return
                // Keeps the parts that share the playing part's file, so their time ranges can be
                // matched against secTime.
                val apartList = rightList.filter {
                    it.playPath == playingBean?.playPath
                }

                // Example: with parts at 0–300 and 300–600, secTime 450 picks the second part and
                // moves the title and list highlight without reloading the source. At exactly 300
                // the first part wins, because firstOrNull takes the earliest match.
                fun videoChange() {
                    // 如果是同一视频有多节课需要自动切换课节
                    if (playingBean?.part.isEmpty() || apartList.size <= 1)
                        return
                    val apart =
                        apartList.firstOrNull { secTime <= it.part.end && it.part.start <= secTime }
                            ?: return
                    // 与当前课节相同则直接返回
                    if (apart.index == playingBean?.index)
                        return
                    playingBean = apart
                    mSelectPartsAdapter?.notifySelect(playingBean!!.index)

                    binding.videoView.setTitles(playingBean!!.playTitle())
                }

                fun nextPartPlay() {
                    // Exact equality on the last part's end fires only if a tick lands on that
                    // second; otherwise onCompletion advances instead. With no part of the playing
                    // file in the list, nothing happens here.
                    if (secTime == apartList.lastOrNull()?.part?.end) {
                        clickNextPart(false)
                    }

                }

                // Updates the current part before checking the file's end, so the end check uses
                // the part list of the current file.
                videoChange()
                nextPartPlay()
            }

            override fun clickNextPart(fromUser: Boolean) {
                // The debounce also drops an automatic advance that arrives right after a user
                // tap.
                if (ClickUtils.isFastClick()) return
                mSelectPartsPop?.dismiss()
                saveProgress()
                // The next part is found by the isSelect flag and the item at index + 1 in the
                // adapter list. For example, selected index 2 in a list of four plays item 3, and
                // index 3 calls noNextVideo. If no item is selected, nothing happens.
                mSelectPartsAdapter?.data?.apply {
                    // 找出当前播放的课程
                    val selectPart = firstOrNull { part ->
                        part.isSelect
                    } ?: return
                    if (size > selectPart.index + 1) {
                        viewModel.setSelectPart(
                            this@apply[selectPart.index + 1],
                            false,
                            seekCall = {
                                playingBean?.let { binding.videoView.setTitles(it.playTitle()) }
                            }
                        )
                        // Reads playingBean!! right after setSelectPart, so it must be non-null by
                        // this point.
                        mSelectPartsAdapter?.notifySelect(playingBean!!.index)
                    } else {
                        noNextVideo()
                    }
                }
            }

            override fun clickSelectParts() {
                mSelectPartsAdapter ?: let {
                    toast("没有课程列表")
                    return
                }
                // The popup is built once and shown again on later taps.
                if (mSelectPartsPop == null) {
                    mSelectPartsPop =
                        XPopup.Builder(this@OfflineVideoActivity).hasStatusBar(false)
                            .hasNavigationBar(false).hasShadowBg(false)
                            .popupPosition(PopupPosition.Right)
                            .setPopupCallback(object : SimpleCallback() {
                                override fun beforeShow(popupView: BasePopupView?) {
                                    // Re-highlights the playing part before each show, because
                                    // progressChange may have moved to another part while the
                                    // popup was hidden.
                                    playingBean?.let { mSelectPartsAdapter?.notifySelect(it.index) }
                                }
                            })
                            .asCustom(SelectPartsOfflinePlayPop(
                                this@OfflineVideoActivity,
                                mSelectPartsAdapter!!
                            ))
                            .show()
                } else {
                    mSelectPartsPop!!.show()
                }
            }

            override fun toBuy() {

            }

            override fun lookOther() {

            }

            override fun switchFullScreen(isFullScreen: Boolean) {
                // Saves first because onBackPressed may close the activity.
                if (!isFullScreen) {
                    saveProgress()
                    onBackPressed()
                }
            }
        })

        // 获取观察
        observe(viewModel.liveJZDataSource) {
            // A null source means nothing can be played, so all players are released and the error
            // state is shown.
            if (it == null) {
                Jzvd.releaseAllVideos()
                binding.videoView.changeUiToError()
                return@observe
            }

            binding.videoView.showSubTitle = VideoPlayerUtils.getInstance().showSubTitle()
            // Subtitles are built only when enabled and the playing part has a positive duration.
            // The lines come from its duration, title and nextTitle, are written to the player's
            // subtitle file, and are attached only if that file exists.
            if (binding.videoView.showSubTitle && playingBean != null && playingBean!!.duration != null && playingBean!!.duration!! > 0) {
                val txtFile = binding.videoView.getSubTitleFile()
                SubTitleUtils.getTitleList(
                    playingBean!!.duration!!,
                    playingBean!!.title,
                    playingBean!!.nextTitle
                ).let { txtList ->
                    FileUtils.writeTxt(txtFile, txtList)
                    if (txtFile.exists()) {
                        binding.videoView.addExtSubtitle(txtFile.absolutePath)
                    }
                }
            }

            if (playingBean != null) {
                // The stored playedTime is set before setUp so playback resumes where it stopped.
                binding.videoView.setSeekSecTime(playingBean!!.playedTime)
            }
            binding.videoView.setUp(
                it,
                binding.videoView.get_screen(),
                JZMediaVideoAli::class.java
            )

            binding.videoView.startVideoAfterPreloading()

        }
        //课节结果
        observe(viewModel.liveResult) {
            // A new adapter is made for each list. A tap selects the item at that position in the
            // emitted list and then highlights playingBean's index, which must be non-null.
            mSelectPartsAdapter = OfflinePlayListAdapter()
            mSelectPartsAdapter?.addData(it.orEmpty())
            mSelectPartsAdapter?.setOnItemClickListener { _, _, position ->
                // 点击课节切换播放
                viewModel.setSelectPart(it?.get(position), true, seekCall = {
                    playingBean?.let { bean -> binding.videoView.setTitles(bean.playTitle()) }
                })
                mSelectPartsAdapter?.notifySelect(playingBean!!.index)
            }
        }

        // Starts the load that feeds both observers above.
        viewModel.selectData()
    }

    private fun saveProgress() {
        // Stores the player's current position in seconds through the view model.
        viewModel.updatePlayedTime(binding.videoView.getPlaySecTime())
    }

    fun noNextVideo() {
        // Releases the player, shows the completed state and finishes the activity when the
        // player's end action fires.
        Jzvd.releaseAllVideos()
        binding.videoView.setStateLayout(RVideoStateType.STATE_PLAY_COMPLETE)
        binding.videoView.offlinePlayEnd { finish() }
    }

    override fun onResume() {
        // Jzvd resumes before the activity's own onResume and pauses after super.onPause.
        Jzvd.goOnPlayOnResume()
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
        Jzvd.goOnPlayOnPause()
    }

    override fun onBackPressed() {
        // Jzvd.backPress() returns true when the player handles the press itself, and then the
        // activity stays open.
        clickBack = true
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The view is destroyed before all Jzvd players are released.
        binding.videoView.onDestroy()
        Jzvd.releaseAllVideos()
    }

    /**
     * Built on the first reconnection and reused for later ones.
     */
    private var mNetConnPop: BasePopupView? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNetworkChangeEvent(event: NetworkChange) {
        // 连网
        if (NetUtils.isConn()) {
            // Without the reloaded row there is nothing to hand to the online page, so the event
            // is ignored.
            val data = viewModel.bean ?: return

            binding.videoView.pause()
            saveProgress()
            MainServiceHold.ms?.sendCache()
            // The tip cannot be closed by back or an outside tap. Its button closes the player and
            // the activity, then opens the online video page at the current second; if that
            // throws, a retry toast is shown instead.
            mNetConnPop =
                mNetConnPop ?: XPopup.Builder(this).dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(
                        TipPop(
                            this,
                            "温馨提示",
                            "检测到网络连接成功，请前往学习中心进行学习。",
                            null,
                            "立即前往",
                            call = {
                                mNetConnPop?.dismiss()
                                Jzvd.backPress()
                                finish()
                                try {
                                    Router.jumpVideoPage(
                                        data.categoryId,
                                        data.vodId,
                                        data.version.toString(),
                                        null,
                                        data.categoryTitle,
                                        binding.videoView.getPlaySecTime().toInt(),
                                        data.coursewareName,
                                        2
                                    )
                                } catch (e: Exception) {
                                    data.toast("课程页面打开失败，请重试")
                                }
                            }))
                mNetConnPop!!.show()
        }
        // 断网
        else {
            // When the connection is gone again, the tip is hidden and offline playback resumes.
            mNetConnPop?.dismiss()
            binding.videoView.start()
        }
    }

    /**
     * Lets the base activity register this class for the NetworkChange subscription above.
     */
    override fun useEventBus(): Boolean = true

    companion object {
        /**
         * Static, so it is shared by every instance of this activity and kept after it closes;
         * initView clears it on each start.
         */
        var playingBean: NewAliVodDownloadResource? = null
    }

    override fun isTransStatusBar(): Boolean {
        return true
    }
}
