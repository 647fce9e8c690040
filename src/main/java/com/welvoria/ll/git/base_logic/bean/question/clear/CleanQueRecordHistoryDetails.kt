/*
 * Holds one question-record clearing history entry for a course version, with its counts,
 * accuracy, clean flag, time window and timestamps.
 */
package com.welvoria.ll.git.base_logic.bean.question.clear

/**
 * Every field is nullable, and updateTime has no fixed type.
 */
data class CleanQueRecordHistoryDetails(
    val answerCnt: Int?,
    val accuracy: Number?,
    val practiceCnt: Int?,
    val cleanFlag: Boolean?,
    val cleanTimeWindow: Int?,
    val courseId: String?,
    val courseName: String?,
    val courseVersion: Int?,
    val createTime: Long?,
    val id: Int?,
    val recordVersion: Int?,
    val remark: String?,
    val updateTime: Any?,
    val userId: Int?,
    val version: Int?,
    val versionName: String?
)
