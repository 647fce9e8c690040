/*
 * Runs deferred third-party SDK setup as one delayed task: doTask starts PushManager and
 * GsManager, then Bugly crash reporting, then the X5 web environment, all against App.instance.
 * Each step has its own try block that swallows exceptions, so a failure in one step does not stop
 * the later steps.
 */
package com.quamemex.fq.main.app

import android.util.Log
import com.getui.gs.sdk.GsManager
import com.igexin.sdk.PushManager
import com.welvoria.git.x5webview.X5Environment
import com.welvoria.ll.git.base_logic.app_task.ISimpleDelayTask
import com.welvoria.ll.git.core.App
import com.tencent.bugly.crashreport.CrashReport

class DelayCommonTask : ISimpleDelayTask {


    override fun doTask() {
        initGtSdk();
        initBugLySdk();
        initTencentSdk();
    }

    /**
     * 通用延迟初始化SDK
     */
    private fun initGtSdk() {
        try {
            PushManager.getInstance().initialize(App.instance)
            PushManager.getInstance().setDebugLogger(App.instance) { s ->
                Log.i("PUSH_LOG--", s)
            }
            GsManager.getInstance().init(App.instance)
        } catch (e: Exception) {
        }
    }

    private fun initTencentSdk() {
        try {
            X5Environment.init(App.instance, App.isDebug)
        } catch (e: Exception) {
        }
    }

    private fun initBugLySdk() {
        try {
            // The app id is chosen by App.isDebug, and false turns off Bugly's own debug mode.
            CrashReport.initCrashReport(
                App.instance,
                if (App.isDebug) "YOUR_BUGLY_DEBUG_APP_ID" else "YOUR_BUGLY_RELEASE_APP_ID",
                false
            )
        } catch (e: Exception) {
        }
    }
}
