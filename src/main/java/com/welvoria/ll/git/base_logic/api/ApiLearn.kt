/*
 * Declares the study-side requests as suspend calls returning a Response around BaseResponse:
 * video authorization and progress saving, live-room and chat-room lookups, course versions, notes
 * and course details. Parameters travel three ways. @Query and @QueryMap append to the URL.
 * @FieldMap with @FormUrlEncoded builds a form body, and any non-string values are converted to
 * text. The batch progress call takes a ready-made RequestBody. A null @Query value, such as the
 * default coursewareId in getAnswerCount, is left out of the URL. An HTTP error status still
 * returns normally as an unsuccessful Response rather than throwing. getNewCourseRecommend hits
 * the same path as the home version, but it requires a page, defaults to queryType 2 and 20 per
 * page, and parses into RecommendGoodsData.
 */
package com.welvoria.ll.git.base_logic.api

import com.welvoria.ll.git.base_logic.bean.BaseResponse
import com.welvoria.ll.git.base_logic.bean.app.CourseUpdateLog
import com.welvoria.ll.git.base_logic.bean.app.CourseVersionsBean
import com.welvoria.ll.git.base_logic.bean.app.SaveCourseVersionSucceedBean
import com.welvoria.ll.git.base_logic.bean.learn.CourseInfoData
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteBean
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteListBean
import com.welvoria.ll.git.base_logic.bean.learn.CustomerServiceInfo
import com.welvoria.ll.git.base_logic.bean.learn.GoodSimpleInfo
import com.welvoria.ll.git.base_logic.bean.learn.GroupLearnBean
import com.welvoria.ll.git.base_logic.bean.learn.LearnBean
import com.welvoria.ll.git.base_logic.bean.learn.LearnListBean
import com.welvoria.ll.git.base_logic.bean.learn.VideoProgress
import com.welvoria.ll.git.base_logic.bean.learn.findone.VidStsData
import com.welvoria.ll.git.base_logic.bean.learn.findone.VideoBean
import com.welvoria.ll.git.base_logic.bean.learn.live.LiveChatRoomInfo
import com.welvoria.ll.git.base_logic.bean.learn.live.LiveRoomInfo
import com.welvoria.ll.git.base_logic.bean.learn.live.PresentBean
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean
import com.welvoria.ll.git.base_logic.bean.store.RecommendGoodsData
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Applied to the whole interface, so every generic parameter compiles to Java without ? extends
 * wildcards; for example, the Map<String, Any> field maps stay exactly Map<String, Any>. Retrofit
 * reads these Java signatures reflectively and rejects parameter types containing wildcards.
 * Without this annotation, such methods would fail when first called.
 */
@JvmSuppressWildcards
interface ApiLearn {

    /**
     * 获取视频鉴权
     * */
    @POST("front/edu/study/vod/getStsVideoAuth.php")
    suspend fun getStsVideoAuth(): Response<BaseResponse<VidStsData>>

    /**
     * A null courseId drops the query parameter entirely, so the request reaches the server with
     * no course id rather than an empty value. The answer comes back as a single AgreementBean.
     * The signing upload in ApiHome posts under the same agreement path.
     */
    @GET("front/edu/study/agreement/needAgreement.php")
    suspend fun getAgreementByCourseId(@Query("courseId") courseId: String?):Response<BaseResponse<AgreementBean>>

    /**
     * 最新学习课程
     * */
    @GET("front/edu/study/record/lastStudyRecord.php")
    suspend fun getLatestCourse(): Response<BaseResponse<LearnListBean>>

    /**
     * 用户直播课程 聊天室接口
     * */
    @FormUrlEncoded
    @POST("front/edu/study/live/getChatRoom.php")
    suspend fun getChatRoomInfo(@FieldMap map:Map<String, String>): Response<BaseResponse<LiveChatRoomInfo>>

    /**
     * 用户直播课程 直播间信息接口
     * */
    @FormUrlEncoded
    @POST("front/edu/study/live/getLiveRoomInfo.php")
    suspend fun getLiveRoomInfo(@FieldMap map:Map<String, String>): Response<BaseResponse<LiveRoomInfo>>


    /**
     * 用户学习课程记录
     * */
    @GET("front/edu/study/record/checkUserStudy.php")
    suspend fun checkUserLearn(@QueryMap map: Map<String, String>): Response<BaseResponse<Any>>

    /**
     * 保存课程版本
     * */
    @GET("front/edu/study/course/version/save.php")
    suspend fun courseVersionsSave(@Query("courseId") courseId: String?, @Query("version") version: Int?): Response<BaseResponse<SaveCourseVersionSucceedBean>>

    /**
     * 公开课程数据推荐
     * */
    @GET("front/mall/index/getGoodsByCategoryId.php")
    suspend fun getNewCourseRecommend(@Query("page")page:Int,
                                      @Query("size")page_size:Int = 20,
                                      @Query("queryType")queryType:Int = 2): Response<BaseResponse<RecommendGoodsData>>


