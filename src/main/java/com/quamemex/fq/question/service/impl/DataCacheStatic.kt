/*
 * Keeps the current course selection (course, course log, chapter list, chapter, exam and a second
 * exam slot) in companion-level fields, so every instance of the class sees the same state. From
 * that state it builds a string key for storing exam logs and tracking submit-paper keys. Setting
 * the course clears the cached course log, chapter list, chapter and exam, so callers set the
 * course first, then the chapter and exam, before building keys. Key-based methods do nothing or
 * return false when the chapter or exam is unset.
 */
package com.quamemex.fq.question.service.impl

import com.quamemex.fq.question.service.iface.IQuestionDataCache
import com.welvoria.ll.git.base_logic.bean.question.CourseChapter
import com.welvoria.ll.git.base_logic.bean.question.CourseChapter.Chapter
import com.welvoria.ll.git.base_logic.bean.question.CourseChapter.Exam
import com.welvoria.ll.git.base_logic.bean.question.UserCourse
import com.welvoria.ll.git.base_logic.bean.question.UserCourseLog
import com.welvoria.ll.git.base_logic.bean.question.UserExamLog
import com.welvoria.ll.git.base_logic.ext.getSubmitPaperKeys
import com.welvoria.ll.git.base_logic.ext.getUserExamLog
import com.welvoria.ll.git.base_logic.ext.addSubmitPaperKeys
import com.welvoria.ll.git.base_logic.ext.removeSubmitPaperKeys
import com.welvoria.ll.git.base_logic.ext.saveUserExamLog
import com.welvoria.ll.git.base_logic.ext.spQ
import com.welvoria.ll.git.base_logic.ext.spQE
import com.welvoria.ll.git.base_logic.utils.sp.ISharedPreferences
import com.welvoria.ll.git.base_logic.bean.question.enums.ExamTrainingMode

class DataCacheStatic : IQuestionDataCache {

    private val sp: ISharedPreferences by lazy { spQ() }

    /**
     * Never yields null: without a cached course a new empty UserCourse is returned, so key
     * building always has a receiver.
     */
    override var userCourse: UserCourse
        get() = DataCacheStatic.userCourse ?: UserCourse()
        set(userCourse) {
        // Clearing these keeps a chapter or exam of the previous course out of the new course's
        // keys; examTg is not cleared.
        DataCacheStatic.userCourse = userCourse

        //清空原课程下的以下数据
        DataCacheStatic.userCourseLog = null
        DataCacheStatic.courseChapter = null
        DataCacheStatic.chapter = null
        DataCacheStatic.exam = null
    }

    override var userCourseLog: UserCourseLog?
        get() = DataCacheStatic.userCourseLog
        set(userCourseLog) {
            DataCacheStatic.userCourseLog = userCourseLog
        }

    override var courseChapter: CourseChapter?
        get() = DataCacheStatic.courseChapter
        set(courseChapter) {
            DataCacheStatic.courseChapter = courseChapter
        }

    override var chapter: Chapter?
        get() = DataCacheStatic.chapter
        set(chapter) {
            DataCacheStatic.chapter = chapter
        }

    override var exam: Exam?
        get() = DataCacheStatic.exam
        set(exam) {
            DataCacheStatic.exam = exam
        }

    override var examTg: Exam?
        get() = DataCacheStatic.examTg
        set(examTg) {
            DataCacheStatic.examTg = examTg
        }

    override fun getCacheUserExamLog(state: Int): UserExamLog? {
        return getUserExamLog(cacheUserExamLogKey(state))
    }

    override fun putCacheUserExamLog(
        state: Int,
        userExamLog: UserExamLog?
    ) {
        saveUserExamLog(cacheUserExamLogKey(state), userExamLog)
    }

    override fun addSubmitPaperKey(state: Int) {
        cacheUserExamLogKey(state)?.let { key -> sp.addSubmitPaperKeys(key) }
    }

    override fun removeSubmitPaperKey(state: Int) {
        cacheUserExamLogKey(state)?.let { key -> sp.removeSubmitPaperKeys(key) }
    }

    /**
     * False both when no key can be built and when the key is absent from the stored set.
     */
    override fun containsSubmitPaperKey(state: Int): Boolean {
        cacheUserExamLogKey(state)?.let { key ->
            sp.getSubmitPaperKeys().contains(key).run { return this }
        }
        return false
    }

    override fun clearCourseExamCache(userId: Int, courseId: String) {
        // Every key of cacheUserExamLogKey starts with the user and course.
        val prefix = "${userId}_${courseId}_"
        // Removes matching entries from the spQE store and from the submit-paper key set; for user
        // 7 and course c1 the prefix is 7_c1_.
        spQE().allKeys().filter { it.startsWith(prefix) }.forEach { spQE().remove(it) }
        sp.getSubmitPaperKeys().filter { it.startsWith(prefix) }.forEach { sp.removeSubmitPaperKeys(it) }
    }

    // Key of the cached exam log for the current user, course, chapter and exam; null without chapter or exam
    private fun cacheUserExamLogKey(state: Int): String? {
        // Both chapter and exam are needed, since their ids are part of the key.
        return if (chapter != null && exam != null) {
            var histortId = ""; var stateV = state
            // For state 4 with an unfinished answer, an error-question session is keyed by its
            // historyId, and any other mode falls back to state 0, so it shares the key of state
            // 0.
            if (state == 4 && exam?.unCompleteAnswer != null) {
                if (exam?.unCompleteAnswer?.trainingMode == ExamTrainingMode.ERROR_QUESTION) {
                    histortId = exam?.unCompleteAnswer?.historyId.orEmpty()
                } else {
                    stateV = 0
                }
            }
            // Example: user 7, course c1, learning version 2, category 5, exam 9, version 3 and
            // state 1 give 7_c1_2_5_9_3_state_1_historyId_; null fields appear as the text null.
            with(userCourse, {
                "${this?.userId}_${this?.courseId}_${this?.learningVersion}_${chapter?.categoryId}_${exam?.examId}_${exam?.version ?: null}_state_${stateV}_historyId_${histortId}"
            })
        } else null
    }

    /**
     * Backing state shared by every instance of DataCacheStatic.
     */
    companion object {
        var userCourse: UserCourse? = null
        var userCourseLog: UserCourseLog? = null
        var courseChapter: CourseChapter? = null
        var chapter: Chapter? = null
        var exam: Exam? = null
        var examTg: Exam? = null
    }
}
