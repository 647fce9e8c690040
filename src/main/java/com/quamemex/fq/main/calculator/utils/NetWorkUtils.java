/*
 * Sends string GET and POST requests through OkGoUtils after checking connectivity. Each method
 * first asks NetworkStateUtils.connectAble; when that passes, the request and the callback go to
 * OkGoUtils, and when it fails, no request is made and the callback gets an error right away.
 */
package com.quamemex.fq.main.calculator.utils;

import android.content.Context;

import com.lzy.okgo.model.HttpHeaders;

import java.util.Map;

/**
 * 请求网络数据工具类
 */

public class NetWorkUtils {

    public static void postStringRequest(Context context, final int requestID, String url, Map<String, String> params, final MyStringCallback myStringCallback) {
        if (NetworkStateUtils.connectAble(context)) {
            OkGoUtils.postStringNoCache(context, requestID, url, params, myStringCallback);
        } else {
            // The error is reported synchronously on the calling thread with the caller's
            // requestID; on this path onBefore and onAfter are not called.
            myStringCallback.onError(requestID, "网络未连接");
        }
    }

    public static void postStringWithHeadersNoCache(Context context, final int requestID, String url, HttpHeaders httpHeaders, Map<String, String> params, final MyStringCallback myStringCallback) {
        if (NetworkStateUtils.connectAble(context)) {
            OkGoUtils.postStringWithHeadersNoCache(context, requestID, url, httpHeaders, params, myStringCallback);
        } else {
            myStringCallback.onError(requestID, "网络未连接");
        }
    }

    public static void getStringRequest(Context context, final int requestID, String url, Map<String, String> params, final MyStringCallback myStringCallback) {
        if (NetworkStateUtils.connectAble(context)) {
            OkGoUtils.getStringNoCache(context, requestID, url, params, myStringCallback);
        } else {
            myStringCallback.onError(requestID, "网络未连接");
        }
    }

}
