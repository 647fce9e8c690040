/*
 * Holds one question-bank list entry as a data class whose fields are all nullable, so any value
 * can be absent. Only `teachers` is mutable; every other field is fixed once built.
 */
package com.welvoria.ll.git.base_logic.bean.home

import com.welvoria.ll.git.base_logic.bean.app.TeacherIntroduceBean

/**
 * Equality, hashCode and copy cover every constructor field, including `teachers`, so reassigning
 * it changes how two entries compare. The fields typed Any? carry no type, so callers must cast
 * them.
 */
data class TikuListBean(
        val able: Int?,
        val agreementId: String?,
        val categoryId: String?,
        val categoryName: String?,
        val checkState: Int?,
        val courseCode: String?,
        val courseId: String?,
        val courseName: String?,
        val courseOnline: Int?,
        val coverThumbUrl: String?,
        val coverUrl: String?,
        val createTime: Int?,
        val createUserId: Int?,
        val deleteState: Int?,
        val deleteTime: Int?,
        val desp: String?,
        val id: Int?,
        val imageCourseId: String?,
        val imageCourseName: Any?,
        val indate: Int?,
        val indateTime: Any?,
        val isOpen: Int?,
        val lecturerId: String?,
        val tags: String?,
        val type: Int?,
        val updateDesp: String?,
        val updateState: Int?,
        val updateTime: Int?,

        var teachers:List<TeacherIntroduceBean>?)
