/*
 * A request to clear question records for chosen versions of one course.
 */
package com.welvoria.ll.git.base_logic.bean.question.clear

/**
 * source is 2 unless the caller sets it.
 */
data class CleanQueRecordReq(
    val courseId: String,
    val remark: String,
    val cleanCourseVersions: MutableList<CleanQueRecordCourseVersion>,
    val source:Int=2
)
