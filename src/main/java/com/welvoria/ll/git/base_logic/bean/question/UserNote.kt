/*
 * Holds one user note record, linking the note to its course, chapter and courseware, with every
 * field nullable so any value may be absent.
 */
package com.welvoria.ll.git.base_logic.bean.question

/**
 * Equality, hashing and copy cover all constructor properties; noteContent is the only var, so it
 * is the one field that can change on an existing instance.
 */
data class UserNote(
    val categoryId: String?,
    val categoryName: String?,
    val chapterId: String?,
    val chapterName: String?,
    val courseId: String?,
    val courseName: String?,
    val coursewareId: String?,
    val coursewareTitle: String?,
    val coverThumbUrl: String?,
    val createTime: Long?,
    val deviceType: Int?,
    val id: Int?,
    var noteContent: String?,
    val noteSummary: Any?,
    val openState: Int?,
    val title: String?,
    val type: Int?,
    val updateTime: Long?,
    val userId: Int?,
    val videoTimePoint: Long?,
    val isShowEdit: Boolean?,
    val isNull: Boolean?,
    val hideTitleFlag: Boolean?,
)
