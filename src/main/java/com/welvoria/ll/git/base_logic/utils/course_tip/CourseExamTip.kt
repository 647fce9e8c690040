/*
 * Shows a toast when an exam paper is opened before its start time or after its end time.
 */
package com.welvoria.ll.git.base_logic.utils.course_tip

import com.welvoria.ll.git.base_logic.ext.toast

/**
 * 考试自身的答题时间
 * */
class CourseExamTip : ICourseTip {
    override fun notStartTip(startTimeStr: String) {
        toast("该试卷将于 $startTimeStr 开放练习")
    }

    override fun outTimeTip(endTimeStr: String) {
        toast("该试卷已于 $endTimeStr 结束练习")
    }
}
