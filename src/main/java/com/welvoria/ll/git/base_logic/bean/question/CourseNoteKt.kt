/*
 * Finds the first note in a list whose coursewareId equals the given id; empty ids match nothing.
 */
@file:JvmName("CourseNoteKt")

package com.welvoria.ll.git.base_logic.bean.question

//按 coursewareId 查找笔记
fun List<UserNote>.findNote(questionId: String): UserNote? {
    if (questionId.isEmpty()) {
        return null
    }

    for (n in this) {
        if (questionId == n.coursewareId) {
            return n
        }
    }

    return null
}
