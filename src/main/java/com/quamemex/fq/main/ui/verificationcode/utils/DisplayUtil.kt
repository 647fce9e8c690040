/*
 * Converts between dp and px with the display density of the given context, rounding to the
 * nearest whole pixel or dp.
 */
package com.quamemex.fq.main.ui.verificationcode.utils

import android.content.Context

object DisplayUtil {
    /**
     * 根据手机的分辨率从 dp(dip) 的单位 转成为 px
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds non-negative values to nearest, e.g. 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 根据手机的分辨率从 px 的单位 转成为 dp(dip)
     */
    fun px2dip(context: Context, pxValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }
}
