/*
 * Loads a user's course chapter index and per-exam detail files through a file store strategy
 * built from the course and API, then turns the stored streams into objects. Chapter files are
 * read as text and parsed with fastjson. Exam files are read as text, Base64-decoded,
 * AES-decrypted with a key derived from exam and course fields, and parsed with Gson. Any failure
 * in either load is reported through api.postException, logged and rethrown to the caller. close
 * releases the shared file store, so it belongs after the last load.
 */
package com.quamemex.fq.question.service.impl

import android.util.Base64
import com.alibaba.fastjson.JSON
import com.quamemex.fq.question.service.exception.postException
import com.quamemex.fq.question.service.iface.GetFileTransform
import com.quamemex.fq.question.service.iface.IQuestionCourseService
import com.quamemex.fq.question.service.utils.IOUtils
import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.api.ApiQuestion
import com.welvoria.ll.git.base_logic.bean.question.CourseChapter
import com.welvoria.ll.git.base_logic.bean.question.ExamDetail
import com.welvoria.ll.git.base_logic.bean.question.UserCourse
import com.welvoria.ll.git.base_logic.ext.postMyException
import com.welvoria.ll.git.base_logic.utils.LogUtils
import com.welvoria.ll.git.base_logic.utils.MD5
import java.nio.charset.Charset
import java.security.AlgorithmParameters
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * 加载文件逻辑
 */
class QuestionCourseService(val userCourse: UserCourse, val api: ApiQuestion) :
    IQuestionCourseService {
    /**
     * 文件存储策略
     */
    val mFileStore: FileStoreStrategy =
        getFileStoreStrategy(userCourse, api, 1)
    /**
     * Reads the whole chapter stream as a string and parses it as JSON into CourseChapter.
     */
    private val userCourseChapterGetFileTransform = GetFileTransform { stream ->
        val chapterString: String = IOUtils.getStringContent(stream)
        JSON.parseObject(chapterString, CourseChapter::class.java)
    }

    /**
     * Keeps exam content as the raw string; decryption happens later in decodeExam, not in this
     * transform.
     */
    private val userCourseExamGetFileTransform = GetFileTransform { stream ->
        val examString: String = IOUtils.getStringContent(stream)
        examString
    }
    override suspend fun getCourseChapter(): CourseChapter {
        // 课程文件路径  <courseId>/<courseChapterFileName>.png
        val filePath = "${userCourse.courseId}/${userCourse.courseChapterFileName}.png"
        return try {
            // Both !! throw NullPointerException if the store returns no result or no data; the
            // catch below reports that like any other failure.
            mFileStore.getUntilSuccess(filePath, userCourseChapterGetFileTransform)!!.data!!
        } catch (e: Exception) {
            api.postException(filePath, e.message.toString())
            // Only the chapter path also goes through postMyException; the exam path skips it.
            postMyException(e)
            e.message?.let { LogUtils.e(it) }
            throw e
        }
    }

    /**
     * For example, courseId "c1", categoryId "k2", examId "e3" and version 4 give the path
     * c1/k2/e3_4.png.
     */
    override suspend fun getCourseExam(
        chapter: CourseChapter.Chapter,
        exam: CourseChapter.Exam,
        questionId: String?
    ): ExamDetail {
        // 课程-章节练习 -三级目录
        // <courseId>/<categoryId>/<examId>_<version>.png
        val filePath =
            "${userCourse.courseId}/${chapter.categoryId}/${exam.examId}_${exam.version}.png"
        return try {
            val examString: String =
                mFileStore.getUntilSuccess(filePath, userCourseExamGetFileTransform)!!.data!!
            decodeExam(examString, userCourse, chapter, exam)
        } catch (e: Exception) {
            api.postException(filePath, e.message.toString())
            // TODO 埋点
            e.message?.let { LogUtils.e(it) }
            throw e
        }
    }

    fun close() {
        mFileStore.close()
    }

    private fun decodeExam(
        examString: String,
        userCourse: UserCourse,
        chapter: CourseChapter.Chapter,
        exam: CourseChapter.Exam,
    ): ExamDetail {
        return try {
            // The key is the first 24 characters of the MD5 of examId, courseId, version,
            // categoryId and examCreateTime, concatenated in that order. Changing the order or the
            // length produces a different key. substring requires MD5.get to return at least 24
            // characters.
            val key = MD5.get(
                StringBuilder()
                    .append(exam.examId)
                    .append(userCourse.courseId)
                    .append(exam.version)
                    .append(chapter.categoryId)
                    .append(exam.examCreateTime)
                    .toString()
            )
                .substring(0, 24)
            // 解密后解析为 ExamDetail
            decrypt(examString, key)?.trim().let { examPlainText ->

                val examInfo: ExamDetail =
                    MApp.gson.fromJson(examPlainText, ExamDetail::class.java)
                examInfo
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }

    private val IV = "0592739203928304"
    /**
     * Base64-decodes data, then decrypts it with AES/CBC/PKCS5Padding using the key's bytes and
     * the fixed IV. Returns null when the result is empty or the algorithm or padding is
     * unavailable. Other failures, such as a bad key length or bad padding, propagate to the
     * caller.
     */
    fun decrypt(data: String?, key: String): String? {
        try {
            val buf = Base64.decode(data, Base64.DEFAULT)

            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            val skeySpec = SecretKeySpec(key.toByteArray(), "AES")
            val params = AlgorithmParameters.getInstance("AES")
            params.init(IvParameterSpec(IV.toByteArray()))
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, params)
            val decrypted = cipher.doFinal(buf)
            if (decrypted != null && decrypted.isNotEmpty()) {
                // Decodes the plaintext with the platform default charset, so the result depends
                // on the device setting.
                return String(decrypted, Charset.defaultCharset())
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: NoSuchPaddingException) {
            e.printStackTrace()
        }
        return null
    }
}
