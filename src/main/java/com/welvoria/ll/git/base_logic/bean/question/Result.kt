/*
 * Holds one course-version record: its ids, version numbers and create and update times, all
 * nullable.
 */
package com.welvoria.ll.git.base_logic.bean.question

data class Result(
        val courseId: String?,
        val createTime: Int?,
        val id: Int?,
        val learningVersion: Int?,
        val recordVersion: Int?,
        val updateTime: Int?,
        val userId: Int?,
        val version: Int?,
        val versionName: Any?
)
