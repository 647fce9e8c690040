/*
 * Fetches a Huawei cloud authorization credential for a course and converts it with
 * convert2AuthHuawei. It follows the same checks as the Aliyun service: HTTP success, a non-null
 * body and body code 1. Any other outcome raises HttpException, and a null data field returns
 * null.
 */
package com.quamemex.fq.question.service.impl

import com.quamemex.fq.question.service.iface.IQuestionAuthService
import com.welvoria.ll.git.base_logic.api.ApiQuestion
import com.welvoria.ll.git.base_logic.api.HttpException
import com.welvoria.ll.git.base_logic.api.request.RequestObj
import com.welvoria.ll.git.base_logic.bean.BaseResponse
import com.welvoria.ll.git.base_logic.bean.question.oss.Auth
import java.io.IOException

class QuestionAuthServiceHuawei(val api: ApiQuestion) : IQuestionAuthService {
    /**
     * @return 华为云授权凭证
     */
    override suspend fun getAuth(courseId: String, type: Short): Auth? {
        try {
            // Any IOException thrown by this call or by reading the error body is caught at the
            // end of the method.
            val response = api.getHuaweiAu(courseId, type)
            val code = response.code()
            val msg = response.message()
            return if (response.isSuccessful) {
                val baseResponse =
                    response.body() ?: throw HttpException(code, msg)
                if (baseResponse.code != 1) {
                    throw HttpException(baseResponse.code, baseResponse.msg)
                }
                baseResponse.data?.convert2AuthHuawei()
            } else {
                val errorBody = response.errorBody()
                if (errorBody != null) {
                    try {
                        val errJsonStr = errorBody.string()
                        val errObj = RequestObj.gson.fromJson(errJsonStr, BaseResponse::class.java)
                        // When the error body parses, this exception takes precedence over the
                        // plain HTTP status thrown after the block.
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
            // Network failures also surface as HttpException, carrying only the exception message,
            // or an empty string when it is null.
            throw HttpException(message = ioE.message.orEmpty())
        }
    }
}
