/*
 * Lets implementers obtain a Kodein container and Retrofit API proxies. The container runs the
 * implementer's mdi bindings and then imports the shared HTTP client and service modules.
 * getApi(baseUrl, ...) builds one Retrofit per normalized URL and converter choice, and caches it
 * in MApp._retrofitMap. The other getters create proxies from Retrofit instances bound in the
 * container under fixed tags.
 */
package com.welvoria.ll.git.base_logic

import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.welvoria.ll.git.base_logic.api.converter.FastJSONConverterFactory
import com.welvoria.ll.git.base_logic.di.httpClientModule
import com.welvoria.ll.git.base_logic.di.serviceModule
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.instance
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

interface DIFace : DIAware {

    val retrofit: Retrofit
        get() {
            val retrofit: Retrofit by instance(tag = "RETROFIT_MODULE_OLD_TAG")
            return retrofit
        }

    val mdi: DI.MainBuilder.() -> Unit

    /**
     * The getter builds a new lazy container on every read. mdi runs before the two shared modules
     * are imported.
     */
    override val di: DI
        get() = DI.lazy {
            mdi()
            import(httpClientModule)
            import(serviceModule)
        }

    fun <T> getApi(
        baseUrl: String,
        api: Class<T>,
        isOld: Boolean = true
    ): T {
        val newBaseUrl = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
        // The cache lives in MApp, so every implementer shares one Retrofit per normalized URL and factory set.
        val cacheKey = if (isOld) newBaseUrl else "$newBaseUrl#gson"
        // With isOld false the key gains "#gson". One URL can therefore hold an RxJava/FastJSON
        // Retrofit and a Gson Retrofit side by side.
        val retrofit: Retrofit = if (MApp._retrofitMap.containsKey(cacheKey))
            MApp._retrofitMap.get(cacheKey)!!
        else {
            val retrofitBuilder: Retrofit.Builder by instance()
            // The old setup adds an RxJava2 call adapter and a FastJSON converter. The new setup
            // adds only a Gson converter built from MApp.gson.
            retrofitBuilder.baseUrl(newBaseUrl).apply {
                if (isOld) {
                    addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    addConverterFactory(FastJSONConverterFactory.create())
                } else {
                    addConverterFactory(GsonConverterFactory.create(MApp.gson))
                }
            }.build()
                .also { MApp._retrofitMap[cacheKey] = it }
        }
        return retrofit.create(api)
    }

    fun <T> getCompatApi(api: Class<T>): T {
        // Resolves the same tagged binding that the retrofit property uses.
        val retrofit: Retrofit by instance(tag = "RETROFIT_MODULE_OLD_TAG")
        return retrofit.create(api)
    }

    fun <T> getApi(api: Class<T>): T {
        // Resolves a separate Retrofit binding under the new tag. This overload ignores the URL
        // cache.
        val retrofit: Retrofit by instance(tag = "RETROFIT_MODULE_NEW_TAG")
        return retrofit.create(api)
    }

}
