/*
 * Declares the player-view contract shared by live and on-demand views: mode flags and listeners,
 * and default lists of view ids for the normal, mini and full layouts. It also declares a clarity
 * setter, the callbacks the media layer invokes for loading, rendering, errors and projection
 * device search, and a snapshot request.
 */
package com.welvoria.git.video.aliplayer

import android.graphics.Bitmap
import com.aliyun.player.aliplayerscreenprojection.bean.AliPlayerScreenProjectDev
import com.aliyun.player.bean.ErrorInfo
import com.welvoria.git.video.aliplayer.listeners.RPlayClickListener
import com.welvoria.git.video.aliplayer.listeners.TvPlayListener

interface HJPlay {
    var isQuamemex: Boolean
    var isMusic: Boolean
    var playEndPause: Boolean
    var looping: Boolean
    var listenerPlay: RPlayClickListener?
    var tvPlayListener: TvPlayListener?
    fun clarityIds() = listOf(R.id.tvClarity, R.id.tvClarityMini, R.id.tvClarityFull)

    /**
     * Only the mini and full ids are listed here, while the other id lists also include a
     * normal-layout id.
     */
    fun switchMusicIds() = listOf(R.id.ivSwitchMusicMini, R.id.ivSwitchMusicFull)

    fun titleIds() = listOf(R.id.title, R.id.titleMini, R.id.titleFull)

    fun switchTvPlayIds() = listOf(R.id.flTv, R.id.flTvMini, R.id.flTvFull)

    fun setClarity(clarityDsc: String)


    /** 播放器的回调*/
    fun onLoadingBegin()

    fun onLoadingProgress(percent: Int, kbps: Float)

    fun onLoadingEnd()

    fun onRenderingStart()
    fun onAliError(errorInfo: ErrorInfo?)

    fun onDevSearchStart()
    fun onDevSearchStop(devList: List<AliPlayerScreenProjectDev>?)

    /**
     * The result arrives through the callback with a possibly null bitmap and the screen width and
     * height.
     */
    fun snapshot(call: (bitmap: Bitmap?, screenWidth: Int, screenHeight: Int) -> Unit)
}
