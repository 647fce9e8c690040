/*
 * Describes a course record that can be cleared: eligibility, course, last clear time and
 * interval.
 */
package com.welvoria.ll.git.base_logic.bean.question.clear

interface ClearRecordBean {


    /**
     * Only canClean and cleanInterval are non-null.
     */
    fun canClean(): Boolean
    fun courseId(): String?
    fun courseName(): String?
    fun clearTime(): Long?
    fun cleanInterval(): Int //间隔
}
