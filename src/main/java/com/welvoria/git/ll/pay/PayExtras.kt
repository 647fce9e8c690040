/*
 * Shares WeChat pay state across calls: the API handle, its registration flag, the app id and the
 * pending result callback.
 */
package com.welvoria.git.ll.pay

import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * 全局持有，支付回调
 */
object PayExtras {

    var wxRegisterSuc: Boolean = false
    var wxAppId: String? = null
    var wxApi: IWXAPI? = null
    var wxCallback: ((isSuc: Boolean, msg: String?) -> Unit)? = null

}
