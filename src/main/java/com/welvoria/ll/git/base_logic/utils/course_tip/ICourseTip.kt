/*
 * Decides whether content is usable at a given Unix time in seconds. A time before the start or at
 * or after the end reports a tip through the implementer and returns false.
 */
package com.welvoria.ll.git.base_logic.utils.course_tip

import com.welvoria.ll.git.base_logic.utils.TimeUtil
import java.util.Date

interface ICourseTip {
    fun canUseful(
        unixTime: Long?,
        startTime: Long?,
        endTime: Long?,
        formatTime: String = "yyyy-MM-dd HH:mm"
    ): Boolean {
        // A null or zero current time or start time skips the start check.
        if (isIgnoreTime(unixTime, startTime).not()) {
            if (Date(unixTime!! * 1000).before(Date(startTime!! * 1000))) {
                val timeStr = TimeUtil.get().format(startTime * 1000, formatTime)
                this.notStartTip(timeStr)
                return false
            }
        }
        if (isIgnoreTime(unixTime, endTime).not()) {
            // Equal seconds count as expired: unixTime 1000 with endTime 1000 returns false.
            if (Date(unixTime!! * 1000).after(Date(endTime!! * 1000))
                || unixTime == endTime
            ) {
                val timeStr = TimeUtil.get().format(endTime * 1000, formatTime)
                outTimeTip(timeStr)
                return false
            }
        }
        return true
    }

    /**
     * Returns true as soon as any argument is null or 0.
     */
    fun isIgnoreTime(vararg times: Long?): Boolean {
        times.forEach {
            it ?: return true
            if (it == 0L) {
                return true
            }
        }
        return false
    }

    fun notStartTip(startTimeStr: String)
    fun outTimeTip(endTimeStr: String)
    companion object {
        const val notStartTitle = "温馨提示"
        const val outTimeTitle = "温馨提示"
        const val confirmTip = "确定"
    }
}
