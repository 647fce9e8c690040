/*
 * Wraps suspend network calls so that a failure comes back as a BaseResponse instead of an
 * exception. executeHttp runs the block, and on any Throwable ApiException.build wraps it, then
 * toResponse turns it into a response that carries only the message.
 */
package com.quamemex.fq.main.base

import com.welvoria.ll.git.base_logic.bean.BaseResponse
import com.welvoria.ll.git.mvvm.NetUtils

open class BaseSuspendModel : BaseModel() {
    /**
     * 协程请求
     */
    protected suspend fun <T> executeHttp(block: suspend () -> BaseResponse<T>): BaseResponse<T> {
        return try {
            block()
        } catch (e: Throwable) {
            // The failure response has code 0 and msg from the exception, or a fixed message when
            // NetUtils.isConn() is false.
            ApiException.build(e).toResponse()
        }
    }

    private class ApiException constructor(
        val code: Int,
        override val message: String?,
        override val cause: Throwable? = null
    ) : RuntimeException(message, cause) {

        /**
         * Only the message is copied into the response; the cause is dropped.
         */
        fun <T> toResponse(): BaseResponse<T> {
            return BaseResponse<T>().apply {
                code = 0
                msg = this@ApiException.message
            }
        }

        companion object {
            fun build(e: Throwable): ApiException {
                return ApiException(
                    0,
                    if (NetUtils.isConn()) e.message else "无法连接到网络"
                )
            }
        }
    }
}
