/*
 * Holds completion figures for one course version and formats a duration in seconds as zero-padded
 * hours:minutes:seconds.
 */
package com.welvoria.ll.git.base_logic.bean.question.clear

data class UserCourseVersion (
    val completeCoursewareCount: Int?,
    val completedPercent: Int?,
    val completeDuration: Int?,
    val courseVersion: Int?,
    val courseVersionName: String?
){
    /**
     * 将播放的多少秒，转化00:00:00这个时间形式
     */
    fun getTimeStr(time: Int = completeDuration ?: 0): String {
        // The parts come from integer division: 3725 gives hour 1, minute 2, second 5, which
        // prints as 01:02:05.
        val hour = (time / 3600)
        val minute = (time - hour * 3600) / 60
        val second = time - hour * 3600 - minute * 60
        // 单个字符时补 0
        val hourStr = hour.toString().let { if (it.length == 1) "0$it" else it }
        val minuteStr = minute.toString().let { if (it.length == 1) "0$it" else it }
        val secondStr = second.toString().let { if (it.length == 1) "0$it" else it }
        return "$hourStr:$minuteStr:$secondStr"
    }
}
