/*
 * Defines sleep-timer choices, each with a numeric value, a label and a position; getIndex turns a
 * position back into its entry.
 */
package com.welvoria.git.video.aliplayer.bean.enums

enum class EAliVodTimer(var time: Int, var desc: String, var index: Int) {
    TIMER_15(15 * 60, "15分钟后", 0),
    TIMER_30(30 * 60, "30分钟后", 1),
    TIMER_60(60 * 60, "60分钟后", 2),
    TIMER_PLAY1(1, "播完当前", 3),
    TIMER_PLAY2(2, "播完2条", 4),
    TIMER_CLOSE(0, "关闭倒计时", 5);

    companion object {

        fun getIndex(index: Int): EAliVodTimer {
            for (timer in values()) {
                if (timer.index == index) {
                    return timer
                }
            }
            // An unmatched index, e.g. getIndex(9), yields TIMER_CLOSE, whose time is 0.
            return TIMER_CLOSE
        }
    }

}
