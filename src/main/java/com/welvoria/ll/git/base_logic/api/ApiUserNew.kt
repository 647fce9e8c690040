/*
 * Declares Retrofit endpoints for account and delivery actions: return-visit records, SMS code
 * sending and checking, account deletion, the express list, detail and receipt confirmation, pay
 * password checks, device unbinding and logout. All are suspend functions returning Response
 * around BaseResponse, so the caller reads the HTTP status and the parsed body itself.
 * getExpressList sends size=20 unless the caller passes another size.
 */
package com.welvoria.ll.git.base_logic.api

import com.welvoria.ll.git.base_logic.bean.BaseResponse
import com.welvoria.ll.git.base_logic.bean.login.SmsCodeResult
import com.welvoria.ll.git.base_logic.bean.mine.CommonBean
import com.welvoria.ll.git.base_logic.bean.mine.LogisticsDetails
import com.welvoria.ll.git.base_logic.bean.mine.LogisticsResult
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiUserNew {

    //客户回访记录存储
    @POST("front/crm/mode/visit/saveReturnVisitData.php")
    suspend fun saveReturnVisitData(@Body body: RequestBody): Response<BaseResponse<Any>>

    /**
     * Each map entry becomes one form field, and Retrofit throws an IllegalArgumentException for a
     * null key or value.
     */
    @FormUrlEncoded
    @POST("front/resource/sms/sendSmsNew.php")
    suspend fun getVerificationLogin(@FieldMap map: Map<String, String>): Response<BaseResponse<SmsCodeResult>>

    /**
     * Returns its data as a String rather than a model, unlike the send call above, which parses
     * SmsCodeResult.
     */
    @FormUrlEncoded
    @POST("front/resource/sms/verifySms.php")
    suspend fun getConfirmVerificationLogin(@FieldMap map: Map<String, String>): Response<BaseResponse<String>>


    //注销用户
    @FormUrlEncoded
    @POST("front/ucenter/deleteUser.php")
    suspend fun deleteUser(@FieldMap map: Map<String, String>): Response<BaseResponse<String>>


    //物流列表
    @GET("front/mall/courseware/getExpressList.php")
    suspend fun getExpressList(
        @Query("page") page: Int,
        @Query("size") size: Int = 20) //每页条数
    : Response<BaseResponse<LogisticsResult>>

    //物流详情
    @GET("front/mall/courseware/getExpressDetail.php")
    suspend fun getExpressDetail(@Query("id") id: String): Response<BaseResponse<LogisticsDetails>>

    //确认收货
    @GET("front/mall/courseware/confirmReceipt.php")
    suspend fun confirmReceipt(@Query("id") id: String): Response<BaseResponse<Any>>

    //校验支付密码
    @FormUrlEncoded
    @POST("front/ucenter/password/val_password.php")
    suspend fun checkGoldPassWord(@FieldMap params: Map<String, String>): Response<BaseResponse<CommonBean>>

    //解绑
    @GET("front/message/user/device/unbind.php")
    suspend fun getUnBind(): Response<BaseResponse<String>>

    //退出登录
    @GET("front/ucenter/logout.php")
    suspend fun getOutLogin(): Response<BaseResponse<String>>
}
