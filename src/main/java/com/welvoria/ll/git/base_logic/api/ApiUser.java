/*
 * Retrofit service with one call: a form-encoded POST to the token login path that sends the map's
 * entries as fields and emits a BaseResponse wrapping LoginBean.
 */
package com.welvoria.ll.git.base_logic.api;

import com.welvoria.ll.git.base_logic.bean.BaseResponse;
import com.welvoria.ll.git.base_logic.bean.login.LoginBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiUser {

    //用户登录（证书）
    @FormUrlEncoded
    @POST("front/ucenter/user/tokenLogin.php")
    Observable<BaseResponse<LoginBean>> getCertLogin(@FieldMap Map<String, String> map);

}
