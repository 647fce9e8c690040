/*
 * Receives the results that the WeChat app sends back for this app's login, share and payment
 * requests, and routes each one by its command type. The WeChat API object is created in onStart
 * and given the launching intent. onNewIntent passes later intents to that same object, so onStart
 * must have run first. The SDK then calls onResp, which picks the share, pay or login handler.
 * Each handler turns the error code into a toast, a call to a listener held by the AppPayListener
 * or LoginUtils singletons, or both, and then finishes the activity.
 */
package com.quamemex.fq.main.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.quamemex.fq.main.bean.WxResultBean;
import com.quamemex.fq.main.http.WxInfoHttp;
import com.quamemex.fq.main.listener.AppPayListener;
import com.quamemex.fq.main.utils.LoginUtils;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryDelegateActivity extends AppCompatActivity implements IWXAPIEventHandler {
    /**
     * Created in onStart and reused by onNewIntent; it is null until the first onStart has run.
     */
    private IWXAPI iwxapi; //微信api

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        //初始化微信api
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        iwxapi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent() return the newest intent, so a later onStart re-handles this
        // intent rather than the launch one.
        setIntent(intent);
        iwxapi.handleIntent(intent, this);
    }

    /**
     * Requests that start in WeChat are ignored; only responses to this app's own calls are acted
     * on.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Types other than login, share and pay go to default and are dropped without finishing
        // the activity.
        switch (baseResp.getType()) {
            case ConstantsAPI.COMMAND_SENDAUTH://登入
                dealWithLogin(baseResp);
                break;
            case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX://分享
                dealWithShare(baseResp);
                break;
            case ConstantsAPI.COMMAND_PAY_BY_WX://微信支付
                dealWithPay(baseResp);
                break;
            default:
                break;
        }
    }

    /**
     * 处理分享结果
     *
     * @param baseResp
     */
    private void dealWithShare(BaseResp baseResp) {
        // Codes other than success, cancel and general error show no toast, but the activity still
        // finishes below.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                ToastUtils.show(false, "分享成功");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.show(false, "分享取消");
                break;
            case BaseResp.ErrCode.ERR_COMM:
                ToastUtils.show(false, "分享失败");
                break;
            default:
                break;
        }
        finish();
    }

    /**
     * 处理微信支付
     *
     * @param baseResp
     */
    private void dealWithPay(BaseResp baseResp) {
        // The whole response is serialized with fastjson for the log before the error code is
        // examined.
        Log.i("tag", "微信支付 原生=" + JSON.toJSONString(baseResp));
        int code = baseResp.errCode;
        // Success and the two failure codes reach the pay listener from AppPayListener, and each
        // failure carries the same text as its toast. Any other code shows no toast and notifies
        // no listener.
        switch (code) {
            case BaseResp.ErrCode.ERR_OK:
                ToastUtils.show("支付成功");
                AppPayListener.getInstance().getOnWeChatPayStatusListener().weChatPaySuccess();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.show("用户取消");
                AppPayListener.getInstance().getOnWeChatPayStatusListener().wechatPayFailed("用户取消");
                break;
            case BaseResp.ErrCode.ERR_COMM:
                ToastUtils.show("支付失败");
                AppPayListener.getInstance().getOnWeChatPayStatusListener().wechatPayFailed("支付失败");
                break;
            default:
                break;
        }
        finish();
    }

    /**
     * 处理登入结果
     *
     * @param baseResp
     */
    private void dealWithLogin(BaseResp baseResp) {
        // Only success starts the token exchange. Cancel and deny just show a toast and do not
        // notify the login listener. Every other code, listed or not, passes the SDK's errStr to
        // onLogonWXFail.
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK://同意
                //用户换取access_token的code，仅在ErrCode为0时有效
                String code = ((SendAuth.Resp) baseResp).code;
                // getWxToken trades the one-time code for a token and user info. Each callback is
                // wrapped in runOnUiThread, so the LoginUtils listener is always invoked on the
                // main thread, whatever thread the callback arrives on.
                WxInfoHttp.getInstance().getWxToken(code, new WxInfoHttp.OnGetLoginPersonInfoListener() {
                    @Override
                    public void onLoginStar() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoginUtils.getInstance().getOnWxLoginListener().onLoginWXStar();
                            }
                        });
                    }

                    @Override
                    public void onLogonWXSuccess(WxResultBean wxResultBean) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoginUtils.getInstance().getOnWxLoginListener().onLogonWXSuccess(wxResultBean);
                            }
                        });
                    }

                    @Override
                    public void onLogonWXFail(String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoginUtils.getInstance().getOnWxLoginListener().onLogonWXFail(msg);
                            }
                        });
                    }
                });
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://取消
                ToastUtils.show("用户已取消");
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED://拒绝
                ToastUtils.show("用户已拒绝");
                break;
            case BaseResp.ErrCode.ERR_COMM://微信错误
                LoginUtils.getInstance().getOnWxLoginListener().onLogonWXFail(baseResp.errStr);
                break;
            case BaseResp.ErrCode.ERR_SENT_FAILED://微信错误
                LoginUtils.getInstance().getOnWxLoginListener().onLogonWXFail(baseResp.errStr);
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT://微信错误
                LoginUtils.getInstance().getOnWxLoginListener().onLogonWXFail(baseResp.errStr);
                break;
            default:
                LoginUtils.getInstance().getOnWxLoginListener().onLogonWXFail(baseResp.errStr);
                break;
        }
        // finish() runs right after the exchange starts, so its callbacks can arrive after the
        // activity has closed; they report to the LoginUtils listener rather than to this
        // activity.
        finish();
    }

    /**
     * Only defers to the superclass; no activity result is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
