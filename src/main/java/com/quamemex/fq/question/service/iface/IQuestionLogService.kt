/*
 * Contract for reading and saving a user's answer records: the course-level log, per-exam logs
 * addressed by category, exam and history ids, and newer course-log records.
 */
package com.quamemex.fq.question.service.iface

import com.welvoria.ll.git.base_logic.bean.question.CourseChapter
import com.welvoria.ll.git.base_logic.bean.question.GetNewCourseLogRecord
import com.welvoria.ll.git.base_logic.bean.question.UpLoadCourseVersionBean
import com.welvoria.ll.git.base_logic.bean.question.UserCourseLog
import com.welvoria.ll.git.base_logic.bean.question.UserExamLog

interface IQuestionLogService {
    suspend fun getCourseLog(): UserCourseLog?

    suspend fun getExamLog(
        categoryId: String,
        examId: String,
        historyId: String
    ): UserExamLog?

    suspend fun saveUserCourseLog(userCourseLog: UserCourseLog)

    /**
     * Saving an exam log needs the chapter and exam it belongs to, not only the log itself.
     */
    suspend fun saveUserExamLog(
        chapter: CourseChapter.Chapter,
        exam: CourseChapter.Exam,
        userExamLog: UserExamLog
    )

    suspend fun getNewCourseLogRecord(): GetNewCourseLogRecord?

    suspend fun getNewCourseLogRecordTg(): UpLoadCourseVersionBean?
}
