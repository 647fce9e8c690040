/*
 * Holds one shared login helper that starts WeChat authorization through the WeChat SDK. It also
 * keeps the listeners that login results are handed to. wxLogin creates the SDK handle on first
 * use and registers the app id. It then either warns that WeChat is not installed or sends an
 * authorization request. The listeners are only stored here and read back through the getters.
 */
package com.quamemex.fq.main.utils;

import com.quamemex.fq.main.app.AppUtils;
import com.quamemex.fq.main.bean.GeTuiBean;
import com.quamemex.fq.main.bean.WxResultBean;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class LoginUtils {
    private IWXAPI api;
    private static LoginUtils mInstance;
    private OnWxLoginListener onWxLoginListener;//微信登录接口
    private OnReLoginListener  onReLoginListener;//重新登录接口


    private LoginUtils() {

    }

    /**
     * Double-checked lazy creation: the lock is taken only while no instance exists, and the inner
     * check stops two threads from both creating one.
     */
    public static LoginUtils getInstance() {
        if (mInstance == null) {
            synchronized (LoginUtils.class) {
                if (mInstance == null) {
                    mInstance = new LoginUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 微信登录第一步
     */
    public void wxLogin() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(AppUtils.getmInstance().getContext(),"WX_APP_ID_PLACEHOLDER",false);
        }
        // Registration runs on every call, not only when the handle is first created.
        api.registerApp("WX_APP_ID_PLACEHOLDER");
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("您的设备未安装微信客户端");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope requests user-profile access. The state value is a fixed
            // string that comes back with the authorization response.
            req.scope = "snsapi_userinfo";
            req.state = "com.quamemex.fq";
            api.sendReq(req);
        }

    }

    public void setOnWxLoginListener(OnWxLoginListener onLoginListener) {
        this.onWxLoginListener = onLoginListener;
    }

    public OnWxLoginListener getOnWxLoginListener() {
        return onWxLoginListener;
    }

    public void setOnReLoginListener(OnReLoginListener onReLoginListener) {
        this.onReLoginListener = onReLoginListener;
    }

    public OnReLoginListener getOnReLoginListener() {
        return onReLoginListener;
    }

    public interface OnWxLoginListener {
        void onLoginWXStar();

        void onLogonWXFail(String error);

        void onLogonWXSuccess(WxResultBean responseData);
    }

    public interface OnReLoginListener{
        void onReLogin(GeTuiBean geTuiBean);
    }



}
