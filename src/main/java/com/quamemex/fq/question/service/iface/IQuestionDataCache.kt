/*
 * Cache contract that keys exam logs and submit-paper flags by an Int state. It also holds the
 * currently selected course, chapter, exams and logs as mutable properties that callers share.
 */
package com.quamemex.fq.question.service.iface

import com.welvoria.ll.git.base_logic.bean.question.CourseChapter
import com.welvoria.ll.git.base_logic.bean.question.UserCourse
import com.welvoria.ll.git.base_logic.bean.question.UserCourseLog
import com.welvoria.ll.git.base_logic.bean.question.UserExamLog

interface IQuestionDataCache {

    fun getCacheUserExamLog(state: Int): UserExamLog?

    fun putCacheUserExamLog(state: Int, userExamLog: UserExamLog?)

    /**
     * Add, remove and contains all take the same state key that is used for the cached exam log.
     */
    fun addSubmitPaperKey(state: Int)

    fun removeSubmitPaperKey(state: Int)

    fun containsSubmitPaperKey(state: Int): Boolean

    /**
     * Drops the cached exam logs and submit-paper flags of one user's course, all versions.
     */
    fun clearCourseExamCache(userId: Int, courseId: String)

    var exam: CourseChapter.Exam?

    var examTg: CourseChapter.Exam?

    var chapter: CourseChapter.Chapter?

    var courseChapter: CourseChapter?

    var userCourseLog: UserCourseLog?

    var userCourse: UserCourse

}
