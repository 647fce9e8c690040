/*
 * Turns a Retrofit response wrapping BaseResponse into its data or an HttpException. When the HTTP
 * reply succeeds, the body's code decides the result. CODE_OK yields the data and passes the
 * body's url to nowCall, codes in SPECIAL_CODE_ARR throw a maintenance message chosen by url, and
 * any other code throws with the server's msg. When the HTTP reply fails, the error body is read,
 * with the HTTP status as the fallback. IOExceptions raised in the block are wrapped into
 * HttpException carrying only the message and tag.
 */
package com.welvoria.ll.git.base_logic.api

import com.welvoria.ll.git.base_logic.api.request.RequestObj
import com.welvoria.ll.git.base_logic.bean.BaseResponse
import com.welvoria.ll.git.base_logic.ext.isEmpty
import java.io.IOException
import retrofit2.Response

// code码 1 OK 0 ERROR
const val CODE_OK = 1
const val CODE_ERR = 0

const val UNKNOWN_ERR = 9999

// 升级维护code码
val SPECIAL_CODE_ARR = listOf(-99, 502)
const val SPECIAL_ERR_INFO_DEFAULT: String = "系统升级维护中，请稍候重试"
val SPECIAL_ERR_INFO_ARR = hashMapOf(
    "/front/resource" to "资源系统升级维护中，请稍候重试",
    "/front/mal" to "商城系统升级维护中，请稍候重试",
    "/front/ucenter" to "用户系统升级维护中，请稍候重试",
    "/front/course/video" to "学习系统升级维护中，请稍候重试",
    "/front/message" to "消息系统升级维护中，请稍候重试"
)

/** The same as [Response.process], for callers that pass the response in. */
fun <T : Any> process(response: Response<BaseResponse<T>>, tag: String? = null): T? =
    response.process(tag)

/**
 * [Response] 处理响应
 * 首先判断是否成功，并结合[BaseResponse]服务请求结果进行下一步处理，
 * 最终对于正确获取到的[BaseResponse], 处理其中的[BaseResponse.data]
 * @param tag String? 请求标记
 * @param nowCall Function1<String?, Unit>? 当前的接口地址回调传出
 * @return T? 最终的并且返回服务确切的类型 例如 List<T>,Boolean
 * @throws HttpException 服务自定义异常
 */
fun <T : Any> Response<BaseResponse<T>>.process(
    tag: String? = null,
    nowCall: ((String?) -> Unit)? = null
): T? = try {
    // If the body is null, the let is skipped and the elvis reads body() again, so the result is
    // null.
    if (isSuccessful) {
        // 已经成功的回调
        body()?.let { response ->
            // 是否有数据
            when (response.code) {
                CODE_OK -> {
                    nowCall?.invoke(response.url)
                    response.data
                }
                in SPECIAL_CODE_ARR -> {
                    // Example: code -99 with url "/front/mal" throws that path's message from
                    // SPECIAL_ERR_INFO_ARR. With url "/front/other", which is not a key, the
                    // default message is used instead.
                    if (isEmpty(response.url)) {
                        // url为空, 则直接抛出原信息
                        throw HttpException(response.code, response.msg, tag)
                    } else if (SPECIAL_ERR_INFO_ARR.containsKey(response.url)) {
                        // include 对应code信息的, 以对应code信息为msg
                        throw HttpException(response.code, SPECIAL_ERR_INFO_ARR[response.url], tag)
                    } else {
                        // 未知升级维护, 使用默认的code信息
                        throw HttpException(response.code, SPECIAL_ERR_INFO_DEFAULT, tag)
                    }
                }
                else -> {
                    throw HttpException(response.code, response.msg, tag)
                }
            }
        }
            ?: body()?.data
    } else {
        // 服务器错误都尝试从 ErrorBody 中提取
        try {
            // A parsed error body throws with its own code and msg. The catch below rethrows that
            // HttpException so the generic catch does not swallow it. Read or Gson parse failures
            // fall through to the exception built from the HTTP status code.
            errorBody()?.string()?.let {
                val errorBean: BaseResponse<*> =
                    RequestObj.gson.fromJson(it, BaseResponse::class.java)
                throw HttpException(errorBean.code, errorBean.msg, tag)
            }
        } catch (e: HttpException) {
            throw e
        } catch (e: Exception) {
            // 有可能gson 解析有问题
            e.printStackTrace()
        }
        throw HttpException(code(), message(), tag)
    }
} catch (e: IOException) {
    throw HttpException(message = e.message, tag = tag)
}
