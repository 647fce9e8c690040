/*
 * Configures the X5 web core for the app and starts its asynchronous initialization. Loader
 * settings and the non-Wi-Fi download permission are passed first. The two callbacks only report
 * results, and they log only when isDebug is true, so callers get no return value to wait on.
 */
package com.welvoria.git.x5webview

import android.content.Context
import android.util.Log
import com.tencent.smtt.sdk.QbSdk

class X5Environment private constructor() {

    companion object {

        fun init( context: Context, isDebug: Boolean) {
            val map: MutableMap<String, Any?> = HashMap()
            map["use_speedy_classloader"] = true
            map["use_dexloader_service"] = true
            // These loader flags are handed to QbSdk before initX5Environment runs, so they are
            // already set when the core loads.
            QbSdk.initTbsSettings(map)
            // 在调用TBS初始化、创建WebView之前进行如下配置
            QbSdk.setDownloadWithoutWifi(true) // 允许在非 wifi 条件下下载 X5 内核
            QbSdk.initX5Environment(context, object : QbSdk.PreInitCallback {
                override fun onCoreInitFinished() {
                    if(isDebug)
                        Log.d("X5Environment", "X5内核加载成功")
                }

                /**
                 * 内核初始化完成，可能为X5内核，也可能为系统内核
                 *
                 * @param isX5Core 是否使用X5内核
                 */
                override fun onViewInitFinished(isX5Core: Boolean) {
                    if(isDebug)
                        Log.d("X5Environment", "x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核: $isX5Core")
                }
            })
        }
    }
}
