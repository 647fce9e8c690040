/*
 * Carries one course record as a plain value holder with no behaviour of its own. Every field is
 * nullable, so readers must handle absent values. Fields typed Any? have no fixed type, so callers
 * must check their runtime type before use.
 */
package com.welvoria.ll.git.base_logic.bean.home

import com.welvoria.ll.git.base_logic.bean.app.TeacherIntroduceBean

/**
 * As a data class, its equals, hashCode and copy cover every constructor property, including the
 * mutable teachers list. Reassigning teachers after storing an instance in a hash-based set or map
 * therefore changes its hash and can make it unfindable there.
 */
data class HomePublicCourse(
    val agreementId: String?,
    val categoryId: String?,
    val categoryName: String?,
    val chapterNum: Any?,
    val chapters: Any?,
    val checkState: Int?,
    val courseCode: String?,
    val courseCodeName: Any?,
    val courseDetail: String?,
    val courseHour: Int?,
    val courseId: String?,
    val courseName: String?,
    val courseOnline: Int?,
    val coverThumbUrl: String?,
    val coverUrl: String?,
    val createTime: Any?,
    val createUserId: Int?,
    val deleteState: Int?,
    val desp: String?,
    val disable: Int?,
    val host: Any?,
    val hostWss: Any?,
    val id: Int?,
    val imageCourseId: String?,
    val imageCourseName: Any?,
    val indate: Int?,
    val isOpen: Int?,
    val lecturerId: String?,
    val liveStartTime: Any?,
    val liveState: Any?,
    val shortTitle: String?,
    val tags: String?,
    val type: Int?,
    val updateDesp: String?,
    val updateState: Int?,
    val updateTime: Int?,
    val version: Int?,
    val versions: Any?,
    val wates: Any?,
    var teachers: List<TeacherIntroduceBean>?
)
