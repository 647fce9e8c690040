/*
 * Exposes course fetching as a suspending call that passes the query map straight to the API and
 * returns the raw Retrofit response for callers to check.
 */
package com.quamemex.fq.question.ui.questionsetting

import com.welvoria.ll.git.base_logic.api.ApiQuestion
import com.welvoria.ll.git.base_logic.bean.BaseResponse
import com.welvoria.ll.git.base_logic.bean.question.QuestionData
import retrofit2.Response

class QuestionSettingRepository(val api :ApiQuestion){

    suspend fun getCourses(map: Map<String, Any>): Response<BaseResponse<QuestionData>> = api.getCourses( map)
}
