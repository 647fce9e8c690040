/*
 * Contract for loading a course's chapter tree and the exam detail for one chapter and exam,
 * optionally narrowed by questionId, which defaults to null.
 */
package com.quamemex.fq.question.service.iface

import com.welvoria.ll.git.base_logic.bean.question.CourseChapter
import com.welvoria.ll.git.base_logic.bean.question.ExamDetail

interface IQuestionCourseService {
    suspend fun getCourseChapter(): CourseChapter

    suspend fun getCourseExam(
        chapter: CourseChapter.Chapter,
        exam: CourseChapter.Exam,
        questionId: String? = null
    ): ExamDetail?
}
