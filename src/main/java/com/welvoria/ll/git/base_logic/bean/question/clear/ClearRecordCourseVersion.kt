/*
 * Holds one course version's record-clearing data in nullable fields, several typed Any? so they
 * accept any value type, and defines no behavior of its own.
 */
package com.welvoria.ll.git.base_logic.bean.question.clear

data class ClearRecordCourseVersion(
    val accuracy: Any?,
    val answerCnt: Any?,
    val cleanFlag: Boolean?,
    val cleanTimeWindow: Int?,
    val courseId: String?,
    val courseName: String?,
    val courseVersion: Int?,
    val createTime: Any?,
    val id: Any?,
    val practiceCnt: Any?,
    val recordVersion: Int?,
    val remark: String?,
    val updateTime: Any?,
    val userId: Int?,
    val version: Any?,
    val versionName: String?
)
