package com.welvoria.ll.git.base_logic.bean.question

/**
 * One page of a user's notes, plus its paging positions and totals.
 */
data class CourseNote(
    val end: Int?,
    val page: Int?,
    val results: List<UserNote>?,
    val size: Int?,
    val start: Int?,
    val totalElements: Int?,
    val totalPages: Int?
)
