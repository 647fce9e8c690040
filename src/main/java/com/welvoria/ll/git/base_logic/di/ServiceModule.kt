/*
 * Builds API service objects from the Retrofit instances registered in the container under three
 * tags. Each Kodein singleton is created lazily: the tagged Retrofit is fetched and create()
 * called on first retrieval, then reused. The container must also hold Retrofit bindings for the
 * OSS, NEW and OLD tags, or retrieval fails at runtime.
 */
package com.welvoria.ll.git.base_logic.di

import com.welvoria.ll.git.base_logic.api.ApiHome
import com.welvoria.ll.git.base_logic.api.ApiLearn
import com.welvoria.ll.git.base_logic.api.ApiOss
import com.welvoria.ll.git.base_logic.api.ApiOther
import com.welvoria.ll.git.base_logic.api.ApiQuestion
import com.welvoria.ll.git.base_logic.api.ApiUser
import com.welvoria.ll.git.base_logic.api.ApiUserNew
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.singleton
import retrofit2.Retrofit

private const val SERVICE_MODULE_TAG = "serviceModule"

/**
 * 各个 Api 接口以单例提供，由对应 tag 的 Retrofit 实例创建
 */
val serviceModule = DI.Module(SERVICE_MODULE_TAG) {
    bind<ApiOss>() with singleton { instance<Retrofit>(RETROFIT_MODULE_OSS_TAG).create(ApiOss::class.java) }
    // These five APIs share the NEW-tagged Retrofit, so they share its base URL, client and
    // converters.
    bind<ApiHome>() with singleton { instance<Retrofit>(RETROFIT_MODULE_NEW_TAG).create(ApiHome::class.java) }
    bind<ApiQuestion>() with singleton { instance<Retrofit>(RETROFIT_MODULE_NEW_TAG).create(ApiQuestion::class.java) }
    bind<ApiUserNew>() with singleton { instance<Retrofit>(RETROFIT_MODULE_NEW_TAG).create(ApiUserNew::class.java) }
    bind<ApiOther>() with singleton { instance<Retrofit>(RETROFIT_MODULE_NEW_TAG).create(ApiOther::class.java) }
    bind<ApiLearn>() with singleton { instance<Retrofit>(RETROFIT_MODULE_NEW_TAG).create(ApiLearn::class.java) }
    // ApiUser alone uses the OLD-tagged Retrofit, unlike ApiUserNew, which uses the NEW one.
    bind<ApiUser>() with singleton {instance<Retrofit>(RETROFIT_MODULE_OLD_TAG).create(ApiUser::class.java)}
}
