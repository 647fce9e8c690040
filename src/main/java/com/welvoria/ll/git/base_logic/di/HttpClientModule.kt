/*
 * Builds a Kodein module that wires one shared OkHttpClient and three tagged Retrofit instances.
 * The NEW and OLD Retrofit instances get the shared client through the Retrofit.Builder provider
 * and differ only in converter and call adapter. The OSS instance builds its own client, so none
 * of the app interceptors apply to it. Every interceptor is a tagged singleton, resolved when a
 * client is first built.
 */
package com.welvoria.ll.git.base_logic.di

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.welvoria.ll.git.base_logic.api.converter.FastJSONConverterFactory
import com.welvoria.ll.git.base_logic.api.interceptor.AddCookiesInterceptor
import com.welvoria.ll.git.base_logic.api.interceptor.AutoLoginInterceptor
import com.quamemex.fq.main.http.BaseUrlInterceptor
import com.welvoria.ll.git.base_logic.api.interceptor.HttpCommonInterceptor
import com.quamemex.fq.main.http.HttpLogger as HttpLoggerInterceptor
import com.welvoria.ll.git.base_logic.api.interceptor.ReceivedCookiesInterceptor
import com.welvoria.ll.git.core.App
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 项目通用拦截器TAG
 */
private const val HTTP_CLIENT_MODULE_TAG = "httpClientModule"
const val RETROFIT_MODULE_NEW_TAG = "RETROFIT_MODULE_NEW_TAG"
//老项目中的Retrofit，请使用这个；
const val RETROFIT_MODULE_OLD_TAG = "RETROFIT_MODULE_OLD_TAG"
//oss项目中的Retrofit，请使用这个；
const val RETROFIT_MODULE_OSS_TAG = "RETROFIT_MODULE_OSS_TAG"

//日志拦截器
const val HTTP_CLIENT_MODULE_INTERCEPTOR_LOG_TAG = "http_client_module_interceptor_log_tag"
//常见的请求公共参数设置拦截器
const val HTTP_CLIENT_MODULE_INTERCEPTOR_HTTP_COMMON_TAG = "http_client_module_interceptor_http_common_tag"
//自动登录拦截器
const val HTTP_CLIENT_MODULE_INTERCEPTOR_AUTO_LOGIN_TAG = "http_client_module_interceptor_auto_login_tag"
//设置请求的域名拦截器
const val HTTP_CLIENT_MODULE_INTERCEPTOR_BASEURL_TAG = "http_client_module_interceptor_baseurl_tag"
//add cookies
const val HTTP_CLIENT_MODULE_INTERCEPTOR_ADD_COOKIES_TAG = "http_client_module_interceptor_add_cookies_tag"
//received cookies
const val HTTP_CLIENT_MODULE_INTERCEPTOR_RECEIVED_COOKIES_TAG = "http_client_module_interceptor_received_cookies_tag"

/**
 * Used in seconds for both clients; the OSS client sets only connect and read timeouts, so its
 * write timeout stays at OkHttp's default.
 */
