package com.quamemex.fq.main.http

import com.welvoria.ll.git.base_logic.MApp
import retrofit2.Retrofit

/**
 * Every call delegates to MApp.di, so none of these may run before it is set, or the !! throws.
 */
class RetrofitServiceManager {

    /**
     * 创建服务
     * @param service   服务接口
     */
    fun <T> create(service: Class<T>): T = MApp.di!!.getCompatApi(service)

    /**
     * 创建服务
     *
     * @param service  服务接口
     * @param baseUrl  服务地址
     */
    fun <T> create(service: Class<T>, baseUrl: String): T = MApp.di!!.getApi(baseUrl, service, true)


    /**
     * 获取 Retrofit
     *
     * @return Retrofit
     */
    fun getRetrofit(): Retrofit = MApp.di!!.retrofit

    /**
     * The holder object is initialised on first access to instance, giving one lazily created
     * shared manager.
     */
    companion object {

        /**
         * 单例
         *
         * @return RetrofitServiceManager单例
         */
        @JvmStatic
        val instance: RetrofitServiceManager
            get() = SingletonHolder.INSTANCE
    }

    /**
     * 单例辅助类
     */
    private object SingletonHolder {
        val INSTANCE = RetrofitServiceManager()
    }
}