    /**
     * 用户直播课程 获取客服信息
     * */
    @GET("front/crm/customer/getCustomerServiceInfo.php")
    suspend fun getCustomerServiceInfo(
        @Query("categoryId") categoryId: String?,
        @Query("jobnoId") jobnoId: String?,
    ): Response<BaseResponse<CustomerServiceInfo>>

    /**
     *  视频课程信息接口
     * */
    @FormUrlEncoded
    @POST("front/edu/study/courseware/findOne.php")
    suspend fun findOneVideo(@FieldMap map:Map<String, Any>): Response<BaseResponse<VideoBean>>

    /**
     * 获取直播间全部礼物信息
     * */
    @GET("front/mall/present/list.php")
    suspend fun getAllGiftList(): Response<BaseResponse<List<PresentBean>>>

    /**
     * 检测直播化课程是否有多个版本
     *
     * @param courseId 课程ID
     * */
    @GET("front/edu/study/course/version/getCourseVersion.php")
    suspend fun getCoursesVersions(@Query("courseId") courseId: String?): Response<BaseResponse<List<CourseVersionsBean>>>

    /**
     * 用户查看指定课程的指定版本更新信息接口
     * @param courseId 课程ID
     * @param version 版本号
     * */
    @GET("front/edu/study/course/version/getCourseUpdateContent.php")
    suspend fun getCourseUpdateContent(@Query("courseId") courseId: String?, @Query("version")version: Int): Response<BaseResponse<List<CourseUpdateLog>>>

    /**
     * 用户确认升级/退回指定课程版本
     * @param courseId 课程ID
     * @param version 课程版本
     * @param updateVersion 当前选择版本号
     * */
    @GET("front/edu/study/course/version/userConfirmCourseUpdateVersion.php")
    suspend fun userConfirmCourseUpdateVersion(@Query("courseId") courseId: String?, @Query("version")version: Int, @Query("updateVersion")updateVersion: Int): Response<BaseResponse<Any>>


    /**
     * 保存视频进度
     * */
    @FormUrlEncoded
    @POST("front/edu/study/record/saveProgress.php")
    suspend fun saveVideoProgressNew(@FieldMap map: Map<String, String>): Response<BaseResponse<VideoProgress>>

    /**
     * 批量保存视频进度
     * */
    @POST("front/edu/study/record/saveProgressList.php")
    suspend fun saveVideoProgressList(@Body body:RequestBody): Response<BaseResponse<Any>>

    /**
     * 获取学习信息列表
     */
    @FormUrlEncoded
    @POST("front/edu/study/record/getCourseStudyInfoToPage.php")
    suspend fun getStudyInfo(@FieldMap params: Map<String, Any>): Response<BaseResponse<LearnBean>>

    /**
     * 获取课程类别
     */
    @GET("front/edu/study/course/getUserCourseCategory.php")
    suspend fun getUserCourseCategory(): Response<BaseResponse<List<GroupLearnBean>>>

    /**
     * Unlike most course lookups here, the id is non-null, so it is always sent; an empty string
     * goes out as an empty value. The request targets the mall goods path but is keyed by
     * courseId, and it returns only the brief GoodSimpleInfo.
     */
    @GET("front/mall/goods/getGoodsSimple.php")
    suspend fun getShareGoodInfo(@Query("courseId") courseId: String): Response<BaseResponse<GoodSimpleInfo>>

    /**
     * 进入直播间开放课程
     * */
    @GET("front/edu/study/course/openCourse.php")
    suspend fun openPublicCourse(
        @QueryMap map: Map<String, String>
    ): Response<BaseResponse<String>>

    /**
     * 获取答题数量
     *
     * @param courseId 课程ID
     * */
    @GET("front/edu/study/live/getAnswerCount.php")
    suspend fun getAnswerCount(
        @Query("courseId") courseId: String,
        @Query("version") version: Int,
        @Query("coursewareId") coursewareId: String? = null
    ): Response<BaseResponse<Int>>

    /**
     * 创建笔记
     */
    @FormUrlEncoded
    @POST("front/edu/study/notes/save.php")
    suspend fun saveNote(@FieldMap params: Map<String, Any>): Response<BaseResponse<CustomNoteBean>>

    /**
     * 获取用户创建视频笔记数据
     * */
    @FormUrlEncoded
    @POST("front/edu/study/notes/getNotesUserCourse.php")
    suspend fun getCourseNoteUser(
        @FieldMap params: Map<String, String>,
    ): Response<BaseResponse<CustomNoteListBean>>

    /**
     * 获取课程详情
     */
    @FormUrlEncoded
    @POST("front/edu/study/course/getCourseInfo.php")
    suspend fun getCourseInfo(
        @FieldMap params: Map<String, Any>,
    ): Response<BaseResponse<CourseInfoData>>

}
