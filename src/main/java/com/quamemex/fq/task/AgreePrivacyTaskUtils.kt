/*
 * Initializes the push, crash-reporting and X5 web view SDKs, and each init method returns early
 * while AppUtils.isShowPrivacyDialog() is true. initAll runs them in the order push, crash
 * reporting, web view, and each can also be called alone. Each catches any Exception from its SDK,
 * so one failing setup does not stop the next step or the caller.
 */
package com.quamemex.fq.task

import android.util.Log

import com.quamemex.fq.main.app.AppUtils
import com.igexin.sdk.PushManager
import com.welvoria.git.x5webview.X5Environment
import com.welvoria.ll.git.base_logic.utils.GTUtils
import com.welvoria.ll.git.core.App
import com.tencent.bugly.crashreport.CrashReport

object AgreePrivacyTaskUtils {


    /**
     * True while the privacy dialog is still pending, which makes every init method below return
     * without touching its SDK.
     */
    private fun checkNotAllow(): Boolean {
        return AppUtils.isShowPrivacyDialog()
    }

    fun initAll() {
        initGtSdk()
        initBugLySdk()
        initTencentSdk()
    }

    fun initGtSdk() {

        if (checkNotAllow()) {
            return
        }
        try {
            PushManager.getInstance().initialize(App.getInstance())
            // Push SDK debug output is echoed to Logcat under the PUSH_LOG-- tag.
            PushManager.getInstance().setDebugLogger(App.getInstance()) {
                Log.i("PUSH_LOG--", it!!)
            }
            GTUtils.init(App.getInstance())
        } catch (e: Exception) {
        }
    }

    fun initBugLySdk() {
        if (checkNotAllow()) {
            return
        }

        try {
            // Debug builds pass the debug app-id string and all other builds the release one.
            CrashReport.initCrashReport(
                App.getInstance(),
                if (App.isDebug) "BUGLY_APP_ID_DEBUG" else "BUGLY_APP_ID",
                false
            )
        } catch (e: Exception) {
        }
    }

    fun initTencentSdk() {
        if (checkNotAllow()) {
            return
        }
        try {
            X5Environment.init(App.getInstance(), App.isDebug)
        } catch (e: Exception) {
        }
    }
}
