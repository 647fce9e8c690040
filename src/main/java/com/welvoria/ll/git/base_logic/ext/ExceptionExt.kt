/*
 * Static entry for Java callers that forwards to postMyException, with the companion object as the
 * receiver.
 */
package com.welvoria.ll.git.base_logic.ext

class ExceptionExt {
    companion object {
        @JvmStatic
        fun postExceptionJvm(e: Throwable?, s: String? = "", thread: Thread? = null) {
            postMyException(e, s, thread)
        }
    }
}
