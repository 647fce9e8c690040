/*
 * Holds one course record as a data class whose 27 fields are all nullable, so an instance can be
 * built with any of them absent.
 */
package com.welvoria.ll.git.base_logic.bean.other

/**
 * Extends DateCourseState, so it can be passed wherever that type is expected. The fields
 * categoryName, operator, progress and stopRecoveryTime are typed Any? and accept values of any
 * type.
 */
data class DateVideoCourse
(
    val categoryName: Any?,
    val courseCategoryId: String?,
    val courseCategoryName: String?,
    val courseCode: String?,
    val courseId: String?,
    val courseName: String?,
    val courseType: Int?,
    val coverThumbUrl: String?,
    val coverUrl: String?,
    val createTime: Int?,
    val desp: String?,
    val distable: Int?,
    val goodsId: String?,
    val id: Int?,
    val indate: Int?,
    val isDel: Int?,
    val mobile: String?,
    val openType: Int?,
    val operator: Any?,
    val orderId: String?,
    val orderType: Int?,
    val organId: String?,
    val progress: Any?,
    val remark: String?,
    val stopRecoveryTime: Any?,
    val userId: Int?,
    val version: Int?
):DateCourseState()
