/*
 * Fetches pca.json as a bare JsonBeanNew list, with no BaseResponse wrapper around it.
 */
package com.welvoria.ll.git.base_logic.api

import com.welvoria.ll.git.base_logic.bean.app.JsonBeanNew
import retrofit2.Response
import retrofit2.http.GET

interface ApiOss {

    @GET("pro/common/data/pca.json")
    suspend fun getPca(): Response<List<JsonBeanNew>>

}
