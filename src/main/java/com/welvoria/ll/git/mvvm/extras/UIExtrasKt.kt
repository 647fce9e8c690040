/*
 * Sizes a status-bar placeholder view to the status bar height. setStatusHeight defers the change
 * through View.post, starts from the app's own dimen, and replaces it with the platform dimen
 * looked up by name whenever that lookup yields a positive height.
 */
package com.welvoria.ll.git.mvvm.extras

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.welvoria.ll.git.core.R

private fun getStatusBarHeight(context: Context): Int {
    val resourceId: Int =
        context.resources.getIdentifier("status_bar_height", "dimen", "android")
    var result = 0
    // getIdentifier returns 0 for an unknown name, which leaves the result at 0 so the caller
    // keeps its fallback.
    if (resourceId > 0) {
        result = context.resources.getDimensionPixelSize(resourceId)
    }
    return result
}

fun Any.setStatusHeight(status: View) {
    try {
        status.post {
            val layout: ViewGroup.LayoutParams = status.layoutParams
            // App dimen as fallback, replaced by the system value when available
            layout.height = getRDimenPx(R.dimen.status_bar_height)
            val resourceHeight =
                getStatusBarHeight(status.context)
            if (resourceHeight > 0) layout.height = resourceHeight
            status.layoutParams = layout
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
