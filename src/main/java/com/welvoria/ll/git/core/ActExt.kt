package com.welvoria.ll.git.core

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.Fragment
import com.welvoria.ll.git.common.utils.LifecycleUtils

/**
 * The activity behind [host] (an Activity, a Fragment, a View or a Context), else the activity on
 * top of the app's stack; null when there is none.
 */
fun Any.actTry(host: Any? = this): Activity? {
    // A Fragment not attached has no activity, and a Context with no Activity in its wrapper chain
    // (the Application) finds none; both fall back to the top activity.
    val found = when (host) {
        is Activity -> host
        is Fragment -> host.activity
        is View -> host.context.activityOf()
        is Context -> host.activityOf()
        else -> null
    }
    // The fallback may be a different activity from the host's own.
    return found ?: LifecycleUtils.getTopAct()
}

/** As [actTry], but fails when no activity is alive. */
fun Any.act(host: Any? = this): Activity =
    actTry(host) ?: throw IllegalStateException("no activity is alive")

/**
 * Unwraps ContextWrapper layers until an Activity turns up. The chain ends at a base that is not a
 * wrapper, which gives null.
 */
private fun Context.activityOf(): Activity? {
    var ctx: Context? = this
    while (ctx is ContextWrapper) {
        if (ctx is Activity) return ctx
        ctx = ctx.baseContext
    }
    return null
}
