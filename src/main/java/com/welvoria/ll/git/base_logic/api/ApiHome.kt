/*
 * Declares the home-screen and settings requests as Retrofit suspend calls. Each path is relative,
 * so it resolves against whatever base URL the Retrofit instance was built with. Every call
 * returns the raw Response wrapping a BaseResponse, which leaves the caller to check the HTTP
 * status and unwrap the body. Query parameters go in the URL, even on the POSTs that use them.
 * Form fields need @FormUrlEncoded. A RequestBody parameter is sent as given, and other @Body
 * values pass through the configured converter.
 */
package com.welvoria.ll.git.base_logic.api

import com.welvoria.ll.git.base_logic.bean.BaseResponse
import com.welvoria.ll.git.base_logic.bean.IPageData
import com.quamemex.fq.main.bean.InformationBean as InformationData
import com.welvoria.ll.git.base_logic.bean.app.LiveCouse
import com.welvoria.ll.git.base_logic.bean.app.MySettingConfig
import com.welvoria.ll.git.base_logic.bean.app.TeacherIntroduceBean
import com.welvoria.ll.git.base_logic.bean.app.UploadBean
import com.welvoria.ll.git.base_logic.bean.home.FindBottomData
import com.welvoria.ll.git.base_logic.bean.home.GoodsCategoriesKt
import com.welvoria.ll.git.base_logic.bean.home.HomeBannerBean
import com.welvoria.ll.git.base_logic.bean.home.HomeGoodsCourse
import com.welvoria.ll.git.base_logic.bean.home.HomePublicCourse
import com.welvoria.ll.git.base_logic.bean.home.SystemNotice
import com.welvoria.ll.git.base_logic.bean.home.TikuListBean
import com.welvoria.ll.git.base_logic.bean.other.SaveUsersReqBean
import com.welvoria.ll.git.base_logic.bean.other.UpSignBean
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Default arguments shape the home feed when callers pass nothing. The system-message call asks
 * for page 1 with size 1 and flag 1, so it returns at most one notice. Open courses come five per
 * page, and new-course recommendations come ten per page with queryType 1.
 */
interface ApiHome{
    /**
     * 获取首页banner
     */
    @GET("front/resource/banner/list.php")
    suspend fun getHomeBanner():Response<BaseResponse<List<HomeBannerBean>>>

    /**
     * 获取首页系统消息
     */
    @POST("front/message/system/list.php")
    suspend fun getHomeSystemMessage(@Query("flag")flag:Int = 1, @Query("page")page:Int = 1, @Query("size")size:Int = 1):Response<BaseResponse<IPageData<List<SystemNotice>>>>

    /**
     * 获取商品分类
     */
    @GET("front/mall/index/getGoodsCategories.php")
    suspend fun getHomeGoodsCategory():Response<BaseResponse<List<GoodsCategoriesKt>>>

    /**
     * 获取首页公开课
     */
    @GET("front/edu/study/course/getOpenCoursesPage.php")
    suspend fun getOpenCourseRecommend(@Query("page") page:Int =1, @Query("size") size:Int = 5):Response<BaseResponse<IPageData<List<HomePublicCourse>>>>

    /**
     * 获取首页新课推荐
     */
    @GET("front/mall/index/getGoodsByCategoryId.php")
    suspend fun getNewCourseRecommend(@Query("queryType") queryType: Int =1, @Query("page") page:Int =1, @Query("size") size:Int = 10):Response<BaseResponse<IPageData<List<HomeGoodsCourse>>>>

    /**
     * 直播课程
     */
    @GET("front/edu/study/course/getLiveCourses.php")
    suspend fun getHomeLiveCourse():Response<BaseResponse<List<LiveCouse>>>


    /**
     * 获取可开考的题库
     */
    @GET("front/edu/test/course/getOpenCourses.php")
    suspend fun getHomeTikuList():Response<BaseResponse<List<TikuListBean>>>

    /**
     * 获取设置列表
     */
    @GET("front/resource/user/config/list.php")
    suspend fun getSettingConfig(): Response<BaseResponse<List<MySettingConfig>>>


    /**
     * 保存设置列表
     */
    @POST("front/resource/user/config/save.php")
    suspend fun saveSettingConfig(@Body body:RequestBody): Response<BaseResponse<Any>>

    /**
     * 挂件数据
     */
    @GET("front/edu/test/course/getCourseById.php")
    suspend fun getFindBottomData(@Query("courseId") courseId:String): Response<BaseResponse<FindBottomData>>

    /**
     * 详情老师简介
     */
    @FormUrlEncoded
    @POST("front/ucenter/business/card/public/bases.php")
    suspend fun getTeacherInfo(@Field("userId") userId:String): Response<BaseResponse<List<TeacherIntroduceBean>>>

    @POST("front/edu/study/agreement/saveAgreementUsersNew.php")
    suspend fun submitSignToServers(@Body data: List<@JvmSuppressWildcards SaveUsersReqBean>): Response<BaseResponse<List<UpSignBean>>>

    /**
     * 上传文件
     * */
    @POST("front/resource/file/uploadPrivate.php")
    suspend fun upLoadSignFile(@Body body:RequestBody): Response<BaseResponse<UploadBean>>


   /* 我的消息
    * */
    @POST("front/message/list.php")
    suspend fun getMyInformation(): Response<BaseResponse<InformationData>>
}
