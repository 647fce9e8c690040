/*
 * Adapts Android's LruCache to ICacheStrategy, holding at most maxSize entries and evicting the
 * least recently used one.
 */
package com.welvoria.ll.git.base_logic.utils.cache

import android.util.LruCache

class CacheLru<T>(val maxSize: Int = 10) : ICacheStrategy<T> {

    private val lruCache = LruCache<String, T>(maxSize)

    override fun put(key: String, data: T?) {
        // LruCache rejects null values, so putting null deletes the key instead.
        if (data == null) lruCache.remove(key) else lruCache.put(key, data)
    }

    override fun get(key: String): T? {
        return lruCache.get(key)
    }

    override fun clear() {
        return lruCache.evictAll()
    }
}
