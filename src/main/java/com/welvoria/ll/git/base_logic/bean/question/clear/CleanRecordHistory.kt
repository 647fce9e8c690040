/*
 * A read-only view of a clearing history entry: its clear time, id and course.
 */
package com.welvoria.ll.git.base_logic.bean.question.clear

interface CleanRecordHistory {
    fun clearTime(): Long?
    fun id(): Int?
    fun courseId(): String?
    fun courseName(): String?
}
