/*
 * Forwards the home live-course request to ApiHome and returns the raw Retrofit response, leaving
 * status and body checks to callers.
 */
package com.quamemex.fq.main.ui.home.activity.morelivecourse

import com.welvoria.ll.git.base_logic.api.ApiHome
import com.welvoria.ll.git.base_logic.bean.BaseResponse
import com.welvoria.ll.git.base_logic.bean.app.LiveCouse
import retrofit2.Response

class MoreLiveCourseRepository(val api:ApiHome){
    suspend fun getHomeLiveCourse(): Response<BaseResponse<List<LiveCouse>>> = api.getHomeLiveCourse()
}
