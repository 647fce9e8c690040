/*
 * Caches an authorization object per subclass and authKey in one LRU cache of 100 entries shared
 * by all subclasses. A new one is fetched through authFun when none is cached or the cached one
 * has timed out. Save paths are built by putting the cached authorization's prefix in front of the
 * given path.
 */
package com.quamemex.fq.question.service.impl

import com.quamemex.fq.question.service.iface.IFileStoreService
import com.welvoria.ll.git.base_logic.api.HttpException
import com.welvoria.ll.git.base_logic.bean.question.oss.Auth
import com.welvoria.ll.git.base_logic.ext.postMyException
import com.welvoria.ll.git.base_logic.utils.LogUtils
import com.welvoria.ll.git.base_logic.utils.cache.CacheLru
import com.welvoria.ll.git.base_logic.utils.cache.ICacheStrategy

abstract class FileStoreServiceAbs(
    val authKey: String,
    val authFun: suspend () -> Auth?
) : IFileStoreService {
    private val cacheKey: String get() = javaClass.simpleName + authKey
    private val cacheAuth: Auth? get() = cacheLru.get(cacheKey)
    protected var maxErrorRetry = 0
        private set

    suspend fun getAuth(): Auth? {
        if (cacheAuth != null && !timeout()) return cacheAuth

        try {
            // A null result is stored too; if authFun throws, nothing is stored and the previous,
            // possibly timed-out value is returned below.
            cacheLru.put(cacheKey, authFun.invoke())
        } catch (e: Exception) {
            // HTTP errors reach the caller; any other failure is only logged and reported.
            if (e is HttpException) throw e
            LogUtils.e("${javaClass}-->授权失败")
            postMyException(e)
            e.message?.run { LogUtils.e(this) }
        }

        return cacheAuth
    }

    /**
     * False when no authorization is cached, so getAuth then fetches only because the cache is
     * empty.
     */
    open fun timeout() = cacheAuth?.timeout() == true

    protected open fun getSavePath(path: String) =
        cacheAuth?.prefix.orEmpty() + path

    companion object {
        private val cacheLru: ICacheStrategy<Auth> by lazy { CacheLru(100) }
    }
}
