/*
 * Integer codes for where a live entry leads: nowhere, the live stream, or playback.
 */
package com.welvoria.ll.git.base_logic.bean.enums

import androidx.annotation.Keep

@Keep
interface LiveJumpType {
    companion object {
        const val NO_JUMP = 0     //默认
        const val PLAYING = 1     //正在直播
        const val PLAY_BACK = 2    //直播回看
    }
}
