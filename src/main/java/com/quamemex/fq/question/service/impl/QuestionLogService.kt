/*
 * Reads and writes a user's course-progress log and per-exam answer logs as JSON through a file
 * store, keeping each kind in an in-memory LRU cache keyed by its storage path. Paths are built
 * from the user, course, learning version and record version held in userCourse, so those values
 * decide which file each call touches. Reads check the cache first and then the store; saves write
 * to the store and then refresh the cache under the same path. On failure the path and message are
 * sent to the API, logged, and the exception is rethrown.
 */
package com.quamemex.fq.question.service.impl

import com.quamemex.fq.question.service.exception.postException
import com.quamemex.fq.question.service.iface.GetFileTransform
import com.quamemex.fq.question.service.iface.IQuestionLogService
import com.quamemex.fq.question.service.utils.IOUtils
import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.api.ApiQuestion
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.bean.question.CourseChapter
import com.welvoria.ll.git.base_logic.bean.question.GetNewCourseLogRecord
import com.welvoria.ll.git.base_logic.bean.question.UpLoadCourseVersionBean
import com.welvoria.ll.git.base_logic.bean.question.UserCourse
import com.welvoria.ll.git.base_logic.bean.question.UserCourseLog
import com.welvoria.ll.git.base_logic.bean.question.UserExamLog
import com.welvoria.ll.git.base_logic.ext.postMyException
import com.welvoria.ll.git.base_logic.utils.LogUtils
import com.welvoria.ll.git.base_logic.utils.cache.CacheLru
import com.welvoria.ll.git.base_logic.utils.cache.ICacheStrategy
import java.io.InputStreamReader

/**
 * 历史做题记录服务
 * 历史做题记录文件通过 [FileStoreStrategy] 读写
 */
