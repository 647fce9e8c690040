/*
 * Retrofit service that sends user answer records as GET query parameters and returns the raw,
 * unparsed response body.
 */
package com.quamemex.fq.main.api;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface UpLoadCourseVersionApi {

    /**
     * 上传用户答题记录
     */
    @GET("front/edu/test/au/saveUserRecordNew.php")
    Observable<ResponseBody> upLoadVersion(@QueryMap Map<String, String> params);
}
