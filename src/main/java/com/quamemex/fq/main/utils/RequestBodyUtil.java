/*
 * Lazily creates one shared helper that turns any object into a fastjson string and wraps it in an
 * OkHttp request body with a UTF-8 JSON media type.
 */
package com.quamemex.fq.main.utils;

import com.alibaba.fastjson.JSON;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RequestBodyUtil<T> {
    private static RequestBodyUtil singleton = null;

    private RequestBodyUtil() {
    }

    public static RequestBodyUtil getInstance() {
        if (singleton == null) {
            singleton = new RequestBodyUtil();
        }
        return singleton;
    }

    public RequestBody createRequestBody(T jsonObject) {
        return RequestBody.create(MediaType.parse("application/json;charset=utf-8"), JSON.toJSONString(jsonObject));
    }
}
