package com.welvoria.ll.git.common.utils

import android.content.res.Resources
import android.util.TypedValue

object HiDisplayUtil {
    /**
     * Uses the system display metrics, so no Context is needed. Truncates: 0.4 dp at density 2
     * gives 0.
     */
    @JvmStatic
    fun dp2px(dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics).toInt()
}
