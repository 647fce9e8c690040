/*
 * Declares the Retrofit endpoints the main module calls from coroutines: file upload, token
 * re-login, block captcha fetch and check, course question-and-answer counts, pages, saving,
 * revoking and detail, news categories and lists, contact info and the user's course categories.
 * Each method suspends until the server replies and returns the payload wrapped in BaseResponse,
 * with paged lists further wrapped in BaseListResponse. Paths are relative, so the host comes from
 * whichever Retrofit instance builds this interface, and no endpoint here keeps state shared with
 * another.
 */
package com.quamemex.fq.main.api

import com.quamemex.fq.main.base.BaseListResponse
import com.quamemex.fq.main.bean.AskBean
import com.quamemex.fq.main.bean.ConcatinfoBean
import com.quamemex.fq.main.bean.NewsBean
import com.quamemex.fq.main.bean.NewsCategory
import com.quamemex.fq.main.bean.SaveCourseAskRequest
import com.quamemex.fq.main.ui.verificationcode.model.CaptchaCheckIt
import com.quamemex.fq.main.ui.verificationcode.model.CaptchaCheckOt
import com.quamemex.fq.main.ui.verificationcode.model.CaptchaGetIt
import com.quamemex.fq.main.ui.verificationcode.model.CaptchaGetOt
import com.welvoria.ll.git.base_logic.bean.BaseResponse
import com.welvoria.ll.git.base_logic.bean.app.UploadBean
import com.welvoria.ll.git.base_logic.bean.learn.GroupLearnBean
import com.welvoria.ll.git.base_logic.bean.login.LoginBean
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Retrofit generates the implementation at runtime; the suspend modifier makes each call run the
 * request and resume the caller with the decoded body, throwing on network failure or a non-2xx
 * status.
 */
interface SuspendApi {

    /**
     * The whole MultipartBody is sent as the request body, so the caller builds the parts and
     * Retrofit takes the multipart content type and boundary from that body.
     */
    @POST("front/resource/file/upload.php")
    suspend fun upLoadFilePublic(
        @Body multipartBody: MultipartBody,
    ): BaseResponse<UploadBean>

    /**
     * Each map entry becomes one field of a form-url-encoded body, and the field names are
     * whatever keys the caller puts in the map.
     */
    @FormUrlEncoded
    @POST("front/ucenter/user/tokenLogin.php")
    suspend fun reCertLogin(@FieldMap map: Map<String, String>): BaseResponse<LoginBean>

    /**
     * The CaptchaGetOt object is turned into the request body by the Retrofit converter, and the
     * reply is decoded as CaptchaGetIt.
     */
    @POST("front/resource/captcha/get.php")
    suspend fun getBlockCaptcha(
        @Body captchaGetOt: CaptchaGetOt
    ): BaseResponse<CaptchaGetIt>

    @POST("front/resource/captcha/check.php")
    suspend fun checkBlockCaptcha(
        @Body captchaCheckOt: CaptchaCheckOt
    ): BaseResponse<CaptchaCheckIt>

    /**
     * 获取问答问题收藏提交的数量
     */
    @GET("front/edu/study/live/getAnswerCount.php")
    suspend fun getAnswerCount(
        @Query("courseId") courseId: String,
        @Query("version") version: Int,
        @Query("type") type: Int
    ): BaseResponse<Int>

    /**
     * 获取公告列表
     *
     * @param contentSize 公告标签数量
     */
    @GET("front/cms/mall/news/categories.php")
    suspend fun getHeadlineCategory(@Query("contentSize") contentSize: Int): BaseResponse<ArrayList<NewsCategory>>

    /**
     * 获取新闻列表
     *
     *
     * title	string	标题
     * keyword	string	关键词
     * categoryId	int	新闻分类 ID，字典表中取
     * hot	boolean	热点
     * top	boolean	置顶
     * recommend	int	推荐位
     */
    @GET("front/cms/mall/news/list.php")
    suspend fun getHeadlineList(@QueryMap map: Map<String, Any>): BaseResponse<BaseListResponse<NewsBean>>

    /**
     * 问答分页查询列表
     */
    @FormUrlEncoded
    @POST("front/edu/study/live/getSelectQuestionsByPage.php")
    suspend fun getSelectQuestions(
        @FieldMap map: Map<String, String?>
    ): BaseResponse<BaseListResponse<AskBean>>

    /**
     * 问答分页查询提问列表
     */
    @FormUrlEncoded
    @POST("front/edu/study/live/getQuestionsByPage.php")
    suspend fun getQuestions(
        @FieldMap map: Map<String, String?>
    ): BaseResponse<BaseListResponse<AskBean>>

    /**
     * 保存问答提问
     */
    @POST("front/edu/study/live/saveQuestionNew.php")
    suspend fun saveQuestion(
        @Body saveCourseAskRequest: SaveCourseAskRequest
    ): BaseResponse<AskBean>

    /**
     * 撤销问答提问
     */
    @GET("front/edu/study/live/revokeUserQuestion.php")
    suspend fun revokeCourseAsk(
        @Query("questionId") questionId: String?
    ): BaseResponse<Any>

    /**
     * 问答-问答详情
     * questionSheet	string	待解答问题卡ID
     */
    @GET("front/edu/study/live/getQuestionDetail.php")
    suspend fun getCourseAskDetail(@Query("questionSheet") questionSheet: String?): BaseResponse<AskBean>

    @GET("front/edu/study/user/concat/getConcatInfo.php")
    suspend fun getConcatinfo(@Query("categoryId") categoryId: String): BaseResponse<ConcatinfoBean>

    /**
     * Takes no arguments, so the request carries no query parameters of its own.
     */
    @GET("front/edu/study/course/getUserCourseCategory.php")
    suspend fun getUserCourseCategory(): BaseResponse<List<GroupLearnBean>>

}
