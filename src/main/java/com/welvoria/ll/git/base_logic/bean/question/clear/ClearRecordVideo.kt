/*
 * Adapts a course's nullable clearing settings to ClearRecordBean, supplying defaults for missing
 * values.
 */
package com.welvoria.ll.git.base_logic.bean.question.clear

data class ClearRecordVideo(
    val cleanIntervalDays : Int?,
    val courseId : String?,
    val courseName : String?,
    val isCanClean : Int?,
    val lastCleanTime : Long?,
) :ClearRecordBean{
    /**
     * Only the value 1 allows clearing; null or any other number gives false.
     */
    override fun canClean(): Boolean = isCanClean == 1

    override fun cleanInterval(): Int = cleanIntervalDays ?: 30

    override fun courseId(): String? = courseId

    override fun courseName(): String? = courseName

    override fun clearTime(): Long? = lastCleanTime

}
