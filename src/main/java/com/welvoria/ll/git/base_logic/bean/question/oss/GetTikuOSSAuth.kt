package com.welvoria.ll.git.base_logic.bean.question.oss

/**
 * The question-file credentials as the auth endpoints answer them.
 */
data class GetTikuOSSAuth(
    var accessKeyId: String? = null,
    var accessKeySecret: String? = null,
    var securityToken: String? = null,
    var expiration: Long = 0,
    var endpoint: String? = null,
    var bucket: String? = null,
    var prefix: String? = null,
) {
    /**
     * Both converters map the same fields. Auth's parameters are positional and take expiration
     * last, unlike this class.
     */
    fun convert2AuthAli(): Auth =
        Auth(accessKeyId, accessKeySecret, securityToken, endpoint, bucket, prefix, expiration)

    fun convert2AuthHuawei(): Auth =
        Auth(accessKeyId, accessKeySecret, securityToken, endpoint, bucket, prefix, expiration)
}
