/*
 * Rebuilds the shared WeChat API when the broadcast arrives and re-registers it if an app id was
 * stored.
 */
package com.welvoria.git.ll.pay

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXRegisterReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        PayExtras.wxApi = WXAPIFactory.createWXAPI(context, null, false)
        PayExtras.wxAppId?.let {
            PayExtras.wxApi?.registerApp(it)
        }
    }

}
