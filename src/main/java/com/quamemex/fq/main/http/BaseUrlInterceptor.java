/*
 * Rewrites the target of OkHttp requests that carry a "headerValue" marker header. The marker is
 * removed, and its first value picks a base URL whose scheme, host and port replace the request's.
 * Requests without the marker pass through untouched.
 */
package com.quamemex.fq.main.http;

import com.welvoria.ll.git.base_logic.api.Url;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <p>描述：网络请求URL拦截处理 </p>
 */
public class BaseUrlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request oldRequest = chain.request();
        Request.Builder builder = oldRequest.newBuilder();
        List<String> values = oldRequest.headers("headerValue");
        // Only the first marker value is used; any later values are ignored.
        if (values != null && values.size() > 0) {
            // The marker is only a routing hint, so it is stripped before the request is sent.
            builder.removeHeader("headerValue");
            HttpUrl oldUrl = oldRequest.url();
            HttpUrl baseUrl = oldUrl;
            String firstValue = values.get(0);

            // Any value other than "dev_host_a" leaves baseUrl as the original URL, so the request
            // keeps its address and loses only the header.
            if ("dev_host_a".equals(firstValue)) {
                baseUrl = HttpUrl.parse(Url.BASE_URL_1);
            }

            // Only the origin changes; path, query and fragment carry over from oldUrl, so
            // ".../api/list?page=2" keeps "/api/list?page=2" on the new host.
            HttpUrl newHttpUrl = oldUrl.newBuilder()
                    .scheme(baseUrl.scheme())
                    .host(baseUrl.host())
                    .port(baseUrl.port())
                    .build();
            Request newRequest = builder.url(newHttpUrl).build();
            return chain.proceed(newRequest);
        } else {
            return chain.proceed(oldRequest);
        }
    }

}
