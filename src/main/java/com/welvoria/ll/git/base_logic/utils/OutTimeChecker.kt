/*
 * Schedules one pending re-check of a course tip at a window's end time. countDown cancels the
 * shared timerJob and builds a video tip or a tiku tip. It stops unless CourseTipUtil.canUseful
 * accepts the tip and the tip does not ignore the end time. Otherwise it waits out the remaining
 * time on GlobalScope, then calls itself again on the main thread, so each pass re-evaluates. Once
 * the end time has passed, canUseful is called a final time and no job is left.
 */
package com.welvoria.ll.git.base_logic.utils

import com.welvoria.ll.git.base_logic.utils.course_tip.CourseTikuTip
import com.welvoria.ll.git.base_logic.utils.course_tip.CourseTipUtil
import com.welvoria.ll.git.base_logic.utils.course_tip.CourseVideoTip
import com.welvoria.ll.git.base_logic.utils.course_tip.ICourseTip
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OutTimeChecker {

    companion object{

        var timerJob: Job? = null

        @JvmStatic
        fun cancel() {
            timerJob?.cancel()
            timerJob = null
        }

        @JvmStatic
        fun countDown(
            clazz: Class<out ICourseTip>,
            startTime: Long?, endTime: Long?, call: OutTimeCall
        ) {
            // 1. 取消原有计时器
            cancel()

            // 2. 根据类型创建对应的提示
            val iCourseTip: ICourseTip = if (clazz == CourseVideoTip::class.java) {
                CourseVideoTip(call)
            } else {
                CourseTikuTip(3, call)
            }

            // 3. 仅在当前可用且不忽略时间时才计时
            if (CourseTipUtil.canUseful(iCourseTip, TimeDiffUtil.getUnixTime(), startTime, endTime)) {
                if (iCourseTip.isIgnoreTime(endTime)) {
                    return
                }
            } else {
                return
            }

            // 4. 距结束的剩余秒数
            val delayMillis = endTime!! - TimeDiffUtil.getUnixTime()

            if (delayMillis <= 0) {
                // 时间已过，交由canUseful处理提示
                CourseTipUtil.canUseful(iCourseTip, TimeDiffUtil.getUnixTime(), startTime, endTime)
                return
            }
            // The difference is treated as seconds: endTime 1000 with now 940 gives 60, so delay
            // waits 60000 ms.
            val nextSchedule = delayMillis * 1000
            // 5. 到期后在主线程重新检查
            timerJob = GlobalScope.launch {
                delay(nextSchedule)
                withContext(Dispatchers.Main) {
                    countDown(clazz, startTime, endTime, call)
                }
            }
        }
    }
}
