/*
 * Holds one learning-record clean, read through CleanRecordHistory accessors that return its own
 * constructor fields.
 */
package com.welvoria.ll.git.base_logic.bean.question.clear

data class CleanLearnRecordHistory(
    val id: Int?,
    val cleanTime: Long?,
    val courseId: String?,
    val courseName: String?,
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
     * The interface's clearTime is served from this type's cleanTime field.
     */
    override fun clearTime(): Long? {
        return cleanTime
    }
}
