package com.welvoria.ll.git.base_logic.api.interceptor

import com.welvoria.ll.git.base_logic.MApp
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Keeps the cookies the server sets: MApp.cookie for later requests, MApp.cookieH5 for web pages.
 */
class ReceivedCookiesInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val setCookies = response.headers("Set-Cookie")
        if (setCookies.isNotEmpty()) {
            // A copy is filled and then assigned whole, so a reader still holding the old map sees
            // it unchanged.
            val cookie = HashMap(MApp.cookie ?: hashMapOf())
            setCookies.forEach {
                // Only the name=value part before the first ';' is kept; attributes are dropped.
                // For example, "MDSESSION=a=b; Path=/" stores MDSESSION as "a=b". Entries without
                // '=' are skipped.
                val pair = it.substringBefore(';').split('=', limit = 2)
                if (pair.size == 2) cookie[pair[0].trim()] = pair[1].trim()
            }
            MApp.cookie = cookie
            MApp.cookieH5 = cookie.entries.joinToString("; ") { "${it.key}=${it.value}" }
        }
        return response
    }
}
