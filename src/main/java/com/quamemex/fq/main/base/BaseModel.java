/*
 * Builds Retrofit service proxies through the shared RetrofitServiceManager, either with its
 * default base URL or with one given by the caller.
 */
package com.quamemex.fq.main.base;

import com.quamemex.fq.main.http.RetrofitServiceManager;

/**
 * 做一些真正执行网络请求, 数据保存工作的基类
 */

public class BaseModel implements IBaseModel {

    @Override
    public <T> T doRxRequest(Class<T> service) {
        return RetrofitServiceManager.getInstance().create(service);
    }

    public <T> T doRxRequestBaseUrl(Class<T> service, String baseUrl) {
        // Retrofit requires a base URL that ends in a slash, so one is appended when it is
        // missing.
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        return RetrofitServiceManager.getInstance().create(service, baseUrl);
    }
}
