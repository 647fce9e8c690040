package com.welvoria.ll.git.base_logic.api

/**
 * code defaults to UNKNOWN_ERR when no status is given. message is passed to Exception, so
 * getMessage matches the message property.
 */
data class HttpException(val code: Int = UNKNOWN_ERR,
                         override val message: String? = "",
                         val tag: String? = null) : Exception(message)
