package com.welvoria.ll.git.common.log

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One printed log line, as the log panel lists it.
 */
class HiLogMo(val timeMillis: Long, val level: Int, val tag: String, val log: String) {

    /** Shown in full (true) or on one line. */
    var maxLine = false

    /** Time, level and tag: the line's head. */
    val flattened: String
        get() = "${SimpleDateFormat("yy-MM-dd HH:mm:ss", Locale.CHINA).format(Date(timeMillis))}|$level|$tag|:"
}
