/*
 * Declares the HTTP endpoints behind the home and catalog screens: goods categories and listings,
 * banners, new, live and open courses, search, system messages, activities and activity sign-up,
 * push-device binding, follows, lecturer cards, course info and version tracking, share data,
 * group-buy members, course agreements, customer-service routing and course notes. Retrofit
 * generates the implementation, so each method is one request to a path resolved against the
 * client's base URL. Form-encoded POSTs carry @FieldMap entries in the body, and GETs carry @Query
 * or @QueryMap values in the URL. Every method returns an RxJava Observable of a BaseResponse
 * envelope around its typed payload.
 */
package com.quamemex.fq.main.api;

import com.quamemex.fq.main.base.BaseListResponse;
import com.quamemex.fq.main.bean.ActivityApplyBean;
import com.quamemex.fq.main.bean.ActivityBean;
import com.quamemex.fq.main.bean.ActivityStatusBean;
import com.quamemex.fq.main.bean.ChatCustomerServicedIdBean;
import com.quamemex.fq.main.bean.CourseInfoBean;
import com.quamemex.fq.main.bean.EntityShopDetailBean;
import com.quamemex.fq.main.bean.GoodsCategories;
import com.quamemex.fq.main.bean.GoodsShareBean;
import com.quamemex.fq.main.bean.HomeCourseBean;
import com.quamemex.fq.main.bean.HomeCourseBeanList;
import com.quamemex.fq.main.bean.HomeNewCouseData;
import com.quamemex.fq.main.bean.HomeSearchBean;
import com.quamemex.fq.main.bean.SystemBean;
import com.quamemex.fq.main.bean.UpLoadCourseVersionBean;
import com.quamemex.fq.main.bean.UserFollowBean;
import com.welvoria.ll.git.base_logic.bean.BaseResponse;
import com.welvoria.ll.git.base_logic.bean.app.CourseUpdateLog;
import com.welvoria.ll.git.base_logic.bean.app.CourseVersionsBean;
import com.welvoria.ll.git.base_logic.bean.app.InviteJoinGroupShareInfo;
import com.welvoria.ll.git.base_logic.bean.app.LiveCouse;
import com.welvoria.ll.git.base_logic.bean.app.SaveCourseVersionSucceedBean;
import com.welvoria.ll.git.base_logic.bean.app.TeacherIntroduceBean;
import com.welvoria.ll.git.base_logic.bean.home.HomeBannerBean;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteListBean;
import com.welvoria.ll.git.base_logic.bean.learn.GoodSimpleInfo;
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean;
import com.welvoria.ll.git.base_logic.bean.question.QuestionAnnex;
import com.welvoria.ll.git.base_logic.bean.store.GroupingList;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Some endpoints are declared twice with different parameter types. getTeacherInfo and
 * getTeacherInfo1 post to the same path, one with String values and one with Object values. Object
 * values are sent as their string form, so callers can pass numbers directly. The version calls
 * hold no state between requests. Callers supply courseId and version on each request, and
 * courseQuestionVersionsSave takes the version as a String where courseVersionsSave takes an int.
 * Three home calls declare HashMap instead of Map, so only a HashMap can be passed to them.
 */
public interface HomeApi {
    //商品分类(已子类)
    @FormUrlEncoded
    @POST("front/mall/index/categoryGoods.php")
    Observable<BaseResponse<HomeCourseBeanList>> getCateGoryGoods(@FieldMap Map<String, String> map);

    //商品分类
    @GET("front/mall/index/getGoodsCategories.php")
    Observable<BaseResponse<List<GoodsCategories>>> getHomeGoodsCategory(@QueryMap Map<String, String> map);

    //    根据分类获取分类的商品信息
    @GET("front/mall/index/getGoodsByCategoryId.php")
    Observable<BaseResponse<HomeNewCouseData>> getNewCouseRecommed(@QueryMap Map<String, String> map);

    //课程详情
    @FormUrlEncoded
    @POST("front/mall/goods/goodsDetail.php")
    Observable<BaseResponse<EntityShopDetailBean>> getGoodsDetail(@FieldMap Map<String, String> map);

