/*
 * Sends every line produced by OkHttp's logging interceptor to LogUtils at debug level under the
 * okHttpLog tag.
 */
package com.quamemex.fq.main.http;

import com.welvoria.ll.git.base_logic.utils.LogUtils;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {

    @Override
    public void log(String message) {
        LogUtils.d("okHttpLog", message);

    }
}
