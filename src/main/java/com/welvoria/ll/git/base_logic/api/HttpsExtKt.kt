/*
 * Configures an OkHttp builder to trust the certificates in the platform's default trust store,
 * installing a TLSv1.2 context built on the default X509 trust manager.
 */
@file:JvmName("HttpsExtKt")

package com.welvoria.ll.git.base_logic.api

import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

// 使用系统默认的证书校验与主机名校验
fun OkHttpClient.Builder.useSystemTrust(): OkHttpClient.Builder {
    val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
    tmf.init(null as KeyStore?)
    // first() throws NoSuchElementException if the factory yields no X509TrustManager.
    val trustManager = tmf.trustManagers.filterIsInstance<X509TrustManager>().first()
    val sslContext = SSLContext.getInstance("TLSv1.2")
    sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
    val socketFactory = sslContext.socketFactory
    sslSocketFactory(socketFactory, trustManager)
    return this
}
