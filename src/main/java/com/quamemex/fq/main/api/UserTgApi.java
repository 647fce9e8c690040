/*
 * Declares one form-encoded login call that posts a caller-built field map to login.php.
 */
package com.quamemex.fq.main.api;

import com.welvoria.ll.git.base_logic.bean.BaseResponse;
import com.welvoria.ll.git.base_logic.bean.login.LoginBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Same signature as UserApi.getUserLogin, but with a different path.
 */
public interface UserTgApi {

    //登录
    @FormUrlEncoded
    @POST("front/ucenter/user/login.php")
    Observable<BaseResponse<LoginBean>> getUserLogin(@FieldMap Map<String,String> params);

}
