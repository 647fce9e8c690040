/*
 * Holds one exam's details and its question groups; every field is nullable, so any value may be
 * missing.
 */
package com.welvoria.ll.git.base_logic.bean.question.findbottom

data class FindBotExamInfo(
    val categoryId: String?,
    val categoryName: String?,
    val createTime: Int?,
    val examDesp: String?,
    val examId: String?,
    val examName: String?,
    val examTime: Int?,
    val groups: List<Group?>?,
    val lecturerId: Any?,
    val pattern: Int?,
    val score: Int?,
    val version: Int?,
    val startTime: Int?,
    val endTime: Int?,
) {
    data class Group(
        val description: String?,
        val groupId: String?,
        val groupName: String?,
        val questions: Any?,
        val sort: Int?,
        val type: String?
    )
    /**
     * True only when pattern is exactly 3; a null pattern gives false.
     */
    val isRace get()  =  pattern==3

}
