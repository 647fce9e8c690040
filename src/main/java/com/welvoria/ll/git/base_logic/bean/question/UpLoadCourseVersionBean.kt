/*
 * Pairs a nullable Result with a nullable integer state code.
 */
package com.welvoria.ll.git.base_logic.bean.question

data class UpLoadCourseVersionBean(
        val result: Result?,
        val state: Int?
)
