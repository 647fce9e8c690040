/*
 * Retrofit service for question-and-answer and quiz features. It pages the shared question area
 * and the user's own questions, fetches a video resource, saves or revokes a question, and uploads
 * files. It also loads quiz questions, checks answers and reports answer errors. Each method maps
 * one relative path to a request, Retrofit generates the implementation, and every call yields an
 * RxJava Observable of BaseResponse that sends its request on subscription.
 */
package com.quamemex.fq.main.api;

import com.quamemex.fq.main.bean.AskQustionBean;
import com.quamemex.fq.main.bean.QuestionVideoBean;
import com.quamemex.fq.main.bean.QuestionsBean;
import com.welvoria.ll.git.base_logic.bean.BaseResponse;
import com.welvoria.ll.git.base_logic.bean.app.UploadBean;
import com.welvoria.ll.git.base_logic.bean.question.ask.QuestionsByPageBean;
import com.welvoria.ll.git.base_logic.bean.question.ask.UserQuestionsBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface QuestionApi {

    /**
     * 问答区 获取问题
     *
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("front/edu/test/ask/getQuestionsByPage.php")
    Observable<BaseResponse<QuestionsByPageBean>> getQuestionsByPage(@FieldMap Map<String, String> params);

    /**
     * 用户提问 获取 问题
     *
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("front/edu/test/ask/getUserQuestions.php")
    Observable<BaseResponse<UserQuestionsBean>> getUserQuestions(@FieldMap Map<String, String> params);

    /**
     * 获取视频
     *
     * @param params 参数
     */
    @FormUrlEncoded
    @POST("front/edu/study/getResource.php")
    Observable<BaseResponse<QuestionVideoBean>> getVideoByID(@FieldMap Map<String, String> params);

    /**
     * 保存提问
     */
    @POST("front/edu/test/ask/saveNewQuestion.php")
    Observable<BaseResponse<AskQustionBean>> saveQuestion(@Body RequestBody body);

    /**
     * 上传文件到公共仓库
     *
     * @param body 文件
     * @return 上传结果
     */
    @POST("front/resource/file/upload.php")
    Observable<BaseResponse<UploadBean>> upLoadFilePublic(@Body MultipartBody body);

    /**
     * 撤回问题
     */
    @FormUrlEncoded
    @POST("front/edu/test/ask/revokeUserQuestion.php")
    Observable<BaseResponse<Object>> revokeUserQuestion(@FieldMap Map<String, String> params);

    /**
     * 查询提问明细
     * courseId  课程id
     * id  提问id
     */
    @GET("front/edu/test/ask/getSelectQuestionsByPage.php")
    Observable<BaseResponse<UserQuestionsBean>> getSelectQuestionsByPage(@QueryMap Map<String, String> params);

    /**
     * 查询答题问题
     *
     * @param params 课程 loadUrl 课程类型 contentType=4 课程id course_id
     * @return 返回值
     */
    @GET("front/edu/test/question/getQuestion.php")
    Observable<BaseResponse<QuestionsBean>> getQuestion(@QueryMap Map<String, String> params);

    /**
     * 答题提交答案
     *
     * @param params 课程 loadUrl 课程类型 contentType=4 课程id course_id
     * @return 返回值
     */
    @GET("front/edu/test/au/checkUserAnswer.php")
    Observable<BaseResponse<Object>> checkUserAnswer(@QueryMap Map<String, String> params);

    /**
     * 上报答题异常
     */
    @FormUrlEncoded
    @POST("front/edu/test/au/saveUserAnswerException.php")
    Observable<BaseResponse<Object>> postOssError(@FieldMap Map<String, String> fields);
}