    @GET("front/edu/study/course/openCourse.php")
    Observable<BaseResponse<String>> openOpenCouse(@QueryMap Map<String, String> map);

    //    公开课列表
    @GET("front/edu/study/course/getOpenCoursesPage.php")
    Observable<BaseResponse<BaseListResponse<HomeCourseBean>>> getOpenCouseRecommed(@QueryMap Map<String, String> map);

    //首页轮播图
    @GET("front/resource/banner/list.php")
    Observable<BaseResponse<List<HomeBannerBean>>> getHomeBanner();

    //获取首页新课推荐
    @FormUrlEncoded
    @POST("front/mall/index/new_course.php")
    Observable<BaseResponse<HomeCourseBeanList>> getHomeNewCourse(@FieldMap HashMap<String, String> map);


    //    获取首页课程的推荐课程
    @FormUrlEncoded
    @POST("front/mall/index/course.php")
    Observable<BaseResponse<HomeCourseBeanList>> getHomeCourse(@FieldMap HashMap<String, String> map);

    //获取首页直播推荐课程
    @GET("front/edu/study/course/getLiveCourses.php")
    Observable<BaseResponse<List<LiveCouse>>> getHomeLiveCouse(@QueryMap Map<String, String> map);

    //获取系统消息
    @FormUrlEncoded
    @POST("front/message/system/list.php")
    Observable<BaseResponse<SystemBean>> getHomeSystemMessage(@FieldMap Map<String, String> map);

    //    活动列表
    @FormUrlEncoded
    @POST("front/activity/activity_list.php")
    Observable<BaseResponse<ActivityBean>> getHomeActivity(@FieldMap HashMap<String, String> map);

