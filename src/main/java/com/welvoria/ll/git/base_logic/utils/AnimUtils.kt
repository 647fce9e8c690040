/*
 * Shows a view by fading it to full opacity, then fades it back out 3.5 seconds later, so a
 * control appears on interaction and hides itself when left alone.
 */
package com.welvoria.ll.git.base_logic.utils

import android.view.View
import androidx.lifecycle.Lifecycle
import com.welvoria.ll.git.base_logic.ext.alpha
import com.welvoria.ll.git.base_logic.ext.lifeRecycle
import com.welvoria.ll.git.core.ClickUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AnimUtils {
    companion object {
        /**
         * Shared by every call, so each call cancels the previous pending fade-out and restarts
         * the countdown; only one hide timer is tracked at a time.
         */
        var jobAlpha: Job? = null

        /**
         *  显示隐藏 按钮动画
         */
        @JvmStatic
        fun alpha2Visible(view: View, duration: Long = 300, lifecycle: Lifecycle? = null) {
            jobAlpha?.cancel()
            jobAlpha = GlobalScope.launch {
                delay(3500)
                withContext(Dispatchers.Main) {
                    view.alpha(0f, duration, null)
                }
            }.lifeRecycle(lifecycle, this)
            // On a double click the fade-in is skipped, but the fade-out scheduled above still
            // runs.
            if (ClickUtils.isDoubleClick(view.id)) return
            view.alpha(1f, duration, null)
        }
    }

}
