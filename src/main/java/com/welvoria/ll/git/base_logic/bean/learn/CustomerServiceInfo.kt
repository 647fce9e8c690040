/*
 * Holds one customer-service contact; every field is nullable, so callers must null-check each
 * one.
 */
package com.welvoria.ll.git.base_logic.bean.learn

data class CustomerServiceInfo(
    val description: String?,
    val id: Int?,
    val mobile: String?,
    val userId: Int?,
    val wechat: String?,
    val wechatHeadImg: String?,
    val wechatNickname: String?,
    val wechatQr: String?
)
