package com.welvoria.ll.git.base_logic.api.request

import com.google.gson.Gson

/**
 * Request parameters of one call, built as reqMap().set(k, v)...toBody(); gson is the one
 * serializer for request bodies (MApp.gson shares it).
 */
class RequestObj : HashMap<String, Any?>() {

    fun set(key: String, value: Any?): RequestObj {
        // Returns this so calls can chain. A null value is stored, and multipart bodies skip it.
        put(key, value)
        return this
    }

    companion object {
        @JvmField
        val gson: Gson = Gson()
    }
}
