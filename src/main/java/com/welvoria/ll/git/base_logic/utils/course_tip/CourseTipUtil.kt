/*
 * Gives Java callers a static canUseful that formats the reported time down to seconds.
 */
package com.welvoria.ll.git.base_logic.utils.course_tip

class CourseTipUtil {
    companion object {
        @JvmStatic
        fun canUseful(courseTip: ICourseTip, unixTime: Long?, startTime: Long?, endTime: Long?) =
            courseTip.canUseful(unixTime, startTime, endTime, "yyyy-MM-dd HH:mm:ss")
    }
}
