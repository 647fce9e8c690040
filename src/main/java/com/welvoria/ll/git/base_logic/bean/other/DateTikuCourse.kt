/*
 * Holds one course record of nullable constructor values, many typed Any?, and inherits status
 * flags that read only the parent's mutable fields, never these constructor values.
 */
package com.welvoria.ll.git.base_logic.bean.other

/**
 * Generated equals, hashCode and copy use only constructor properties, so copy resets inherited
 * state fields to null and records differing only there compare equal.
 */
data class DateTikuCourse (
	val categoryName: Any?,
	val courseCategoryId: String?,
	val courseCategoryName: String?,
	val courseChapterFileName:Any?,
	val courseCode: String?,
	val courseId: String?,
	val courseName: String?,
	val courseOnline: Any?,
	val courseType: Int?,
	val coverThumbUrl: String?,
	val coverUrl: String?,
	val createTime: Int?,
	val desp: String?,
	val distable: Int?,
	val examList: Any?,
	val goodsId: String?,
	val id: Int?,
	val indate: Int?,
	val isDel: Int?,
	val learningVersion: Any?,
	val mobile: String?,
	val openType: Int?,
	val operator: Any?,
	val orderId: String?,
	val orderType: Int?,
	val organId: String?,
	val recordVersion: Int?,
	val remark: String?,
	val stopRecoveryTime: Int?,
	val unixTime:  Any?,
	val updateVersion: Any?,
	val userId: Int?,
	val version: Int?,
	val versions: Any?
): DateCourseState()
