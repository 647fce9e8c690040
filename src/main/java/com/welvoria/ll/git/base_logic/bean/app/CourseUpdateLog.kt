package com.welvoria.ll.git.base_logic.bean.app

/**
 * One entry of a course's update log: the version it came with, the version it leads to and
 * what changed (content is HTML). createTime is in seconds.
 */
data class CourseUpdateLog(
    var version: Int? = null,
    var updateVersion: Int? = null,
    var updateVersionDesp: String? = null,
    var content: String? = null,
    var createTime: Long? = null,
)