const val TIME_OUT_SECONDS = 20L
val httpClientModule = DI.Module(name = HTTP_CLIENT_MODULE_TAG) {

    // A provider, so each instance() call yields a new builder that already holds the singleton
    // OkHttpClient; NEW and OLD therefore share one interceptor chain and connection pool but keep
    // separate converter lists.
    bind<Retrofit.Builder>() with provider { Retrofit.Builder().client(instance()) }
    //okhttp的builder对象
    bind<OkHttpClient.Builder>() with provider { OkHttpClient.Builder() }
    // Built lazily on first request and then reused; no call adapter is added, so services on this
    // instance can only use Retrofit's built-in return types.
    bind<Retrofit>(tag = RETROFIT_MODULE_NEW_TAG) with singleton {
        instance<Retrofit.Builder>()
            .baseUrl(com.welvoria.ll.git.base_logic.api.APIConfig.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(com.welvoria.ll.git.base_logic.MApp.gson))
            .build()
    }
    // Same base URL and client as NEW, but FastJSON replaces Gson and the RxJava2 adapter lets
    // services return RxJava2 types.
    bind<Retrofit>(tag = RETROFIT_MODULE_OLD_TAG) with singleton {
        instance<Retrofit.Builder>()
            .baseUrl(com.welvoria.ll.git.base_logic.api.APIConfig.BASE_URL)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(FastJSONConverterFactory.create())
            .build()
    }
    bind<Retrofit>(tag = RETROFIT_MODULE_OSS_TAG) with singleton {
        // Uses a plain Retrofit.Builder instead of the injected provider so the shared client is
        // bypassed; a fresh OkHttpClient.Builder is configured here instead.
        Retrofit.Builder()
            .client(instance<OkHttpClient.Builder>().apply {
                connectTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                readTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                // Logging is added here only in debug builds, as on the shared client.
                if (App.isDebug) {
                    addNetworkInterceptor(instance<Interceptor>(tag = HTTP_CLIENT_MODULE_INTERCEPTOR_LOG_TAG))
                }
            }.build())
            .baseUrl(com.welvoria.ll.git.base_logic.api.APIConfig.OSS_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create(com.welvoria.ll.git.base_logic.MApp.gson))
            .build()
    }
    // BODY level logs headers and full bodies; it is only attached when App.isDebug is true, and
    // the one singleton is shared by both clients.
    bind<Interceptor>(tag = HTTP_CLIENT_MODULE_INTERCEPTOR_LOG_TAG) with singleton {
        HttpLoggingInterceptor(HttpLoggerInterceptor()).setLevel(HttpLoggingInterceptor.Level.BODY)
    }
    bind<Interceptor>(tag = HTTP_CLIENT_MODULE_INTERCEPTOR_BASEURL_TAG) with singleton {
        BaseUrlInterceptor()
    }
    bind<Interceptor>(tag = HTTP_CLIENT_MODULE_INTERCEPTOR_RECEIVED_COOKIES_TAG) with singleton {
        ReceivedCookiesInterceptor()
    }
    bind<Interceptor>(tag = HTTP_CLIENT_MODULE_INTERCEPTOR_ADD_COOKIES_TAG) with singleton {
        AddCookiesInterceptor()
    }

    bind<Interceptor>(tag = HTTP_CLIENT_MODULE_INTERCEPTOR_HTTP_COMMON_TAG) with singleton {
        HttpCommonInterceptor()
    }
    bind<Interceptor>(tag = HTTP_CLIENT_MODULE_INTERCEPTOR_AUTO_LOGIN_TAG) with singleton {
        AutoLoginInterceptor()
    }
    bind<OkHttpClient>() with singleton {
        // Application interceptors run on requests in the order they are added here, from base URL
        // to auto-login, and on responses in reverse. The logger is a network interceptor, so it
        // sees each request only after all of them have run, including any URL rewrite and added
        // cookies or parameters.
        instance<OkHttpClient.Builder>().apply {
            connectTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
            writeTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
            readTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
            if (App.isDebug) {
                addNetworkInterceptor(instance<Interceptor>(tag = HTTP_CLIENT_MODULE_INTERCEPTOR_LOG_TAG))
            }
            addInterceptor(instance<Interceptor>(tag = HTTP_CLIENT_MODULE_INTERCEPTOR_BASEURL_TAG))
            addInterceptor(instance<Interceptor>(tag = HTTP_CLIENT_MODULE_INTERCEPTOR_RECEIVED_COOKIES_TAG))
            addInterceptor(instance<Interceptor>(tag = HTTP_CLIENT_MODULE_INTERCEPTOR_ADD_COOKIES_TAG))
            addInterceptor(instance<Interceptor>(tag = HTTP_CLIENT_MODULE_INTERCEPTOR_HTTP_COMMON_TAG))
            addInterceptor(instance<Interceptor>(tag = HTTP_CLIENT_MODULE_INTERCEPTOR_AUTO_LOGIN_TAG))
        }.build()
    }
}
