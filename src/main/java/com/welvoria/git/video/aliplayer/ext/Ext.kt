/*
 * Extension helpers that measure the status bar with a resource fallback, edit layout params in
 * place, fetch strings and drawables through a view's context, and post work to the UI thread.
 * RHJPlayView gets one wrapper per overlay text.
 */
package com.welvoria.git.video.aliplayer.ext

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.welvoria.git.video.aliplayer.R
import com.welvoria.git.video.aliplayer.RHJPlayView
import com.welvoria.git.video.aliplayer.utils.ThreadUtils

private fun Context.getStatusBarHeight(): Int {
    // getIdentifier returns 0 when the platform has no such dimen, so only a positive id is read.
    val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        return resources.getDimensionPixelSize(resourceId)
    }
    return 0
}

fun Context.getStatusHeight(): Int {
    val statusBarHeight = getStatusBarHeight()
    // A zero result falls back to this module's own status_bar_height dimen.
    if (statusBarHeight <= 0) {
        return resources.getDimensionPixelSize(R.dimen.status_bar_height)
    }
    return statusBarHeight
}


inline fun View.setLP(lpSet: ViewGroup.LayoutParams.() -> Unit) {
    layoutParams.let {
        lpSet(it)
        // Reassigning goes through setLayoutParams, which requests a new layout; mutating the
        // params alone would not trigger one.
        layoutParams = it
    }
}

fun View.getString(id: Int): String {
    return context.getString(id)
}

fun View.getDrawable(drawableId: Int): Drawable {
    // The !! makes a null lookup throw instead of returning null.
    return ContextCompat.getDrawable(context, drawableId)!!
}

/**
 * crossinline is needed because func runs inside another lambda; the receiver is unused.
 */
inline fun Any.runOnUIThread(crossinline func: () -> Unit) {
    ThreadUtils.runOnUIThread { func() }
}

/**
 * Each wrapper below resolves one string resource through the view's context.
 */
fun RHJPlayView.getFirstFrameStateTitle(): String {
    return getString(R.string.atOncePlay)
}

fun RHJPlayView.getTips(): String {
    return getString(R.string.tips)
}

fun RHJPlayView.notBuyTip(): String {
    return getString(R.string.notBuyTip)
}

fun RHJPlayView.atOnceBuy(): String {
    return getString(R.string.atOnceBuy)
}


fun RHJPlayView.askService(): String {
    return getString(R.string.askService)
}

fun RHJPlayView.tryListenOver(): String {
    return getString(R.string.tryListenOver)
}

fun RHJPlayView.tryListenOverTg(): String {
    return getString(R.string.tryListenOverTg)
}

fun RHJPlayView.playOver(): String {
    return getString(R.string.playOver)
}


fun RHJPlayView.playOverTg(): String {
    return getString(R.string.playOverTg)
}


fun RHJPlayView.wifiTip(): String {
    return getString(R.string.wifiTip)
}
