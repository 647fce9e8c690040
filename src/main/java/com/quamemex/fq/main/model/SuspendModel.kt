/*
 * Exposes backend requests as suspend functions for coroutine callers. Each function wraps the
 * matching SuspendApi call in a lambda and passes it to executeHttp, inherited from
 * BaseSuspendModel. It returns the resulting BaseResponse to the caller. All functions share one
 * api instance made at construction, and nothing here requires calling them in any order.
 */
package com.quamemex.fq.main.model

import com.quamemex.fq.main.api.SuspendApi
import com.quamemex.fq.main.base.BaseListResponse
import com.quamemex.fq.main.base.BaseSuspendModel
import com.quamemex.fq.main.bean.AskBean
import com.quamemex.fq.main.bean.ConcatinfoBean
import com.quamemex.fq.main.bean.NewsBean
import com.quamemex.fq.main.bean.NewsCategory
import com.quamemex.fq.main.bean.SaveCourseAskRequest
import com.quamemex.fq.main.http.MultipartBuilder
import com.quamemex.fq.main.ui.verificationcode.model.CaptchaCheckIt
import com.quamemex.fq.main.ui.verificationcode.model.CaptchaCheckOt
import com.quamemex.fq.main.ui.verificationcode.model.CaptchaGetIt
import com.quamemex.fq.main.ui.verificationcode.model.CaptchaGetOt
import com.welvoria.ll.git.base_logic.bean.BaseResponse
import com.welvoria.ll.git.base_logic.bean.app.UploadBean
import com.welvoria.ll.git.base_logic.bean.learn.GroupLearnBean
import com.welvoria.ll.git.base_logic.bean.login.LoginBean
import java.io.File
import java.util.ArrayList

class SuspendModel : BaseSuspendModel() {
    /**
     * Created once per SuspendModel through the inherited doRxRequest, and reused by every
     * function below rather than built per call.
     */
    val api: SuspendApi = doRxRequest(SuspendApi::class.java)

    suspend fun reCertLogin(map: MutableMap<String, String>): BaseResponse<LoginBean> {
        return executeHttp { api.reCertLogin(map) }
    }

    suspend fun getUserCourseCategory(): BaseResponse<List<GroupLearnBean>> {
        return executeHttp { api.getUserCourseCategory()  }
    }

    suspend fun getConcatinfo(id: String): BaseResponse<ConcatinfoBean> {
        return executeHttp { api.getConcatinfo(id)  }
    }

    suspend fun getHeadlineCategory(contentSize: Int): BaseResponse<ArrayList<NewsCategory>> {
        return executeHttp { api.getHeadlineCategory(contentSize)  }
    }

    /**
     * Unlike the question queries, which take string maps, this takes Map<String, Any>, so values
     * of any type reach the api's headline query.
     */
    suspend fun getHeadlineList(map: Map<String, Any>): BaseResponse<BaseListResponse<NewsBean>> {
        return executeHttp { api.getHeadlineList(map)  }
    }

    suspend fun getQuestions(map: Map<String, String> ): BaseResponse<BaseListResponse<AskBean>> {
        return executeHttp { api.getQuestions(map) }
    }

    suspend fun saveQuestion(request: SaveCourseAskRequest): BaseResponse<AskBean> {
        return executeHttp { api.saveQuestion(request) }
    }

    suspend fun upLoadFilePublic(file: File): BaseResponse<UploadBean>  {
        // The multipart body is built before executeHttp is entered. Anything thrown while
        // building it reaches the caller directly, outside the wrapped block.
        val multiPart = MultipartBuilder.filesToMultipartBody(file)
        return executeHttp { api.upLoadFilePublic(multiPart) }
    }

    suspend fun getSelectQuestions(map: MutableMap<String, String>): BaseResponse<BaseListResponse<AskBean>>  {
        return executeHttp { api.getSelectQuestions(map) }
    }

    suspend fun getCourseAskDetail(questionSheet: String): BaseResponse<AskBean>  {
        return executeHttp { api.getCourseAskDetail(questionSheet) }
    }

    suspend fun revokeCourseAsk(questionId: String): BaseResponse<Any>  {
        return executeHttp { api.revokeCourseAsk(questionId) }
    }

    suspend fun getAnswerCount(courseId: String,ver : Int): BaseResponse<Int>  {
        // The api's third argument is fixed at 2 here, so callers choose only courseId and ver.
        return executeHttp { api.getAnswerCount(courseId,ver,2) }
    }

    suspend fun getBlockCaptcha(it: CaptchaGetOt): BaseResponse<CaptchaGetIt>{
        return executeHttp { api.getBlockCaptcha(it) }
    }

    /**
     * Follows the same pairing as getBlockCaptcha: an Ot object goes in as the request and an It
     * object comes back in the response.
     */
    suspend fun checkBlockCaptcha(it: CaptchaCheckOt): BaseResponse<CaptchaCheckIt>{
        return executeHttp { api.checkBlockCaptcha(it) }
    }
}
