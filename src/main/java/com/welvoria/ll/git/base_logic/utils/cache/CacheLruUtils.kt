/*
 * Shares one 100-entry LRU cache across the app.
 */
package com.welvoria.ll.git.base_logic.utils.cache

class CacheLruUtils {
    companion object {
        private val cacheLru: ICacheStrategy<Any?> by lazy { CacheLru(maxSize = 100) }
        /**
         * Returns the cached value for key. newVal replaces it when the key is empty, when the
         * classes differ, or when newVal is null. A null newVal removes the key, so the call then
         * returns null.
         */
        fun <T> getCache(key: String, newVal: T): T {
            if (cacheLru.get(key) == null) {
                cacheLru.put(key, newVal)
            } else if (newVal != null && cacheLru.get(key)!!::class.java != newVal!!::class.java) {
                cacheLru.put(key, newVal)
            } else if (newVal == null) {
                cacheLru.put(key, newVal)
            }
            return cacheLru.get(key) as T
        }

        fun clear() = cacheLru.clear()
    }
}
