/*
 * Treats any HTTP status from 200 to 299 as success.
 */
package com.quamemex.fq.question.utils

class OssUtils {
    companion object {
        fun codeIsSuccess(statusCode: Int): Boolean {
            return statusCode >= 200 && statusCode < 300
        }
    }

}
