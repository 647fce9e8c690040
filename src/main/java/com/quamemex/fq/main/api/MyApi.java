/*
 * Retrofit service for the user's message area: listing system messages, reading one message's
 * detail and submitting app bug reports. Each is a form-encoded POST whose map entries become form
 * fields.
 */
package com.quamemex.fq.main.api;

import com.quamemex.fq.main.bean.InformationBean;
import com.quamemex.fq.main.bean.SystemBean;
import com.welvoria.ll.git.base_logic.bean.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Each call returns an RxJava Observable of BaseResponse. getAppBugCommit's payload is typed as
 * Object, so its reply carries no typed data beyond the wrapper.
 */
public interface MyApi {

    /**
     * 系统消息
     *
     * @param params 参数
     * @return 系统消息列表
     */
    @FormUrlEncoded
    @POST("front/message/list.php")
    Observable<BaseResponse<InformationBean>> getMyInformation(@FieldMap Map<String, String> params);

    /**
     * 获取系统消息详情
     *
     */
    @FormUrlEncoded
    @POST("front/message/detail.php")
    Observable<BaseResponse<SystemBean>> getMessageDetail(@FieldMap Map<String, String> params);

    /**
     * APP BUGS 提交
     *
     */
    @FormUrlEncoded
    @POST("front/resource/app/bugs.php")
    Observable<BaseResponse<Object>> getAppBugCommit(@FieldMap Map<String, String> params);

}
