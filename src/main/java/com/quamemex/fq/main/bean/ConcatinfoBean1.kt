/*
 * Nullable contact fields: category id, WeChat account and QR, head image and nickname.
 */
package com.quamemex.fq.main.bean

data class ConcatinfoBean1(
    val categoryId: String?,
    val wechatAccount: String?,
    val wechatQr: String?,
    val headImg: String?,
    val nickname: String?
)
