/*
 * Kotlin extension helpers used across the app: ARouter navigation, toasts, debounced clicks,
 * EventBus posting, clipboard copy, JSON deep copy, and launching system or external activities.
 * Helpers that need a context fall back to actTry() when none is passed. The helpers that launch
 * activities catch failures and report them through toast instead of throwing. toast is the shared
 * sink for messages: it filters empty text through isEmpty, resolves resource ids, skips destroyed
 * activities and hands display to onMainThread. getCtx picks a Context from an explicit value, a
 * host object, or global fallbacks.
 */
package com.welvoria.ll.git.base_logic.ext

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.welvoria.git.ll.thread.threadUI
import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.utils.DisplayUtil
import com.welvoria.ll.git.base_logic.utils.LogUtils
import com.welvoria.ll.git.base_logic.utils.ToastUtils
import com.welvoria.ll.git.common.utils.AppGlobals
import com.welvoria.ll.git.core.App
import com.welvoria.ll.git.core.ClickUtils
import com.welvoria.ll.git.core.actTry
import com.welvoria.ll.git.mvvm.extras.getRString
import org.greenrobot.eventbus.EventBus

fun Any.router(): ARouter = ARouter.getInstance()

/**
 * The context falls back to actTry(); if that is also null, the context-free navigation() runs and
 * callback is not passed.
 */
fun Postcard.open(context: Context? = null, callback: NavigationCallback? = null) {
    val ctx = context ?: actTry()
    if (ctx == null) navigation()
    else navigation(ctx, callback)
}

/**
 * Same fallback as open; with no context, navigation() runs without requestCode or callback, so no
 * result is requested.
 */
fun Postcard.open4Result(context: Activity? = null, requestCode: Int = -1, callback: NavigationCallback? = null) {
    val ctx = context ?: actTry()
    if (ctx == null) navigation()
    else navigation(ctx, requestCode, callback)
}

/**
 * Blank strings, "null" in any case and "--" count as empty; any type not listed is never empty.
 */
// isEmpty(x) form of x.isEmpty(), as many callers write it.
@JvmName("isEmptyOf")
fun isEmpty(any: Any?): Boolean = any.isEmpty()

/**
 * Smart casts make the Collection and Map branches call their member isEmpty, not this extension,
 * so there is no recursion.
 */
fun (Any?).isEmpty(): Boolean {
    return when (this) {
        null -> true
        is String -> this.trim().length == 0 || this.equals("null", true) || "--" == this
        is Collection<*> -> this.isEmpty()
        is Map<*, *> -> this.isEmpty()
        else -> false
    }
}

fun Any.toast(text: Any?, showLong: Boolean = false, isWarning: Boolean = false) {
    // Empty text is only logged with the caller's class name and nothing is shown; after that, any
    // type other than String or Int throws.
    if (text.isEmpty()) {
        LogUtils.e("${this::class.java.simpleName} >> showToast(null)")
        return
    } else if (text !is String && text !is Int) {
        throw RuntimeException("showToast text参数类型传入错误")
    }
    // An Int is taken as a string resource id; if getRString throws, the number itself is shown,
    // e.g. 42 becomes "42".
    var message: String = if (text is Int) {
        try {
            getRString(text)
        } catch (e: Exception) {
            text.toString()
        }
    } else text.toString()

    // A Fragment gives its host activity, which may be null; a null activity does not block the
    // toast, only a destroyed one does.
    val activity = when (this) {
        is Activity -> this
        is Fragment -> this.activity
        else -> actTry()
    }
    if (activity != null && activity.isDestroyed) {
        return
    }
    onMainThread {
        if (showLong) ToastUtils.showLong(isWarning, message)
        else ToastUtils.show(isWarning, message)
    }

}

/**
 * Runs clickFunc only when ClickUtils.isFastClick() reports false, dropping rapid repeats.
 */
fun Any.singleClick(clickFunc: () -> Unit) {
    if (!ClickUtils.isFastClick()) clickFunc()
}

fun View.onClick(clickFunc: () -> Unit) {
    setOnClickListener {
        if (!ClickUtils.isFastClick()) clickFunc()
    }
}

/**
 * Every view in views gets the same clickFunc, each behind the same fast-click check.
 */
fun Any.onClick(vararg views: View, clickFunc: () -> Unit) {
    views.forEach { v ->
        v.setOnClickListener {
            if (!ClickUtils.isFastClick()) clickFunc()
        }
    }
}

