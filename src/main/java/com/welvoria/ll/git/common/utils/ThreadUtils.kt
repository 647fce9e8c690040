/*
 * Posts runnables to the main looper through one lazily created Handler. They are queued, not run
 * inline.
 */
package com.welvoria.ll.git.common.utils

import android.os.Handler
import android.os.Looper

object ThreadUtils {
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    @JvmStatic
    fun runUIThread(runnable: Runnable) {
        mainHandler.post(runnable)
    }

}
