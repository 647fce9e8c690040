/*
 * Integer codes for a note's origin: from a course, written freely, or from a question.
 */
package com.welvoria.ll.git.base_logic.bean.enums

import androidx.annotation.Keep

@Keep
interface NoteType {
    companion object {
        const val COURSE_NOTE = 0   //课程笔记
        const val CUSTOM_NOTE = 1   //自主笔记
        const val QUESTION_NOTE = 2 //提问笔记

    }
}
