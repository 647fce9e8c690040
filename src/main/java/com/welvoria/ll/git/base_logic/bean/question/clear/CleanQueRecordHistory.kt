/*
 * Holds one question-record clean with its counts, accuracy, flags and versions, all nullable. The
 * CleanRecordHistory accessors expose only its id, course and time.
 */
package com.welvoria.ll.git.base_logic.bean.question.clear

data class CleanQueRecordHistory(
    val accuracy: Double?,
    val answerCnt: Int?,
    val cleanFlag: Boolean?,
    val cleanTimeWindow: Int?,
    val courseId: String?,
    val courseName: String?,
    val courseVersion: Int?,
    val createTime: Long?,
    val id: Int?,
    val practiceCnt: Int?,
    val recordVersion: Int?,
    val remark: String?,
    val updateTime: Long?,
    val userId: Int?,
    val version: Int?,
    val versionName: Any?
) : CleanRecordHistory {
    override fun id(): Int? {
        return id
    }

    override fun courseId(): String? {
        return courseId
    }

    override fun courseName(): String? {
        return courseName
    }

    /**
     * clearTime comes from createTime, not updateTime, so the creation moment stands as the clean
     * time.
     */
    override fun clearTime(): Long? {
        return createTime
    }
}
