/*
 * Keeps the offset in seconds between the device clock and a given Unix time, and uses it to check
 * whether a timestamp falls on the current day. Until setUnixTime gets a non-null value the offset
 * stays 0, so getUnixTime and isToday use plain device time.
 */
package com.welvoria.ll.git.base_logic.utils

import java.util.Calendar
import java.util.Date

class TimeDiffUtil {
    companion object {
        var timeDiff: Long = 0

        @JvmStatic
        fun setUnixTime(unixTime: Long?) {
            if (unixTime != null) {
                // The offset is device seconds minus given seconds. For example, device 1000 and
                // given 990 store 10, so getUnixTime then returns device time minus 10.
                timeDiff = Date().time / 1000 - unixTime
            }
        }

        @JvmStatic
        fun getUnixTime(): Long {
            return Date().time / 1000 - timeDiff
        }

        fun isToday(time: Long?): Boolean {
            if (time == null) {
                return false
            } else {
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = time * 1000
                val year = calendar[Calendar.YEAR]
                val month = calendar[Calendar.MONTH]
                val day = calendar[Calendar.DAY_OF_MONTH]
                // Both timestamps are compared by year, month and day in the device's default time
                // zone.
                calendar.timeInMillis = getUnixTime() * 1000
                return (day == calendar[Calendar.DAY_OF_MONTH]) && (month == calendar[Calendar.MONTH]) && year == calendar[Calendar.YEAR]
            }
        }
    }
}
