package com.welvoria.ll.git.base_logic.bean.question.oss

import com.welvoria.ll.git.base_logic.utils.TimeDiffUtil

/**
 * Temporary (STS) credentials for the bucket that holds a course's question files; files are
 * kept under prefix. expiration is in unix seconds, 0 = never.
 */
data class Auth(
    val accessKey: String?,
    val secretKey: String?,
    val securityToken: String?,
    val endpoint: String?,
    val bucket: String?,
    val prefix: String?,
    val expiration: Long = 0,
) {
    /**
     * An expiration of 0 never times out. At exactly the expiration second it already counts as
     * timed out: expiration 1000 and now 1000 gives true.
     */
    fun timeout(): Boolean = expiration > 0 && TimeDiffUtil.getUnixTime() >= expiration
}
