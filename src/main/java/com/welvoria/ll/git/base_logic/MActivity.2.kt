package com.welvoria.ll.git.base_logic

import android.app.Activity
import android.app.Dialog

import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.welvoria.ll.git.base_logic.ext.isNight
import com.welvoria.ll.git.core.actTry
import com.welvoria.ll.git.mvvm.extras.getRString

fun Activity.injectARouter() {
    ARouter.getInstance().inject(this)
}

fun Activity.setStatusBar(
    isTransStatusBar: Boolean,
    darkFont: Boolean = !isNight(),
    statusColor: Int? = R.color.tool_bg,
    navBarColor: Int? = R.color.color_bg_module_floor
) {
    var isTransStatusBar = isTransStatusBar
    var darkFont = darkFont
    var statusColor = statusColor
    var navBarColor = navBarColor
    // For an MActivity its own overrides replace every argument, including ones the caller passed
    // explicitly.
    if (this is MActivity) {
        isTransStatusBar = this.isTransStatusBar()
        darkFont = this.darkFont()
        statusColor = this.statusColor()
        navBarColor = this.navBarColor()
    }
    val bar = ImmersionBar.with(this)
    // A transparent status bar lets content draw under it, so the status color is applied only in
    // the non-transparent case.
    if (isTransStatusBar) {
        bar.transparentStatusBar()
    } else {
        bar.fitsSystemWindows(true) // 解决状态栏和布局重叠问题
        statusColor?.let{bar.statusBarColor(it)}
    }
    bar.statusBarDarkFont(darkFont) //状态栏字体是深色，不写默认为亮色
    // A null nav bar color turns off navigation bar handling rather than keeping the current
    // color.
    if (navBarColor == null) {
        bar.navigationBarEnable(false)
    } else {
        bar.navigationBarColor(navBarColor)
    }
    bar.init()
}

fun Activity.statusBarDarkFont(isDarkFont: Boolean) {
    ImmersionBar.with(this).statusBarDarkFont(isDarkFont).init()
}

//可控制状态栏文字颜色、导航栏颜色
fun Dialog.setStatusBarDarkFont(isDarkFont: Boolean,navBarColor: Int? = R.color.color_bg_module_floor) {
    // Does nothing when no current activity is available, since the dialog bar is bound to an
    // activity.
    actTry()?.let {
        val bar = ImmersionBar.with(it, this)
        bar.statusBarDarkFont(isDarkFont) //状态栏字体是深色，不写默认为亮色
        if(navBarColor == null){
            bar.navigationBarEnable(false)
        }else{
            bar.navigationBarColor(navBarColor)
        }
        bar.init()
    }
}

/**
 * Only MActivity hosts can hold the loading dialog; other activities, a null activity or a
 * destroyed one are silently ignored.
 */
fun Any.showLoading(msg: String? = null, isCancel: Boolean = true, activity: Activity? = actTry()) {
    activity?: return
    if (activity.isDestroyed) {
        return
    }
    if (activity is MActivity) {
        // The popup is built and shown on the UI thread so this can be called from background
        // threads.
        activity.runOnUiThread {
            activity.setLoadingDialog(
                XPopup.Builder(activity)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(isCancel)
                    .asLoading(
                        msg ?: getRString(R.string.loading_tip)
                    )
                    .show()
            )
        }
    }
}

fun Any.hideLoading(delay: Long = 50, activity: Activity? = actTry()) {
    activity?: return
    if (activity.isDestroyed) {
        return
    }
    if (activity is MActivity) {
        activity.runOnUiThread {
            // A positive delay dismisses after that many milliseconds, 50 by default; zero or
            // negative dismisses at once.
            if(delay > 0)
                activity.getLoadingDialog()?.delayDismiss(delay)
            else
                activity.getLoadingDialog()?.dismiss()
        }
    }
}
