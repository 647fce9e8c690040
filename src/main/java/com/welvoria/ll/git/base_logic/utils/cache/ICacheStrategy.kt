/*
 * Defines the put, get and clear operations shared by cache implementations such as CacheLru.
 */
package com.welvoria.ll.git.base_logic.utils.cache

interface ICacheStrategy<T> {
    fun put(key: String, data: T?)

    operator fun get(key: String): T?

    fun clear()
}