class QuestionLogService(val userCourse: UserCourse, val api: ApiQuestion) :
    IQuestionLogService {

    val mFileStore: FileStoreStrategy = getFileStoreStrategy(userCourse, api, 2)

    //历史做题内容记录缓存
    private val userCourseLogLruCache: ICacheStrategy<UserCourseLog> = CacheLru()
    /**
     * Both caches use the same path string as the store, so an entry saved here is found by the
     * next read of that path.
     */
    private val userExamLogLruCache: ICacheStrategy<UserExamLog> = CacheLru()


    /**
     * Saves use recordVersion while reads use realRecordVersion, which getCourseLog may lower
     * while searching; e.g. userId u, courseId c, learningVersion 3, recordVersion 5,
     * realRecordVersion 4 saves to "u/c/course_3/report_5.png" and reads
     * "u/c/course_3/report_4.png", and with learningVersion 0 or less the course_ segment is
     * dropped.
     */
    private fun getCourseLogPath(isSave: Boolean): String {
        val version = if (isSave) userCourse.recordVersion else userCourse.realRecordVersion
        return if (userCourse.learningVersion > 0) "${userCourse.userId}/${userCourse.courseId}/course_${userCourse.learningVersion}/report_${version}.png"
        else "${userCourse.userId}/${userCourse.courseId}/report_${version}.png"
    }

    override suspend fun getCourseLog(): UserCourseLog? {
        // With no saved version, it returns an empty log carrying only the course id and name,
        // without touching cache or store; this also ends the recursion below.
        if (userCourse.recordVersion == 0 || userCourse.realRecordVersion <= 0) {
            return UserCourseLog().apply {
                this.courseId = userCourse.courseId
                this.courseName = userCourse.courseName
            }
        }
        val path = getCourseLogPath(false)
        userCourseLogLruCache[path]?.let {
            return it
        }
        try {
            val rt =
                mFileStore.getNeedReturnIfNotFound(
                    path,
                    userCourseLogGetFileTransform
                )
            if (rt != null) {
                val logData = rt.data
                userCourseLogLruCache.put(path, logData)
                return logData
            }
            // 当前版本的记录不存在时，回退到上一个版本继续查找
            userCourse.realRecordVersion -= 1
            // Lowers realRecordVersion on the shared userCourse and retries, e.g. version 3
            // missing tries 2, then 1, and at 0 the check above returns an empty log; the lowered
            // value stays, so later reads start from the version found.
            return getCourseLog()
        } catch (e: Exception) {
            // The API report, the shared exception reporter and the log all run before rethrowing,
            // so callers still receive the original exception.
            api.postException(path, e.message.toString())
            postMyException(e)
            e.message?.let { LogUtils.e(it) }
            throw e
        }
    }

    override suspend fun getNewCourseLogRecord(): GetNewCourseLogRecord? {
        return api.saveUserRecordNew(
            courseId = userCourse.courseId,
            recordVersion = userCourse.recordVersion,
            learningVersion = userCourse.learningVersion
        )
            .process()
    }

    override suspend fun getNewCourseLogRecordTg(): UpLoadCourseVersionBean? {
        val hashMap = HashMap<String, String>()
        hashMap["courseId"] = userCourse.courseId
        // This request asks for the version after the current recordVersion, while
        // getNewCourseLogRecord sends the current one unchanged.
        hashMap["recordVersion"] = (userCourse.recordVersion + 1).toString()
        hashMap["learningVersion"] = (userCourse.learningVersion).toString()
        return api.saveUserRecordNewTg(hashMap).process()
    }

    private fun getUserExamLogPath(categoryId: String, examId: String, historyId: String): String {
        // For example userId u, courseId c, categoryId k, examId e and historyId h give
        // "u/c/k/e_h.png".
        return "${userCourse.userId}/${userCourse.courseId}/${categoryId}/${examId}_${historyId}.png"
    }

    override suspend fun getExamLog(
        categoryId: String,
        examId: String,
        historyId: String
    ): UserExamLog? {
        val path = getUserExamLogPath(categoryId, examId, historyId)
        userExamLogLruCache[path]?.let {
            return it
        }
        try {
            val rt = mFileStore.getNeedReturnIfNotFound(path, userExamLogGetFileTransform)
            if (rt != null) {
                // Only non-null data is cached, so an exam log that is not found is looked up in
                // the store again on the next call.
                rt.data?.let {
                    userExamLogLruCache.put(path, it)
                }
            }
            return rt?.data
        } catch (e: Exception) {
            api.postException(path, e.message.toString())
            e.message?.let { LogUtils.e(it) }
            throw e
        }
    }

    override suspend fun saveUserExamLog(
        chapter: CourseChapter.Chapter,
        exam: CourseChapter.Exam,
        userExamLog: UserExamLog
    ) {
        val path = getUserExamLogPath(chapter.categoryId, exam.examId, userExamLog.historyId)
        try {
            LogUtils.e("保存试卷记录：$path  \n$userExamLog")
            val content = MApp.gson.toJson(userExamLog).toByteArray()
            mFileStore.putUntilSuccess(path, content)
            // The cache is updated only after the store write returns, so a failed write leaves
            // any earlier cached entry in place.
            userExamLogLruCache.put(path, userExamLog)
        } catch (e: Exception) {
            LogUtils.e("保存试卷记录失败：$path")
            api.postException(path, e.message.toString())
            e.message?.let { LogUtils.e(it) }
            throw e
        }
    }

    override suspend fun saveUserCourseLog(userCourseLog: UserCourseLog) {
        val path = getCourseLogPath(true)
        try {
            val content = MApp.gson.toJson(userCourseLog).toByteArray()
            mFileStore.putUntilSuccess(path, content)
            userCourseLogLruCache.put(path, userCourseLog)
        } catch (e: Exception) {
            api.postException(path, e.message.toString())
            e.message?.let { LogUtils.e(it) }
            throw e
        }
    }

    private val userCourseLogGetFileTransform =
        GetFileTransform<UserCourseLog> {
            // Course logs are read into a string and then parsed, while exam logs below are parsed
            // straight from a reader over the stream.
            val content = IOUtils.getStringContent(it)
            MApp.gson.fromJson(content, UserCourseLog::class.java)
        }

    private val userExamLogGetFileTransform =
        GetFileTransform<UserExamLog>
        {
            MApp.gson.fromJson(InputStreamReader(it), UserExamLog::class.java)
        }
}
