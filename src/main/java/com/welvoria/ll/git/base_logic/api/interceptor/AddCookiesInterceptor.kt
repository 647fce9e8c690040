package com.welvoria.ll.git.base_logic.api.interceptor

import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the session cookie that ReceivedCookiesInterceptor kept, and notes on this thread the
 * token and login version the request goes out with (read by AutoLoginInterceptor).
 */
class AddCookiesInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        MApp.tlToken.set(AppBaseUtils.getLoginBean().token)
        MApp.tlLoginVersion.set(MApp.loginVersion)
        val builder = chain.request().newBuilder()
        MApp.cookie?.get("MDSESSION")?.let { builder.header("Cookie", "MDSESSION=$it") }
        return chain.proceed(builder.build())
    }
}
