/*
 * Pairs an exceptionInfo text with its course, courseware and vid, all nullable, in a Serializable
 * record.
 */
package com.welvoria.ll.git.base_logic.bean.app

import java.io.Serializable

data class VideoException(
    val courseId: String?,
    val courseName: String?,
    val coursewareId: String?,

    val coursewareTitle: String?,


    val vid: String?,
    val exceptionInfo: String?,
) : Serializable
