/*
 * Starts WeChat and Alipay payments. initWxPay creates and registers the WeChat API into
 * PayExtras. wxPay stores the callback there and sends the request; WXPayDelegateActivity later
 * delivers the result through PayExtras.wxCallback. aliPay runs the blocking Alipay call on the
 * single background thread and reports the result on the main thread.
 */
@file:JvmName("PayExtrasKt")

package com.welvoria.git.ll.pay

import android.app.Activity
import android.content.Context
import com.alipay.sdk.app.PayTask
import com.welvoria.git.ll.pay.bean.AliPayResult
import com.welvoria.git.ll.thread.threadSingle
import com.welvoria.git.ll.thread.threadUI
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 初始化微信支付
 * @param appId 微信支付分配的应用ID
 */
fun Context.initWxPay(appId: String) {
    PayExtras.wxAppId = appId
    // The app id is stored before this check so a later retry can use it, and the API is only
    // rebuilt when none exists or the last registration failed.
    if (PayExtras.wxApi == null || !PayExtras.wxRegisterSuc) {
        PayExtras.wxApi = WXAPIFactory.createWXAPI(this, null)
        PayExtras.wxApi?.let {
            PayExtras.wxRegisterSuc = it.registerApp(appId)
        }
    }
}

/**
 * 微信支付
 * @param payReq  微信支付所需,后台返回的参数解析后生成此类对象即可
 * @param callback  回调，void onResp(BaseResp resp)
 * @param noInstallCall 未安装微信时回调
 */
fun Context.wxPay(payReq: PayReq, callback: (isSuc: Boolean, msg: String?) -> Unit, noInstallCall: (() -> Unit)? = null) {
    PayExtras.wxCallback = callback
    if (null == PayExtras.wxApi || !PayExtras.wxRegisterSuc) {
        PayExtras.wxAppId?.let {
            initWxPay(it)
        }
        // When the API is not ready, it re-registers with the stored id if there is one, but this
        // call still fails at once and the payment has to be started again.
        PayExtras.wxCallback!!.invoke(false, "请先初始化微信支付SDK")
        return
    }
    // sendReq returns a non-null Boolean, so the elvis branch runs only when WeChat is not
    // installed; the callback then stays stored but is not called here.
    PayExtras.wxApi?.takeIf {
        it.isWXAppInstalled
    }?.sendReq(payReq) ?: noInstallCall?.invoke()
}

/**
 * 支付宝支付
 * @param orderInfo 服务器返回引导字符串
 * @param callback 回调，是否支付成功及解析后的支付结果
 */
fun Activity.aliPay(orderInfo: String, callback: (isSuc: Boolean, result: AliPayResult?) -> Unit) = threadSingle {
    var resultData: AliPayResult? = null
    try {
        //把上传返回的 orderStr 传入 PayTask 对象
        // 注意，这里不能直接new 一个客户端对象，请把接收orderInfo的activity对象传过去
        val alipay = PayTask(this)
        //调用payV2方法链接支付宝 得到支付信息
        val payResult = alipay.payV2(orderInfo, true)
        resultData = AliPayResult(payResult)
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // A failed or throwing payV2 leaves resultData null, so isPaySuc is false; only the status
    // "9000" counts as success.
    val isPaySuc = "9000" == resultData?.resultStatus
    threadUI {
        //主线程：支付结果回调
        callback.invoke(isPaySuc, resultData)
    }

}
