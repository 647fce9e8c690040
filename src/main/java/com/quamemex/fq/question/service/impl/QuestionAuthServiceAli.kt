/*
 * Fetches an Aliyun authorization credential for a course through ApiQuestion and turns every
 * failure into an HttpException. getAuth returns a converted credential only when the HTTP call
 * succeeds and the body's code is 1. A null data field in such a response returns null instead of
 * throwing.
 */
package com.quamemex.fq.question.service.impl

import com.quamemex.fq.question.service.iface.IQuestionAuthService
import com.welvoria.ll.git.base_logic.api.ApiQuestion
import com.welvoria.ll.git.base_logic.api.HttpException
import com.welvoria.ll.git.base_logic.api.request.RequestObj
import com.welvoria.ll.git.base_logic.bean.BaseResponse
import com.welvoria.ll.git.base_logic.bean.question.oss.Auth
import java.io.IOException

class QuestionAuthServiceAli(val api: ApiQuestion) : IQuestionAuthService {
    /**
     * @return 阿里云授权凭证
     */
    override suspend fun getAuth(courseId: String, type: Short): Auth? {
        try {
            val response = api.getAliyunAuth(courseId, type)
            val code = response.code()
            val msg = response.message()
            return if (response.isSuccessful) {
                val baseResponse =
                    response.body() ?: throw HttpException(code, msg)
                // The body carries its own result code. Only 1 counts as success, so a 200
                // response with code 0 still throws, using the server's code and msg.
                if (baseResponse.code != 1) {
                    throw HttpException(baseResponse.code, baseResponse.msg)
                }
                baseResponse.data?.convert2AuthAli()
            } else {
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    try {
                        val errJsonStr = errorBody.string()
                        val errObj = RequestObj.gson.fromJson(errJsonStr, BaseResponse::class.java)
                        // Thrown inside the try so that the server's code and msg take precedence;
                        // the HttpException catch rethrows it unchanged. JSON or read failures are
                        // only printed, then fall through to the HTTP status below.
                        throw HttpException(errObj.code, errObj.msg)
                    } catch (e: HttpException) {
                        throw e
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                throw HttpException(code, msg)
            }
        } catch (ioE: IOException) {
            throw HttpException(message = ioE.message.orEmpty())
        }

    }
}
