/*
 * Live session state codes and their tip texts.
 */
package com.welvoria.ll.git.base_logic.bean.enums

import androidx.annotation.Keep

@Keep
interface LiveStateType {
    companion object {
        const val NOT_START = 0          //未开始
        const val PLAYING = 1            //直播中
        const val ENDED = 2              //直播结束
        const val PLAY_BACK = 3          //回看结束
        const val FINISHED = 5           //直播完结

        /**
         * Indexed by state code, so FINISHED (5) reads the last entry and codes 2 to 4 read empty
         * text.
         */
        val STATE_TIP_ARR = listOf("直播未开始", "正在直播", "", "", "", "直播已完结")
    }
}
