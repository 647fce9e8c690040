/*
 * Posts runnables to the main looper through one lazily made Handler, so they run on the UI
 * thread.
 */
package com.welvoria.git.video.aliplayer.utils

import android.os.Handler
import android.os.Looper

class ThreadUtils {
    companion object {

        private val mainThreadHandler by lazy { Handler(Looper.getMainLooper()) }

        fun runOnUIThread(runnable: Runnable) {
            mainThreadHandler.post(runnable)

        }
    }
}
