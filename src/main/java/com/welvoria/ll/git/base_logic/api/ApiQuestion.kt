/*
 * Declares the Retrofit endpoints for the question-bank side of the app: answer checks and repair,
 * course version updates and answer records, upload authorization, asked questions, notes,
 * contests, agreements, and the clearing of test and study records with their histories. Every
 * method is a suspend function returning Response around BaseResponse, so a non-success HTTP code
 * comes back as a value the caller must check, while a failed connection still throws. The two
 * clear-detail calls are keyed differently: test records by courseId plus createTime, study
 * records by a single nullable id.
 */
package com.welvoria.ll.git.base_logic.api

import com.welvoria.ll.git.base_logic.bean.BaseResponse
import com.welvoria.ll.git.base_logic.bean.IPageData
import com.welvoria.ll.git.base_logic.bean.app.CourseUpdateLog
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean
import com.welvoria.ll.git.base_logic.bean.question.CourseNote
import com.quamemex.fq.main.bean.UpLoadCourseVersionBean.CourseVersionResult
import com.welvoria.ll.git.base_logic.bean.question.GetNewCourseLogRecord
import com.welvoria.ll.git.base_logic.bean.question.QuestionAnnex
import com.welvoria.ll.git.base_logic.bean.question.QuestionData
import com.welvoria.ll.git.base_logic.bean.question.UpLoadCourseVersionBean
import com.welvoria.ll.git.base_logic.bean.question.UserCourse
import com.welvoria.ll.git.base_logic.bean.question.UserNote
import com.welvoria.ll.git.base_logic.bean.question.ask.QuestionsByPageBean
import com.welvoria.ll.git.base_logic.bean.question.ask.UserQuestionsBean
import com.welvoria.ll.git.base_logic.bean.question.clear.CleanLearnRecordHistory
import com.welvoria.ll.git.base_logic.bean.question.clear.CleanQueRecordHistory
import com.welvoria.ll.git.base_logic.bean.question.clear.CleanQueRecordHistoryDetails
import com.welvoria.ll.git.base_logic.bean.question.clear.CleanQueRecordReq
import com.welvoria.ll.git.base_logic.bean.question.clear.ClearRecordCourseVersion
import com.welvoria.ll.git.base_logic.bean.question.clear.ClearRecordCourseVersionLearn
import com.welvoria.ll.git.base_logic.bean.question.clear.ClearRecordTiku
import com.welvoria.ll.git.base_logic.bean.question.clear.ClearRecordVideo
import com.welvoria.ll.git.base_logic.bean.question.findbottom.FindBotExamInfo
import com.welvoria.ll.git.base_logic.bean.question.oss.GetTikuOSSAuth
import java.math.BigDecimal
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ApiQuestion {

    /*************题库****************/

    @GET("front/edu/test/au/checkUserAnswer.php")
    suspend fun checkUserAnswer(
        @QueryMap map: Map<String, String>
    ): Response<BaseResponse<Any>>

    /**
     * The device parameter has a Kotlin default of 2, which the compiled default-argument helper
     * fills in before the Retrofit proxy is reached. A call such as questionDataFix("12", null)
     * therefore requests courseId=12&device=2, with version left out because it is null. Query
     * parameters are appended in declaration order. The data is declared as Any, so no typed
     * payload is parsed from the response.
     */
    @GET("front/edu/test/au/repairUserRecordFile.php")
    suspend fun questionDataFix(
        @Query("courseId") courseId: String,
        @Query("version") version: Int?,
        @Query("device") device: Int = 2,
    ): Response<BaseResponse<Any>>

    @FormUrlEncoded
    @POST("front/edu/test/au/saveUserAnswerException.php")
    suspend fun postOssError(
        @FieldMap map: Map<String, String>
    ): Response<BaseResponse<Any>>

    /**
     * Returns the CourseUpdateLog entries for a course. When version is null, it is dropped from
     * the URL and only courseId is sent. This call shares the course/version path and its courseId
     * and version parameters with userConfirmCourseUpdate below.
     */
    @GET("front/edu/test/course/version/getCourseUpdateContent.php")
    suspend fun getQuestionUpdateContent(
        @Query("courseId") courseId: String,
        @Query("version") version: Int?,
    ): Response<BaseResponse<List<CourseUpdateLog>>>

    /**
     * Adds updateVersion to the same courseId and version pair. Each of the two Int? values is
     * dropped independently when null, so version = 3 with updateVersion = null sends only
     * courseId and version=3. Nothing in the response is typed beyond BaseResponse<Any>.
     */
    @GET("front/edu/test/course/version/userConfirmCourseUpdateVersion.php")
    suspend fun userConfirmCourseUpdate(
        @Query("courseId") courseId: String,
        @Query("version") version: Int?,
        @Query("updateVersion") updateVersion: Int?,
    ): Response<BaseResponse<Any>>


    //获取刷题问题url
    @FormUrlEncoded
    @POST("front/edu/test/au/getau.php")
    suspend fun getAliyunAuth(
        @Field("courseId") courseId: String,       //目标课程id
        @Field("type") type: Short,
    ): Response<BaseResponse<GetTikuOSSAuth>>

    //获取华为刷题问题url
    @FormUrlEncoded
    @POST("front/edu/test/au/getHuaweiAu.php")
    suspend fun getHuaweiAu(
        @Field("courseId") courseId: String,       //目标课程id
        @Field("type") type: Short,
    ): Response<BaseResponse<GetTikuOSSAuth>>

    //获取列表
    @FormUrlEncoded
    @POST("front/edu/test/ask/getQuestionsByPage.php")
    suspend fun getQuestionsByPage(@FieldMap map: Map<String, String>): Response<BaseResponse<QuestionsByPageBean>>

    /**
     * Posts its map as form fields, like getQuestionsByPage above. It parses into
     * UserQuestionsBean, the same type that getSelectQuestionsByPage returns from a query-string
     * map, so one model serves both the form variant and the URL variant.
     */
    @FormUrlEncoded
    @POST("front/edu/test/ask/getUserQuestions.php")
    suspend fun getUserQuestions(@FieldMap map: Map<String, String>): Response<BaseResponse<UserQuestionsBean>>

    //问题详情相关
    @GET("front/edu/test/ask/getSelectQuestionsByPage.php")
    suspend fun getSelectQuestionsByPage(@QueryMap map: Map<String, String>): Response<BaseResponse<UserQuestionsBean>>

    //题库列表
    @FormUrlEncoded
    @POST("front/edu/test/au/getCourses.php")
    suspend fun getCourses(
        @FieldMap map: Map<String, @JvmSuppressWildcards Any>
    ): Response<BaseResponse<QuestionData>>

    //保存版本
    @GET("front/edu/test/course/version/save.php")
    suspend fun courseQuestionVersionsSave(
        @Query("courseId") courseId: String,
        @Query("version") version: String,
    ): Response<BaseResponse<Any>>

    //获取课程送的题库
    @FormUrlEncoded
    @POST("front/edu/test/au/getCoursesFree.php")
    suspend fun getCourseFree(
        @FieldMap map: Map<String, String>
    ): Response<BaseResponse<UserCourse>>

    //获取课程送的题库刷题是否免费
    @FormUrlEncoded
    @POST("front/edu/test/au/getCourseAUIsFree.php")
    suspend fun getCourseUIFree(
        @FieldMap map: Map<String, String>
    ): Response<BaseResponse<GetTikuOSSAuth>>

    //获取最新的提交记录
    @FormUrlEncoded
    @POST("front/edu/test/au/saveUserRecordNew.php")
    suspend fun saveUserRecordNew(
        @Field("courseId") courseId: String,       //目标课程id
        @Field("recordVersion") recordVersion: Int,       //用户版本号
        @Field("learningVersion") learningVersion: Int,       //当前版本
    ): Response<BaseResponse<GetNewCourseLogRecord>>

    //保存试卷答题记录
    @GET("front/edu/test/au/saveUserRecord.php")
    suspend fun saveUserRecordNewTg(@QueryMap map: Map<String, String>): Response<BaseResponse<UpLoadCourseVersionBean>>


    //获取当前答题记录
    @FormUrlEncoded
    @POST("front/edu/test/au/getUserRecordNew.php")
    suspend fun getCoursesRecord(@FieldMap map: Map<String, String>): Response<BaseResponse<CourseVersionResult>>

    //用户笔记相关
    @FormUrlEncoded
    @POST("front/edu/study/notes/getNotesUserCourse.php")
    suspend fun getCourseNote(@FieldMap map: Map<String, String>): Response<BaseResponse<CourseNote>>

    //删除笔记
    @FormUrlEncoded
    @POST("front/edu/study/notes/deleteNoteId.php")
    suspend fun deleteNoteCustom(@FieldMap map: Map<String, String>): Response<BaseResponse<Any>>

    //新增分类
    @FormUrlEncoded
    @POST("front/edu/study/notes/save.php")
    suspend fun saveSelfNoteCategory(@FieldMap map: Map<String, String>): Response<BaseResponse<UserNote>>

    //开通公开课题库
    @GET("front/edu/test/course/openCourse.php")
    suspend fun openPublicCourseTiku(@QueryMap map: Map<String, String>): Response<BaseResponse<Any>>

    //获取附表内容
    @GET("front/edu/test/courseQueryTable/list.php")
    suspend fun getQueryTable(@Query("courseId") courseId: String): Response<BaseResponse<List<QuestionAnnex>>>

    //获取考试答题次数
    @GET("front/edu/test/ask/getAnswerCount.php")
    suspend fun getAnswerCount(@Query("courseId") courseId: String): Response<BaseResponse<Int>>

    //保存知识竞赛数据
    @GET("front/edu/test/ansser/contest/saveAnswerContest.php")
    suspend fun saveAnswerContest(
        @Query("categoryId") categoryId: String,
        @Query("courseId") courseId: String,
        @Query("examId") examId: String,
        @Query("learnVersion") learnVersion: Int?,
        @Query("examScore") examScore: BigDecimal?,
        @Query("totalScore") totalScore: BigDecimal?,
        @Query("questionCount") questionCount: Int,
        @Query("answerCount") answerCount: Int,
        @Query("correctCount") correctCount: Int,
        @Query("errorCount") errorCount: Int?,
        @Query("accuracy") accuracy: Double?,
        @Query("usageTime") usageTime: Long,
    ): Response<BaseResponse<Any>>

    //获取单个试题信息
    @GET("front/edu/test/exam/getExamSimple.php")
    suspend fun getExamSimple(@Query("examId") examId: String): Response<BaseResponse<FindBotExamInfo>>

    //获取所有需签署的协议
    @GET("front/edu/study/agreement/needAgreements.php")
    suspend fun getAllMyNeedSignedAgreements(): Response<BaseResponse<List<AgreementBean.Agreement>>>

    /*************清除记录****************/

    //做过题的课程（可否清除、间隔天数）
    @GET("front/edu/test/clean/listSubmitCourseRecord.php")
    suspend fun listSubmitCourseRecord(): Response<BaseResponse<List<ClearRecordTiku>>>

    //课程各版本的答题记录
    @GET("front/edu/test/clean/listSubmitCourseVersionRecord.php")
    suspend fun listSubmitCourseVersionRecord(@Query("courseId") courseId: String?): Response<BaseResponse<List<ClearRecordCourseVersion>>>

    //清除做题记录
    @POST("front/edu/test/clean/cleanUserTestRecord.php")
    suspend fun cleanUserTestRecord(@Body req: CleanQueRecordReq): Response<BaseResponse<Any>>

    //做题记录的清除历史（分页）
    @POST("front/edu/test/clean/pageUserCleanHistory.php")
    suspend fun pageUserCleanHistory(@Body body: RequestBody): Response<BaseResponse<IPageData<List<CleanQueRecordHistory>>>>

    //一次清除的各版本记录
    @GET("front/edu/test/clean/getUserCleanDetail.php")
    suspend fun getUserCleanDetail(
        @Query("courseId") courseId: String?,
        @Query("createTime") createTime: Long,
    ): Response<BaseResponse<List<CleanQueRecordHistoryDetails>>>

    //学习过的课程（可否清除、间隔天数）
    @GET("front/edu/study/clean/getUserLearnedCourse.php")
    suspend fun getUserLearnedCourse(): Response<BaseResponse<List<ClearRecordVideo>>>

    //课程各版本的学习记录
    @GET("front/edu/study/clean/getUserLearnedCourseDetail.php")
    suspend fun getUserLearnedCourseDetail(@Query("courseId") courseId: String?): Response<BaseResponse<ClearRecordCourseVersionLearn>>

    //清除学习记录
    @FormUrlEncoded
    @POST("front/edu/study/clean/cleanUserLearnRecord.php")
    suspend fun cleanUserLearnRecord(
        @Field("courseId") courseId: String,
        @Field("remark") remark: String,
    ): Response<BaseResponse<Any>>

    //学习记录的清除历史
    @GET("front/edu/study/clean/getUserLearnCleans.php")
    suspend fun getUserLearnCleans(): Response<BaseResponse<List<CleanLearnRecordHistory>>>

    //一次清除的学习记录
    @GET("front/edu/study/clean/getUserCleanDetail.php")
    suspend fun getUserCleanDetailLearn(@Query("id") id: Int?): Response<BaseResponse<ClearRecordCourseVersionLearn>>
}
