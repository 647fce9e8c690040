/*
 * Extends the shared player contract for on-demand playback: external subtitles, a timer that can
 * pause playback through needPauseByTimer and pauseByTimer, completion handling, playback speed
 * and panel visibility toggles.
 */
package com.welvoria.git.video.aliplayer

import com.welvoria.git.video.aliplayer.bean.enums.EAliVodTimer
import com.welvoria.git.video.aliplayer.listeners.RVideoClickListener

interface HJVideo : HJPlay {
    var showRecordAsk: Boolean
    //点播的一些属性
    val extSubtitle: String?
    var curSubTitlePath: String?    //外挂字幕路径
    fun addExtSubtitle(url: String)

    fun getTimer(): EAliVodTimer

    fun needPauseByTimer(): Boolean

    fun pauseByTimer()

    fun playComplete()

    var showSelectPart: Boolean
    var showMoreView: Boolean
    var showSubTitle: Boolean
    var curSpeed: Float     //点播有变速操作
    var listener: RVideoClickListener?
}
