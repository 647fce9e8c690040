/*
 * Rewrites every outgoing request with shared query parameters and headers before it proceeds. It
 * adds an appId parameter and, unless AppConfig.isHJJY(), a channel source parameter. The
 * User-Agent is replaced with one built from device model, app version, device id and system
 * version. It also sets an X-Api-Version chosen by path prefix and an X-Device-Type for pad or
 * phone.
 */
package com.welvoria.ll.git.base_logic.api.interceptor

import com.welvoria.ll.git.base_logic.api.APIConfig
import com.welvoria.ll.git.base_logic.config.AppConfig
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils
import com.welvoria.ll.git.base_logic.utils.SystemUtils
import com.welvoria.ll.git.base_logic.utils.cache.AppCache
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HttpCommonInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        AppCache.netIsConn()

        val oldRequest = chain.request()
        val path = oldRequest.url.encodedPath

        val builder: HttpUrl.Builder =
            oldRequest.url.newBuilder().scheme(oldRequest.url.scheme)
                .host(oldRequest.url.host)
                .addQueryParameter("appId", AppConfig.getAppId().toString())
        if (!AppConfig.isHJJY()) builder.addQueryParameter(
            "source",
            AppConfig.getChannelName()
        )
        val newRequestBuilder: Request.Builder =
            oldRequest.newBuilder()
                .method(oldRequest.method, oldRequest.body)
                .url(builder.build())
                .removeHeader("User-Agent")
                .addHeader(
                    "User-Agent",
                    "android:${SystemUtils.getSystemModel()};version:${AppBaseUtils.getVersionName()};deviceId:${AppBaseUtils.getDeviceId()};systemVersion:${SystemUtils.getSystemVersion()}"
                )
        var apiversion = "2.0.0"
        // 取第一个路径前缀匹配的版本
        run versionLoop@{
            // The first key other than "2.0.0", in the map's iteration order, that lists a prefix
            // of the encoded path wins. For example, if a key "3.0.0" lists "/front/ucenter", the
            // path "/front/ucenter/info" gets "3.0.0", and unmatched paths keep "2.0.0".
            APIConfig.API_VERSION_MAP.keys.forEach {
                if (it != "2.0.0") {
                    APIConfig.API_VERSION_MAP[it]?.forEach { value ->
                        if (path.startsWith(value)) {
                            apiversion = it
                            return@versionLoop
                        }
                    }
                }
            }
        }

        newRequestBuilder.addHeader("X-Api-Version", apiversion)
        newRequestBuilder.addHeader(
            "X-Device-Type",
            if (AppBaseUtils.isPad()) "AndroidPad" else "Android"
        )
        return chain.proceed(newRequestBuilder.build())
    }

}
