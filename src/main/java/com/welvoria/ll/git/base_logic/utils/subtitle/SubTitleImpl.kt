/*
 * Places the cues across a video of totalTime milliseconds. The last cue ends at totalTime, the
 * others start at equal steps, and each lasts showTime.
 */
package com.welvoria.ll.git.base_logic.utils.subtitle

import com.welvoria.ll.git.base_logic.ext.seconds2Date

class SubTitleImpl(val totalTime:Long, val suffix: List<String>, val start: Long = 0) : ISubTitle {
    /**
     * Mutable: any shrinking done by timeStr persists into later calls for other indexes.
     */
    var showTime = showTime()

    override fun titleCount(): Int {
        return super.titleCount()
    }

    override fun timeStr(index: Int): String {
        // The cues fit only if count × showTime ≤ totalTime. Example: totalTime 10000 with 3 cues
        // needs 15000, so showTime drops to 4000 (12000) and then to 3000 (9000), which fits.
        var count = titleCount().toLong() * showTime;
        if (totalTime> 1 && count in 1..totalTime){
            val start: Long
            val end: Long
            if (index == titleCount() - 1) {
                end = totalTime
                start = end - showTime
            } else {
                // Example: totalTime 20000 with 3 cues gives starts 0 and 10000; the last cue runs
                // 15000–20000.
                start = ((totalTime / (titleCount() - 1)) * index)
                end = start + showTime
            }
            // Times are floored to whole seconds, so the millisecond part always prints as ,000.
            return "${(start / 1000).seconds2Date(true)},000 --> ${(end / 1000).seconds2Date(true)},000";
        }else{
            // 显示时长放不下所有字幕时逐秒缩短后重试
            showTime -= 1000
            // Reached when totalTime ≤ 1, or when no positive showTime fits.
            if (showTime<=0){
              return "00:00:00,000 --> 00:00:00,000"
            }
            return timeStr(index)
        }
    }

    override
    fun titleStr(index: Int): String {
        // The suffix is chosen by index modulo its size, so three cues with three suffixes map one
        // to one.
        return super.titleStr(index) + suffix[index % suffix.size]
    }
}
