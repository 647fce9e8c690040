/*
 * Declares the study-side HTTP endpoints as a Retrofit service. Each method pairs a relative path
 * under front/edu/study with a request shape, and Retrofit builds the implementation when the
 * interface is passed to Retrofit.create. Every call returns an RxJava Observable of BaseResponse
 * wrapping the typed payload. With the RxJava call adapter, the request is sent only when that
 * Observable is subscribed. The methods cover video play credentials, key-note categories and
 * notes, course categories and study info, agreement signing, in-video questions, progress saving,
 * study history and its deletion, achievements and single courseware lookup. They share no state
 * between calls.
 */
package com.quamemex.fq.main.api;

import com.quamemex.fq.main.bean.AchievementBean;
import com.quamemex.fq.main.bean.HistoryBean;
import com.quamemex.fq.main.bean.MyNoteBean;
import com.quamemex.fq.main.bean.VidStsBean;
import com.quamemex.fq.main.bean.VideoAnswerQuestionBean;
import com.quamemex.fq.main.bean.VideoProgressBean;
import com.welvoria.ll.git.base_logic.bean.BaseResponse;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteBean;
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteListBean;
import com.welvoria.ll.git.base_logic.bean.learn.GroupLearnBean;
import com.welvoria.ll.git.base_logic.bean.learn.LearnBean;
import com.welvoria.ll.git.base_logic.bean.learn.LearnListBean;
import com.welvoria.ll.git.base_logic.bean.learn.findone.VideoBean;
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean;
import com.welvoria.ll.git.base_logic.bean.other.SaveUsersReqBean;
import com.welvoria.ll.git.base_logic.bean.other.UpSignBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface LearnApi {

    /**
     * 获取视频播放凭证
     *
     */
    @POST("front/edu/study/vod/getStsVideoAuth.php")
    Observable<BaseResponse<VidStsBean>> getStsVideoAuth();

    /**
     * 重点笔记-添加 （课程ID、分类ID、内容）
     *
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("front/edu/study/notes/save.php")
    Observable<BaseResponse<CustomNoteBean>> saveSelfNoteCategory(@FieldMap Map<String, Object> params);

    /**
     * 重点笔记-添加 （课程ID、名称）
     *
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("front/edu/study/notes/saveCategory.php")
    Observable<BaseResponse<MyNoteBean>> saveCategory(@FieldMap Map<String, String> params);

    /**
     * 重点笔记-分类列表（课程ID）
     *
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("front/edu/study/notes/getNoteCategory.php")
    Observable<BaseResponse<List<MyNoteBean>>> getNoteCategory(@FieldMap Map<String, String> params);

    /**
     * 重点笔记-删除分类（分类ID）
     *
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("front/edu/study/notes/deleteNoteCategory.php")
    Observable<BaseResponse<Integer>> deleteNoteCategory(@FieldMap Map<String, String> params);

    /**
     * 重点笔记-笔记删除（笔记ID）
     *
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("front/edu/study/notes/deleteNoteId.php")
    Observable<BaseResponse<Integer>> deleteNoteCustom(@FieldMap Map<String, String> params);

    /**
     * 重点笔记-获取笔记列表 ( 分页参数,分类id,课程id,userId)
     *
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("front/edu/study/notes/getNoteByNoteCategory.php")
    Observable<BaseResponse<CustomNoteListBean>> getNoteByNoteCategory(@FieldMap Map<String, String> params);

    /**
     * 获取课程分类列表
     *
     */
    @GET("front/edu/study/course/getUserCourseCategory.php")
    Observable<BaseResponse<List<GroupLearnBean>>> getUserCourseCategory();

    /**
     * 课程学习信息（分页）
     *
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("front/edu/study/record/getCourseStudyInfoToPage.php")
    Observable<BaseResponse<LearnBean>> getStudyInfo(@FieldMap Map<String, Object> params);

    /**
     * 查询课程需要签署的协议
     *
     * @param courseId 课程id
     */
    @GET("front/edu/study/agreement/needAgreement.php")
    Observable<BaseResponse<AgreementBean>> getAgreementByCourseId(@Query("courseId") String courseId);

    /**
     * 提交协议签署-AgreementId
     *
     * @param map courseId:课程id;agreementId:协议ID;isSign:?电子签名:?状态码
     */
    @GET("front/edu/study/agreement/saveAgreementUser.php")
    Observable<BaseResponse<UpSignBean>> submitSignToServer(@QueryMap Map<String, Object> map);

    /**
     * 提交协议签署-多协议AgreementIds
     *
     */
    @POST("front/edu/study/agreement/saveAgreementUsersNew.php")
    Observable<BaseResponse<List<UpSignBean>>> submitSignToServers(@Body List<SaveUsersReqBean> reqBeans);

    /**
     * 获取首页历史学习记录
     *
     */
    @GET("front/edu/study/record/lastStudyRecord.php")
    Observable<BaseResponse<LearnListBean>> getLatestCourse();

    /**
     * 课程视频问答题
     *
     * @param params 课程 loadUrl 课程类型 contentType=4 课程id course_id
     * @return 返回值
     */
    @FormUrlEncoded
    @POST("front/edu/study/question/queryQuestion.php")
    Observable<BaseResponse<List<VideoAnswerQuestionBean>>> getVideoAnswerQuestion(@FieldMap Map<String, String> params);

    /**
     * 课程视频问答题提交
     *
     * @param params 课程 loadUrl 课程类型 contentType=4 课程id course_id
     * @return 返回值
     */
    @FormUrlEncoded
    @POST("front/edu/study/question/commitQuestion.php")
    Observable<BaseResponse<Object>> saveVideoAnswerQuestion(@FieldMap Map<String, String> params);

    /**
     * 保存学习进度
     *
     * @param params 课程 loadUrl 课程类型 contentType=4 课程id course_id
     * @return 返回值
     */
    @FormUrlEncoded
    @POST("front/edu/study/record/saveProgress.php")
    Observable<BaseResponse<Object>> saveVideoProgress(@FieldMap Map<String, String> params);

    /**
     * 保存学习进度
     *
     * @param params 课程 loadUrl 课程类型 contentType=4 课程id course_id
     * @return 返回值
     */
    @FormUrlEncoded
    @POST("front/edu/study/record/saveProgress.php")
    Observable<BaseResponse<VideoProgressBean>> saveVideoProgressNew(@FieldMap Map<String, String> params);

    /**
     * 学习历史记录
     *
     * @param map 参数
     */
    @GET("front/edu/study/record/getStudyInfoNew.php")
    Observable<BaseResponse<HistoryBean>> studyHistory(@QueryMap Map<String, String> map);

    /**
     * 我的成就
     */
    @GET("front/edu/study/achieve/getAchievement.php")
    Observable<BaseResponse<List<AchievementBean>>> getMyAchievement();

    /**
     * 查询单个课件视频
     */
    @FormUrlEncoded
    @POST("front/edu/study/courseware/findOne.php")
    Observable<BaseResponse<VideoBean>> findOneVideo(@FieldMap Map<String, Object> params);

    /**
     * 删除课程学习记录
     */
    @FormUrlEncoded
    @POST("front/edu/study/record/delStudyHistoryInfo.php")
    Observable<BaseResponse<Object>> deleteStudyHistory(@FieldMap Map<String, String> params);

}