    //个推上传
    @FormUrlEncoded
    @POST("front/message/user/device/bind.php")
    Observable<BaseResponse<Object>> geTuiUp(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("front/ucenter/follow/bind.php")
    Observable<BaseResponse<UserFollowBean>> userFollowBind(@FieldMap Map<String, String> map);

    /**
     * This is the reverse of userFollowBind and posts form fields to the cancel path. Its data is
     * typed Object, so callers learn the outcome only from the BaseResponse envelope and get no
     * follow record back.
     */
    @FormUrlEncoded
    @POST("front/ucenter/follow/cancel.php")
    Observable<BaseResponse<Object>> userFollowCancel(@FieldMap Map<String, String> map);


    //    活动详情
    @FormUrlEncoded
    @POST("front/activity/activity_detail.php")
    Observable<BaseResponse<ActivityApplyBean>> getActivityDetail(@FieldMap Map<String, String> map);


    //    获取讲师信息
    @FormUrlEncoded
    @POST("front/ucenter/business/card/public/bases.php")
    Observable<BaseResponse<List<TeacherIntroduceBean>>> getTeacherInfo(@FieldMap Map<String, String> map);

    //    获取讲师信息
    @FormUrlEncoded
    @POST("front/ucenter/business/card/public/bases.php")
    Observable<BaseResponse<List<TeacherIntroduceBean>>> getTeacherInfo1(@FieldMap Map<String, Object> map);


    //    更新课程接口课程信息
    @FormUrlEncoded
    @POST("front/edu/study/course/getCourseInfo.php")
    Observable<BaseResponse<CourseInfoBean>> getCourseInfo(@FieldMap Map<String, Object> map);

    //  获取商品详情的课程信息
    @FormUrlEncoded
    @POST("front/edu/study/course/getCourseInfoGoods.php")
    Observable<BaseResponse<CourseInfoBean>> getCourseInfoNew(@FieldMap Map<String, Object> map);

    //    获取课程更新内容列表
    @GET("front/edu/study/course/version/getCourseUpdateContent.php")
    Observable<BaseResponse<List<CourseUpdateLog>>> getCourseUpdateContent(@Query("courseId") String courseId, @Query("version") int version);


    //用户确认课件变更
    @GET("front/edu/study/course/version/userConfirmCourseUpdateVersion.php")
    Observable<BaseResponse<Object>> userConfirmCourseUpdateVersion(@Query("courseId") String courseId, @Query("version") int version, @Query("updateVersion") int updateVersion);

    //    保存用户课程版本号
    @GET("front/edu/study/course/version/save.php")
    Observable<BaseResponse<SaveCourseVersionSucceedBean>> courseVersionsSave(@Query("courseId") String courseId, @Query("version") int version);

    //    保存考试库的用户课程版本号
    @GET("front/edu/test/course/version/save.php")
    Observable<BaseResponse<SaveCourseVersionSucceedBean>> courseQuestionVersionsSave(@Query("courseId") String courseId, @Query("version") String version);

    //    首页搜索
    @GET("front/mall/search/search.php")
    Observable<BaseResponse<BaseListResponse<HomeSearchBean.SearchBean>>> homeSearch(@QueryMap Map<String, String> map);

    //记录上传课程是否已学习完
    @FormUrlEncoded
    @POST("front/edu/test/au/getUserRecordNew.php")
    Observable<BaseResponse<UpLoadCourseVersionBean.CourseVersionResult>> getCoursesRecord(@FieldMap Map<String, String> map);

    //获取课程的所有版本信息
    @GET("front/edu/study/course/version/getCourseVersion.php")
    Observable<BaseResponse<List<CourseVersionsBean>>> getCoursesVersions(@Query("courseId") String courseId);


    //支持拼团分享获取的信息
    @GET("front/mall/share/goodsShare.php")
    Observable<BaseResponse<GoodsShareBean>> getGoodsShareInfo(@Query("skuId") String skuId);

    //邀请加入拼团获取的信息
    @GET("front/mall/group/buying/shareGroupOrder.php")
    Observable<BaseResponse<InviteJoinGroupShareInfo>> getJoinGroupShareInfo(@Query("groupId") String groupId);

    //获取考试课程的查询表
    @GET("front/edu/test/courseQueryTable/list.php")
    Observable<BaseResponse<List<QuestionAnnex>>> getQuestionTable(@Query("courseId") String courseId);


    //    获取优惠卷领取的课程
    @GET("front/mall/goods/getGoodsByIds.php")
    Observable<BaseResponse<List<HomeCourseBean>>> getCouponGoodsList(@Query("goodsIds") String goodsIds);

//    获取拼团成员信息
    @GET("front/mall/group/buying/getOrderGroupingPage.php")
    Observable<BaseResponse<GroupingList>> getGroupingList(@Query("goodsId") String goodsId);

    //获取最新的课程协议
    @GET("front/edu/study/agreement/needAgreements.php")
    Observable<BaseResponse<List<AgreementBean.Agreement>>> getAllMyNeedSignedAgreements();

    //获取我的课程协议
    @GET("front/edu/study/agreement/myAgreements.php")
    Observable<BaseResponse<List<AgreementBean.Agreement>>> getAllMyAgreements();

//    客服转接接口
    @GET("front/mall/chat/kf/adaptChatKf.php")
    Observable<BaseResponse<ChatCustomerServicedIdBean>> getCustomerServiceId(@QueryMap Map<String, String> map);

//    心得列表
    @FormUrlEncoded
    @POST("front/edu/study/notes/getNotesUserCourse.php")
    Observable<BaseResponse<CustomNoteListBean>> getCourseNoteUser(@FieldMap Map<String, String> map);

//    获取分享商品信息的简略信息
    @GET("front/mall/goods/getGoodsSimple.php")
    Observable<BaseResponse<GoodSimpleInfo>> getShareGoodInfo(@Query("courseId") String courseId);


    //    浮层活动查询
    @FormUrlEncoded
    @POST("front/activity/participate_status.php")
    Observable<BaseResponse<ActivityStatusBean>> getActivityState(@FieldMap Map<String, String> map);


    //提交活动信息
    @FormUrlEncoded
    @POST("front/activity/participate.php")
    Observable<BaseResponse<Object>> toJoinActivity(@FieldMap Map<String, String> map);

}
