/*
 * Groups a course's clearing settings with its list of UserCourseVersion entries; every property
 * is nullable and nothing here checks them.
 */
package com.welvoria.ll.git.base_logic.bean.question.clear

data class ClearRecordCourseVersionLearn(
    val cleanIntervalDays: Int?,
    val courseId: String?,
    val courseName: String?,
    val remark: String?,
    val isCanClean: Int?,
    val cleanTime: Long?,
    val lastCleanTime: Any?,
    val userCourseVersions: List<UserCourseVersion>?,
)
