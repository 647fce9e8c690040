/*
 * Starts WeChat and Alipay payments and reports their outcome to the listener held by
 * AppPayListener. WeChat payment copies server-issued order fields from a WXPayBean into a PayReq
 * and sends it through a lazily created IWXAPI. Alipay payment runs the blocking PayTask on a new
 * thread and posts the result map to a Handler as message 1101. handleMessage then wraps the map
 * in PayResult, logs the status and notifies the listener.
 */
package com.quamemex.fq.main.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.quamemex.fq.main.bean.PayResult;
import com.quamemex.fq.main.bean.WXPayBean;
import com.quamemex.fq.main.listener.AppPayListener;
import com.welvoria.ll.git.base_logic.utils.LogUtils;
import com.welvoria.ll.git.core.App;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class PayUtils {
    private static final String WX_APP_ID = "YOUR_WX_APP_ID";
    private static PayUtils mInstance;
    /**
     * Created on the first wxPay call and reused afterwards.
     */
    IWXAPI api;

    private PayUtils() {

    }

    /**
     * Double-checked creation, locked on the AppPayListener class object.
     */
    public static PayUtils getInstance() {
        if (mInstance == null) {
            synchronized (AppPayListener.class) {
                if (mInstance == null) {
                    mInstance = new PayUtils();
                }
            }
        }
        return mInstance;
    }


    public void wxPay(WXPayBean wxPayBean) {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(App.instance, WX_APP_ID, false);
        }
        // Registration is repeated on every call, not only when the API object is first created.
        api.registerApp(WX_APP_ID);
        boolean wxAppInstalled = api.isWXAppInstalled();
        if (!wxAppInstalled) {
            // With WeChat missing, the listener's onNotInstallWx is called and no request is sent.
            AppPayListener.getInstance().getOnAliPayStatusListener().onNotInstallWx();

        } else {
            // Every field comes unchanged from the server-built bean, so this class computes no
            // signature itself.
            PayReq req = new PayReq();
            req.appId = wxPayBean.getAppid();
            req.partnerId = wxPayBean.getPartnerid();
            req.prepayId = wxPayBean.getPrepayid();
            req.packageValue = wxPayBean.getWechatpackage();
            req.nonceStr = wxPayBean.getNoncestr();
            req.timeStamp = wxPayBean.getTimestamp();
            req.sign = wxPayBean.getSign();
            api.sendReq(req);
        }
    }

    public void aliPay(Activity activity, String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // Blocks until the payment flow returns, which is why this runs on its own thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogUtils.i("msp", result.toString());

                // Code 1101 is the only case handleMessage acts on, so the two values must match.
                Message msg = new Message();
                msg.what = 1101;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * The no-argument Handler binds to the Looper of the thread that constructs PayUtils, so
     * getInstance must first be called on a thread with a Looper, normally the main thread, for
     * this code to run there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1101:
                    // The cast relies on aliPay having put a Map<String, String> into obj.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    LogUtils.i(SimpleClickListener.TAG, resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    } else {
                        // 判断resultStatus 为非9000则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "6001")) {
                            // 支付取消
                        } else {
                            // 支付失败
                        }
                    }
                    // The status branches above contain no statements, so this listener call is
                    // reached for every resultStatus.
                    AppPayListener.getInstance().getOnAliPayStatusListener().weAliPaySuccess();

                    break;
            }

        }
    };
}
