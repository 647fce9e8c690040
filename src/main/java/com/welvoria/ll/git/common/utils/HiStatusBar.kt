/*
 * Sets an activity's status bar colour, its icon shade, and whether content draws beneath it. It
 * does this in one pass by setting window flags and then writing the decor view's system UI
 * visibility bits.
 */
package com.welvoria.ll.git.common.utils

import android.annotation.TargetApi
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.WindowManager

/**
 * 修改全局沉浸式状态栏
 */
object HiStatusBar {
    /**
     * 修改状态栏为全透明
     *
     * @param activity
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    fun setStatusBar(
        activity: Activity,
        darkContent: Boolean,
        statusBarColor: Int = Color.WHITE,
        translucent: Boolean
    ) {
        //修改状态栏颜色
        val window = activity.window
        val decorView = window.decorView
        // Starting from the current bits keeps flags that were set elsewhere.
        var option = decorView.systemUiVisibility
        // A custom status bar colour only shows when the window draws system bar backgrounds and
        // the translucent-status flag is cleared.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.statusBarColor = statusBarColor
        //设置状态栏字体颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (darkContent) {
                option = option or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                // Clears only the light-status bit, which gives light icons and leaves the other
                // bits as they were.
                option = option and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }

        if (translucent) {
            option = option or
                    // These flags let the layout extend under the status bar, so the bar colour
                    // lies over the content.
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        decorView.systemUiVisibility = option
    }
}
