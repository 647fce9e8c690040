/*
 * Runs WeChat login as two chained asynchronous OkHttp GET requests. The first exchanges an
 * authorization code for an access token and openid, and the second uses them to fetch the user
 * profile into a WxResultBean. Results go to the caller's OnGetLoginPersonInfoListener.
 */
package com.quamemex.fq.main.http;

import com.quamemex.fq.main.bean.WxResultBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>描述：获取微信信息的网络处理</p>
 */
public class WxInfoHttp {

    private static WxInfoHttp mInstance;

    private WxInfoHttp() {
    }

    public static WxInfoHttp getInstance() {
        if (mInstance == null) {
            synchronized (WxInfoHttp.class) {
                if (mInstance == null) {
                    mInstance = new WxInfoHttp();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取凭证Token
     *
     * @param code 授权码
     */
    public void getWxToken(String code, final OnGetLoginPersonInfoListener onGetLoginPersonInfoListener) {
        // onLoginStar runs synchronously on the caller's thread before any request; the other
        // listener methods run on OkHttp's callback thread, so UI work there needs a thread
        // switch.
        onGetLoginPersonInfoListener.onLoginStar();
        // The authorization code goes into code, and grant_type is fixed to authorization_code.
        StringBuffer url = new StringBuffer("https://api.weixin.qq.com/sns/oauth2/access_token?");
        url.append("appid=").append("YOUR_WX_APP_ID").append("&");
        url.append("secret=").append("YOUR_WX_APP_SECRET").append("&");
        url.append("code=").append(code).append("&");
        url.append("grant_type=").append("authorization_code");

        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url.toString())
                .get()
                .build();
        // Each call uses a new OkHttpClient, and the result arrives asynchronously.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                String error = e.getMessage();
                onGetLoginPersonInfoListener.onLogonWXFail(error);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Error HTTP statuses also land here; only the JSON parse below decides failure.
                String loginInfoResult = response.body().string();
                String access_token = null;
                String openid = null;
                try {
                    JSONObject jsonObject = new JSONObject(loginInfoResult);
                    // A reply lacking access_token or openid throws JSONException, which is
                    // reported through onLogonWXFail, and the second request is never made.
                    access_token = jsonObject.getString("access_token");
                    openid = jsonObject.getString("openid");
                } catch (JSONException e) {
                    e.printStackTrace();
                    String error = e.getMessage();
                    onGetLoginPersonInfoListener.onLogonWXFail(error);
                    return;
                }
                getUserInfo(access_token, openid, onGetLoginPersonInfoListener);
            }
        });
    }

    /**
     * 获取微信用户信息
     */
    private void getUserInfo(String access_token, String openid, final OnGetLoginPersonInfoListener onGetLoginPersonInfoListener) {
        // Token and openid are concatenated into the profile URL.
        String url = "https://api.weixin.qq.com/sns/userinfo?access_token=" + access_token + "&openid=" + openid;
        OkHttpClient okHttpClient = new OkHttpClient();
        final Request request = new Request.Builder()
                .url(url)
                .get()
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                onGetLoginPersonInfoListener.onLogonWXFail(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String userInfo = response.body().string();
                WxResultBean wxResultBean = new WxResultBean();
                // Every field is required: a missing key or a non-integer sex throws and fails the
                // whole lookup, so onLogonWXSuccess only receives a fully filled bean.
                try {
                    JSONObject jsonObject = new JSONObject(userInfo);
                    String openid = jsonObject.getString("openid");
                    String nickname = jsonObject.getString("nickname");
                    String headimgurl = jsonObject.getString("headimgurl");
                    String city = jsonObject.getString("city");
                    String province = jsonObject.getString("province");
                    String country = jsonObject.getString("country");
                    int sex = jsonObject.getInt("sex");
                    String unionid = jsonObject.getString("unionid");
                    wxResultBean.setOpenid(openid);
                    wxResultBean.setNickname(nickname);
                    wxResultBean.setHeadimgurl(headimgurl);
                    wxResultBean.setCity(city);
                    wxResultBean.setProvince(province);
                    wxResultBean.setCountry(country);
                    wxResultBean.setSex(sex);
                    wxResultBean.setUnionid(unionid);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onGetLoginPersonInfoListener.onLogonWXFail(e.getMessage());
                    return;
                }
                onGetLoginPersonInfoListener.onLogonWXSuccess(wxResultBean);

            }
        });
    }

    /**
     * A successful chain ends in onLogonWXSuccess; a network or parse error in either request ends
     * in onLogonWXFail with the exception message.
     */
    public interface OnGetLoginPersonInfoListener {
        void onLogonWXSuccess(WxResultBean wxResultBean);

        void onLogonWXFail(String error);

        void onLoginStar();
    }
}
