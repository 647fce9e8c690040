/*
 * Forwards course fetching and course question-version saving to ApiQuestion, returning the raw
 * Retrofit Response.
 */
package com.quamemex.fq.question.ui.questionlib

import com.welvoria.ll.git.base_logic.api.ApiQuestion
import com.welvoria.ll.git.base_logic.bean.BaseResponse
import com.welvoria.ll.git.base_logic.bean.question.QuestionData
import retrofit2.Response

class QuestionLibRepository(val api: ApiQuestion) {

    suspend fun getCourses(map: Map<String, Any>): Response<BaseResponse<QuestionData>> {
        return api.getCourses(map)
    }


    /**
     * Nothing is unwrapped here, so callers must check the Response's success and body themselves.
     */
    suspend fun saveCourseQuestionVersions(courseId: String, version: String): Response<BaseResponse<Any>> {
        return api.courseQuestionVersionsSave(courseId, version)
    }
}
