/*
 * Creates, shows and hides the floating log panel in its own window. initLogView checks overlay
 * permission, sets up a full-width window at the bottom of the screen, and adds the panel. It then
 * runs addViewCall so the owner can bind its list. switchLogView toggles an existing panel, or
 * creates it visible. A visible panel is hidden when the app leaves the front.
 */
package com.welvoria.ll.git.common.log

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.welvoria.ll.git.common.utils.AppGlobals
import com.welvoria.ll.git.common.utils.LifecycleUtils
import com.welvoria.ll.git.common.widget.log.LogOptCall
import com.welvoria.ll.git.common.widget.log.LogPanel

class HiViewPrinterProvider constructor(
    private val optCall: LogOptCall,
    private val addViewCall: () -> Unit
) {

    private var mLogView: LogPanel? = null
    private val params: WindowManager.LayoutParams by lazy { WindowManager.LayoutParams() }
    private val application: Application by lazy { AppGlobals.get()!! }
    private val windowManager: WindowManager by lazy {
        application.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    fun isInit(): Boolean {
        return mLogView != null
    }

    fun switchLogView() {
        if (isInit()) {
            mLogView?.apply {
                visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        } else {
            initLogView(false)
        }
    }

    fun initLogView(isAuto: Boolean) {
        if (!hasOverlayPermission()) {
            // Automatic start fails silently; only a manual open logs and sends the user to the
            // overlay settings screen.
            if (isAuto) return
            Log.e("HiViewPrinterProvider", "app has no overlay permission")
            startOverlaySettingActivity()
            return
        }
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Touches outside the panel go to the windows behind it.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        params.format = PixelFormat.TRANSLUCENT
        params.gravity = Gravity.BOTTOM
        // From Android O on, TYPE_APPLICATION_OVERLAY is required to draw over other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            params.type = WindowManager.LayoutParams.TYPE_TOAST
        }
        mLogView = LogPanel(application, optCall).apply {
            if (isAuto) visibility = View.GONE
        }
        windowManager.addView(mLogView, params)
        // Runs only after the panel exists and is in the window, so the owner can read logRv.
        addViewCall()
        // When the callback reports the app is not in front, a visible panel is hidden; a hidden
        // one stays hidden.
        LifecycleUtils.addFrontBackCallback(this) { isFront ->
            if (!isFront) {
                if (mLogView!!.visibility == View.VISIBLE) {
                    switchLogView()
                }
            }
        }
    }

    private fun startOverlaySettingActivity() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val intent = Intent(
                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + application.packageName)
            )
            // NEW_TASK is required because the activity is started from the application context.
            application.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    private fun hasOverlayPermission(): Boolean {
        // Below Android M the check is skipped and permission counts as granted.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(application)
    }

    val logRv: RecyclerView?
        get() {
            // 如果 mLogView 是 null，返回 null；否则获取 rvLogs 的值
            return mLogView?.rvLogs
        }
}
