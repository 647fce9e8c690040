/*
 * Declares Retrofit endpoints for several unrelated services: QR login confirmation, the user's
 * video and question-bank courses, network check steps and results, course agreements, file
 * upload, company tax numbers, identity checks and invoice saving. Each method is a suspend
 * function returning Response around BaseResponse. The caller therefore sees the HTTP status
 * itself, and a non-success code arrives as a value rather than as an exception. Form methods send
 * a map as fields, RequestBody methods send their body exactly as built, and query methods put
 * their arguments in the URL.
 */
package com.welvoria.ll.git.base_logic.api

import com.welvoria.ll.git.base_logic.bean.BaseResponse
import com.welvoria.ll.git.base_logic.bean.app.UploadBean
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean
import com.welvoria.ll.git.base_logic.bean.other.DateTikuCourse
import com.welvoria.ll.git.base_logic.bean.other.DateVideoCourse
import com.welvoria.ll.git.base_logic.bean.other.NetCheckStepBean
import com.welvoria.ll.git.base_logic.bean.other.TaxNumberBean
import com.quamemex.fq.main.ui.user.beans.InvoiceDetailBean
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiOther {

    @FormUrlEncoded
    @POST("front/ucenter/qr/loginConfirm.php")
    suspend fun qrSendMsg(@FieldMap map: Map<String, String>): Response<BaseResponse<Any>>

    @GET("front/edu/study/course/getUserCourses.php")
    suspend fun getUserVideoCourse(): Response<BaseResponse<List<DateVideoCourse>>>

    @GET("front/edu/test/course/getUserCourses.php")
    suspend fun getUserTikuCourse(): Response<BaseResponse<List<DateTikuCourse>>>

    @GET("front/resource/app/monitor/steps.php")
    suspend fun getCheckNetSteps(): Response<BaseResponse<List<NetCheckStepBean>>>

    @POST("front/resource/app/monitor/save.php")
    suspend fun saveNetCheckResult(@Body body: RequestBody): Response<BaseResponse<Any>>

    @GET("front/edu/study/agreement/needAgreement.php")
    suspend fun getAgreementByCourseId( @Query("courseId") courseId: String): Response<BaseResponse<AgreementBean>>

    @POST("front/resource/file/upload.php")
    suspend fun upLoadFile(@Body body: RequestBody): Response<BaseResponse<UploadBean>>

    /** The tax number of a company (invoice form). */
    @GET("front/resource/ticket/getticket.php")
    suspend fun getTaxNumberByCompany(@Query("id") companyId: Long): Response<BaseResponse<TaxNumberBean>>

    /** Checks that a name and an id card number belong together. */
    @FormUrlEncoded
    @POST("front/resource/verify/idName.php")
    suspend fun authentication(@FieldMap map: Map<String, String>): Response<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("front/mall/invoice/save.php")
    suspend fun saveInvoiceInfo(@FieldMap map: Map<String, @JvmSuppressWildcards Any>): Response<BaseResponse<InvoiceDetailBean>>
}
