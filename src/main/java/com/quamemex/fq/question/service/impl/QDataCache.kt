/*
 * Keeps one process-wide store of the current course, chapter, exam and exam-log state, forwarding
 * every property and method to a single DataCacheStatic instance. Callers therefore share this
 * state through the object no matter where they run. The only logic added here is in the exam
 * setter, which also copies the value into examTg unless AppConfig.isHJJY() returns true.
 */
package com.quamemex.fq.question.service.impl

import com.quamemex.fq.question.service.iface.IQuestionDataCache
import com.welvoria.ll.git.base_logic.bean.question.CourseChapter
import com.welvoria.ll.git.base_logic.bean.question.CourseChapter.Exam
import com.welvoria.ll.git.base_logic.bean.question.UserCourse
import com.welvoria.ll.git.base_logic.bean.question.UserCourseLog
import com.welvoria.ll.git.base_logic.bean.question.UserExamLog
import com.welvoria.ll.git.base_logic.config.AppConfig

object QDataCache: IQuestionDataCache {

    /**
     * Created by lazy on first use of any member. The default lazy mode synchronizes this, so
     * concurrent first callers all get the same instance.
     */
    private val cache :IQuestionDataCache by lazy { DataCacheStatic() }

    override var userCourse: UserCourse
        get() = cache.userCourse
        set(value) {
            cache.userCourse=value
        }
    override var userCourseLog: UserCourseLog?
        get() = cache.userCourseLog
        set(value) {
            cache.userCourseLog=value
        }
    override var courseChapter: CourseChapter?
        get() = cache.courseChapter
        set(value) {
            cache.courseChapter=value
        }
    override var chapter: CourseChapter.Chapter?
        get() = cache.chapter
        set(value) {
            cache.chapter=value
        }
    override var exam: Exam?
        get() = cache.exam
        set(value) {
            cache.exam=value
            // Setting exam also overwrites examTg, even with null. When isHJJY() is true, examTg
            // keeps whatever was last assigned to it directly.
            if (!AppConfig.isHJJY()) examTg=value
        }
    override var examTg: Exam?
        get() = cache.examTg
        set(value) {
            cache.examTg=value
        }

    override fun getCacheUserExamLog(state: Int): UserExamLog? {
        return cache.getCacheUserExamLog(state)
    }

    override fun putCacheUserExamLog(state: Int, userExamLog: UserExamLog?) {
        cache.putCacheUserExamLog(state, userExamLog)
    }

    override fun addSubmitPaperKey(state: Int) {
        cache.addSubmitPaperKey(state)
    }
    override fun removeSubmitPaperKey(state: Int) {
        cache.removeSubmitPaperKey(state)
    }
    override fun containsSubmitPaperKey(state: Int): Boolean {
       return cache.containsSubmitPaperKey(state)
    }

    override fun clearCourseExamCache(userId: Int, courseId: String) {
        cache.clearCourseExamCache(userId, courseId)
    }

}
