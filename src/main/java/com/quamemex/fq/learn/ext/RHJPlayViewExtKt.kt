/*
 * Adds screen casting to the player view. handleTvPlay installs a switch callback that opens a
 * device-chooser popup and feeds device search results into it. Picking a device attaches a
 * listener and starts casting. The first positive progress report then swaps the chooser for a
 * playback-control popup. Both popups and the device list live in shared RHJPlayViewExt fields, so
 * each step dismisses the old popup before replacing it. dismissAndBack clears all of this and
 * returns playback to the phone. handSeekSwitch maps a replay level to the player's seek and
 * forward-drag permissions.
 */
package com.quamemex.fq.learn.ext

import android.content.Context
import cn.jzvd.Jzvd
import com.aliyun.player.aliplayerscreenprojection.bean.AliPlayerScreenProjectDev
import com.aliyun.player.aliplayerscreenprojection.bean.AliPlayerScreenProjectErrorEnum
import com.aliyun.player.aliplayerscreenprojection.bean.AliPlayerScreenProjectProState
import com.quamemex.fq.learn.pop.TvDevChosePop
import com.quamemex.fq.learn.pop.TvPlayPop
import com.lxj.xpopup.XPopup
import com.welvoria.git.video.aliplayer.RHJPlayView
import com.welvoria.git.video.aliplayer.listeners.TvPlayListener
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.hideLoading
import com.welvoria.ll.git.base_logic.pop.TipPop
import com.welvoria.ll.git.base_logic.pop.base.XPopCallback
import com.welvoria.ll.git.base_logic.showLoading
import com.welvoria.ll.git.base_logic.video.handleTVPlayErr

fun RHJPlayView.handleTvPlay(context: Context) {
    // The popup field is shared, so a chooser left by an earlier call is closed before a new
    // callback is installed.
    RHJPlayViewExt.devChosePop?.dismiss()
    switch2TVListener = {
        RHJPlayViewExt.devChosePop =
            XPopup.Builder(context)
                .setPopupCallback(object : XPopCallback {
                    override fun onBackPressed(): Boolean {
                        // Back in the chooser consumes the event and drops casting entirely rather
                        // than just closing the popup.
                        dismissAndBack(this@handleTvPlay)
                        return true
                    }
                })
                .asCustom(
                    TvDevChosePop(context,
                        { this.searchDevices() },
                        { dev: AliPlayerScreenProjectDev? ->
                            RHJPlayView.curDev = dev
                            // A null selection counts as a cancel and takes the same exit as back.
                            if (dev == null) {
                                dismissAndBack(this@handleTvPlay)
                                return@TvDevChosePop
                            }
                            this@handleTvPlay.tvPlayListener = object : TvPlayListener {
                                override fun onProgressUpdate(progress: Long, totalDuration: Long) {
                                    // The chooser is nulled right after, so later progress reports
                                    // fail this check; the play popup opens once per selected
                                    // device.
                                    if (progress > 0 && RHJPlayViewExt.devChosePop?.isShow() == true) {
                                        hideLoading(0)
                                        RHJPlayViewExt.devChosePop?.dismiss()
                                        RHJPlayViewExt.devChosePop = null
                                        popTvPlay(this@handleTvPlay, context)
                                    }
                                }

                                override fun onClarityChange(clarity: String) {
                                }

                                override fun onState(state: AliPlayerScreenProjectProState) {
                                }

                                // The chooser is left open on error, so another device can be
                                // picked.
                                override fun onError(error: AliPlayerScreenProjectErrorEnum) {
                                    error.handleTVPlayErr()
                                    hideLoading(0)
                                    toast(error.msg)
                                }
                            }
                            // This loading state is cleared only by the first positive progress
                            // report or by an error.
                            showLoading("投屏中")
                            this@handleTvPlay.selectDevice(dev)
                        }))
                .show() as TvDevChosePop
        setSearchDevicesCall {
            // Each search result is stored even when no chooser is showing; the null-safe call
            // skips the popup in that case.
            RHJPlayViewExt.devList = it
            RHJPlayViewExt.devChosePop?.setDevList(it)
        }
    }
}

private fun dismissAndBack(view: RHJPlayView) {
    // Clears the chosen device and both popup fields before handing playback back to the phone
    // view.
    RHJPlayView.curDev = null
    RHJPlayViewExt.devChosePop?.dismiss()
    RHJPlayViewExt.tvPlayPop?.dismiss()
    RHJPlayViewExt.devChosePop = null
    RHJPlayViewExt.tvPlayPop = null
    view.switchTvBackPhone()
}

private fun popTvPlay(view: RHJPlayView, context: Context) {
    RHJPlayViewExt.tvPlayPop?.dismiss()
    RHJPlayViewExt.tvPlayPop =
        XPopup.Builder(context)
            .setPopupCallback(object : XPopCallback {
                override fun onDismiss() {
                    // Every dismissal of the play popup ends casting, including one triggered from
                    // the confirm dialog below.
                    dismissAndBack(view)
                }

                override fun onBackPressed(): Boolean {
                    XPopup.Builder(context)
                        .asCustom(
                            TipPop(
                                context,
                                "温馨提示",
                                "是否确定退出投屏",
                                "取消",
                                "确定"
                            ) {
                                // Only the confirm button dismisses the play popup, which then
                                // runs onDismiss.
                                if (it) {
                                    RHJPlayViewExt.tvPlayPop?.dismiss()
                                }
                            }
                        )
                        .show()
                    return true
                }
            })
            .asCustom(TvPlayPop(context, view))
            .show() as TvPlayPop
}

/**
 * description:  控制进度条隐藏、在其他档上层显示
 *@param seeProgressBarType 观看回放等级 1 可以拖动进度条  2 不可以拖动进度条 3 不显示播放UI
 *@param maxSeeTime 可以观看视频的时间点，第一次看时可设置成0，看过之后可拖动到之前看过的时间段
 */
fun Jzvd.handSeekSwitch(
    seeProgressBarType: Int,
    lookOver: Boolean,
    maxSeeTime: Long?
) {
    // Types outside 1 to 3 leave the player unchanged. Example: type 2, lookOver false, maxSeeTime
    // 90 gives seeking on, forward drag off and playMaxPosition 90000.
    when (seeProgressBarType) {
        //拖拽、显示 控制栏
        1, 2, 3 -> {
            setCanSeek(seeProgressBarType != 3)
            setEnableDragForward(seeProgressBarType == 1)
            //拖动到 最大可观看进度
            if (seeProgressBarType == 2) {
                // For type 2 this replaces the false set just above, so forward drag is allowed
                // once the video has been watched through.
                setEnableDragForward(lookOver)
                maxSeeTime?.let {
                    playMaxPosition = it * 1000
                }
            }

        }
    }
}
