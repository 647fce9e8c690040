/*
 * Exposes a course's clearing fields through the ClearRecordBean methods, filling in defaults
 * where fields are null.
 */
package com.welvoria.ll.git.base_logic.bean.question.clear

data class ClearRecordTiku(
    val cleanFlag: Boolean?,
    val cleanTimeWindow: Int?,
    val courseId: String?,
    val courseName: String?,
    val createTime: Long?
) : ClearRecordBean {
    /**
     * Null counts as false, so clearing needs an explicit true.
     */
    override fun canClean(): Boolean = cleanFlag == true

    /**
     * A null window falls back to 30.
     */
    override fun cleanInterval(): Int = cleanTimeWindow ?: 30

    override fun courseId(): String? = courseId

    override fun courseName(): String? = courseName

    override fun clearTime(): Long? = createTime
}
