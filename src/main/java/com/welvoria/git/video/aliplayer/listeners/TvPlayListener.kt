/*
 * Receives screen-casting events: errors, state changes, progress against total duration, and
 * clarity changes; all four methods lack defaults, so implementers handle each.
 */
package com.welvoria.git.video.aliplayer.listeners

import com.aliyun.player.aliplayerscreenprojection.bean.AliPlayerScreenProjectErrorEnum
import com.aliyun.player.aliplayerscreenprojection.bean.AliPlayerScreenProjectProState

interface TvPlayListener {
    //错误
    fun onError(error: AliPlayerScreenProjectErrorEnum)

    //状态
    fun onState(state: AliPlayerScreenProjectProState)

    //播放进度
    fun onProgressUpdate(progress: Long, totalDuration: Long)

    //清晰度变化
    fun onClarityChange(clarity: String)

}
