/*
 * Thin data layer passing course and question-version requests to ApiQuestion; both calls suspend
 * and must run inside a coroutine.
 */
package com.quamemex.fq.question.ui.questionlib_tg

import com.welvoria.ll.git.base_logic.api.ApiQuestion
import com.welvoria.ll.git.base_logic.bean.BaseResponse

import retrofit2.Response

class QuestionLibTgRepository(val api: ApiQuestion) {

    //用户所选课程
    suspend fun getUserCourse(dataChoose: Map<String, String>) =
        api.getCourseFree(dataChoose)

    //提交用户选择
    suspend fun saveCourseQuestionVersions(courseId: String, version: String): Response<BaseResponse<Any>> =
        api.courseQuestionVersionsSave(courseId, version)

}
