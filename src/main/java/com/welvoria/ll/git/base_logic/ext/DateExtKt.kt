/*
 * Time helpers: format a duration in seconds as zero-padded hours, minutes and seconds; format
 * Unix-second timestamps through TimeUtil, with a fallback string for non-positive or null values;
 * and read the current time in whole seconds.
 */
package com.welvoria.ll.git.base_logic.ext

import com.welvoria.ll.git.base_logic.R
import com.welvoria.ll.git.base_logic.utils.TimeUtil
import com.welvoria.ll.git.mvvm.extras.getRString
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 将s以秒为单位转为时分秒
 * @sample 01:00:00
 */
fun Long.seconds2Date(forceShowHour: Boolean = false, suffixHour: String = ":", suffixMinute: String = ":", suffixSecond: String = ""): String {
    // For example, 3725 splits into 1 hour, 2 minutes and 5 seconds, giving "01:02:05". 65 gives
    // "01:05", or "00:01:05" with forceShowHour. Hours above 99 keep all their digits.
    val hours = this / 3600
    val laveHours = this % 3600
    val minutes = laveHours / 60
    val seconds = laveHours % 60
    val realHours = if (hours > 0) {
        (if (hours > 9) "" else "0") + hours.toString() + suffixHour
    } else{
        if (forceShowHour)
            "00" + suffixHour
        else
            ""
    }
    val realMinutes = (if (minutes > 9) "" else "0") + minutes.toString() + suffixMinute
    val realSeconds = (if (seconds > 9) "" else "0") + seconds.toString() + suffixSecond
    return realHours + realMinutes + realSeconds
}

/**
 * 返回今天的日期,默认格式：yyyy-MM-dd HH:mm:ss
 */
fun Any.getTodayDate(fmt: String = "yyyy-MM-dd HH:mm:ss"): String {
    return SimpleDateFormat(fmt, Locale.CHINA).format(Date())
}

fun Long.formatTime(format: String = "yyyy-MM-dd HH:mm:ss"): String {
    // The input is in seconds, hence ×1000 for TimeUtil. Zero and negative values show
    // R.string.default_string instead of a date.
    return if (this > 0) {
        TimeUtil.get().format(this * 1000, format)
    } else {
        getRString(R.string.default_string)
    }
}

/** [Long.formatTime] of a time that may be missing; null shows the default string. */
fun formatTime(time: Long?, format: String = "yyyy-MM-dd HH:mm:ss"): String = (time ?: 0L).formatTime(format)

fun curTimeSecond() = (System.currentTimeMillis() / 1000)
