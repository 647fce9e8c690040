package com.welvoria.ll.git.base_logic.api

/**
 * code defaults to 9999 when no status is given. message is passed to Exception, so getMessage
 * matches the message property.
 */
data class HttpException(val code: Int = 9999,
                         override val message: String? = "",
                         val tag: String? = null) : Exception(message)
