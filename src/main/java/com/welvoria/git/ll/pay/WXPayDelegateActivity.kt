/*
 * Receives WeChat's response intent, passes it to the SDK, turns pay responses into a call of
 * PayExtras.wxCallback, and then closes itself. It reuses the shared API from PayExtras when one
 * exists; otherwise it builds a new one from the stored app id. Subclasses supply the concrete
 * callback activity.
 */
package com.welvoria.git.ll.pay

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * 微信支付需要新建一个handler类实现微信支付的回调接口
 * 如果没有则需要手动新建以下类：
 * 必须实现IWXAPIEventHandler接口
 * 微信回调页包名: wxapi(其中,.表示项目的包名)
 * 微信回调页类名（固定）: WXPayEntryActivity.java
 * 提示：com.tencent.mm.opensdk.modelbase.BaseResp接受到支付回调之后的到的那个obj参数
 * obj.getType()：统一的类型, 常见有等于ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX（用于分享等）, 和等于ConstantsAPI.COMMAND_PAY_BY_WX（用于支付）
 */
abstract class WXPayDelegateActivity : AppCompatActivity(), IWXAPIEventHandler {

    private var wxApi: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        wxApi = PayExtras.wxApi
        try {
            // Falls back to a fresh API when initWxPay never ran, so the intent can still be
            // parsed; any failure here closes the activity.
            wxApi ?: run {
                wxApi = WXAPIFactory.createWXAPI(this, PayExtras.wxAppId, false)
            }
            wxApi!!.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        try {
            setIntent(intent)
            // Relies on onCreate having set wxApi; if it is null, the !! throws and the activity
            // finishes.
            wxApi!!.handleIntent(intent, this)
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    override fun onResp(resp: BaseResp) {
        try {
            if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
                var msg: String? = "未知错误"
                var isSuc = false
                // Codes not listed keep the defaults; for example, errCode -3 reports false with
                // the unknown-error message.
                when (resp.errCode) {
                    0 -> {
                        msg = "支付成功"
                        isSuc = true
                    }
                    -1 -> msg = "支付失败,请重试"
                    -2 -> msg = "取消支付"
                    -4 -> msg = "认证失败,请重试"
                    -5 -> msg = "不支持微信支付"
                }
                PayExtras.wxCallback?.invoke(isSuc, msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs in finally, so the activity closes after every response, including non-pay
            // types and exceptions.
            finish()
        }
    }

    override fun onReq(baseReq: BaseReq?) {}
}