/**
 * The receiver object itself is the event; a sticky post stays with EventBus until
 * removeStickyEvent is called with it.
 */
fun Any.postEvent(isSticky: Boolean = false) {
    if (isSticky) EventBus.getDefault().postSticky(this)
    else EventBus.getDefault().post(this)
}

fun Any.removeStickyEvent() {
    EventBus.getDefault().removeStickyEvent(this)
}

fun onMainThread(command: Runnable) {
    threadUI {
        command.run()
    }
}

/**
 * Copies through a Gson JSON round trip via MApp.gson, so only what Gson serialises survives.
 * Without classOfT the receiver's runtime class is used, and the !! throws on a null receiver.
 */
@Suppress("UNCHECKED_CAST")
fun <T> T.copyDeep(classOfT: Class<T>? = null): T {
    val json = MApp.gson.toJson(this)
    return MApp.gson.fromJson(json, classOfT ?: (this!!::class.java as Class<T>))
}

fun String.copyText(tip: String? = "已复制到剪贴板!", ctx: Context = App.instance) {
    val clipboard = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clipData = ClipData.newPlainText("Label", this)
    clipboard.setPrimaryClip(clipData)
    // A null tip skips the toast; the clipboard is set either way.
    tip?.let { toast(it) }
}

fun Number.dp2px(): Int {
    return DisplayUtil.dp2px(this.toFloat())
}

//临时的跳转页面.
fun Any.tempJump(
    context: Context? = actTry(),
    protocolStr: String
): Boolean {
    // Returns true only when a context was present and startActivity did not throw; any exception
    // is swallowed and yields false.
    var result = false
    val hasContext = context != null
    try {
        val uri = Uri.parse(protocolStr)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        context?.startActivity(intent)
        result = hasContext
    } catch (e: Exception) {
    }
    return result
}

fun Context.jumpByUrl(url: String) {
    try {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        val uri = Uri.parse(url)
        intent.data = uri
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        // NEW_TASK lets a non-Activity context, such as the application, start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
        toast("跳转失败：${e.message}")
    }
}

fun Context.jumpWifiSetting() {
    try {
        val wifiIntent = Intent(Settings.ACTION_WIFI_SETTINGS)
        wifiIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(wifiIntent)
    } catch (e: Exception) {
        e.printStackTrace()
        toast("跳转失败：${e.message}")
    }
}

fun Context.openWx() {
    try {
        // Opens the launcher activity of a fixed external package; if it is not installed,
        // startActivity throws ActivityNotFoundException and a toast is shown instead.
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val cn = ComponentName(
            "com.tencent.mm",
            "com.tencent.mm.ui.LauncherUI"
        )
        intent.component = cn
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        toast("检查到您手机没有安装微信，请安装后使用该功能")
    }
}

/**
 * 注册广播接收者，但适配Android 13及以上的注册
 */
fun Context.registerReceiverCompat(
    receiver: BroadcastReceiver?,
    filter: IntentFilter,
    flags: Int = Context.RECEIVER_NOT_EXPORTED
) {
    // The three-argument registerReceiver with flags is used from API 26; below that, flags is
    // ignored.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        registerReceiver(receiver, filter, flags)
    } else {
        @Suppress("UnspecifiedRegisterReceiverFlag")
        registerReceiver(receiver, filter)
    }
}


//防录屏
fun Activity.disableRecordVideo() = window.setFlags(
    WindowManager.LayoutParams.FLAG_SECURE,
    WindowManager.LayoutParams.FLAG_SECURE
)

fun getCtx(host: Any? = null, ctx: Context? = null): Context {
    // Order: explicit ctx, then the host's own context, then AppGlobals.get(), then App.instance.
    // An Activity host yields its application context, not itself.
    return ctx
        ?: (if (host != null) {
            when (host) {
                is View -> host.context
                is Fragment -> host.context ?: AppGlobals.get() ?: App.instance
                is Activity -> host.applicationContext ?: AppGlobals.get() ?: App.instance
                else -> AppGlobals.get() ?: App.instance
            }
        } else AppGlobals.get() ?: App.instance)
}

fun isNight(): Boolean {
    // Only an explicit MODE_NIGHT_YES counts; follow-system and other modes return false
    // regardless of the current theme.
    return AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
}
