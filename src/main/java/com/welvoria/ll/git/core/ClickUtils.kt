package com.welvoria.ll.git.core

/**
 * Guards against repeated clicks.
 */
object ClickUtils {

    private const val FAST_CLICK_INTERVAL = 500L

    private var lastClickTime = 0L

    private val lastClickTimes = HashMap<Any, Long>()

    /** True when this click comes within 500 ms of the last one that got through (any view). */
    @JvmStatic
    @Synchronized
    fun isFastClick(): Boolean {
        val now = System.currentTimeMillis()
        // A negative gap (clock set back) is not fast. Clicks at 1000 and 1400 ms: the second is
        // fast and the time stays 1000, so one at 1600 passes.
        if (now - lastClickTime in 0 until FAST_CLICK_INTERVAL) return true
        lastClickTime = now
        return false
    }

    /** The same guard kept per key (a view id or a name), so other keys are not held up. */
    @JvmStatic
    @Synchronized
    fun isDoubleClick(key: Any): Boolean {
        val now = System.currentTimeMillis()
        val last = lastClickTimes[key]
        // A key seen for the first time always passes.
        if (last != null && now - last in 0 until FAST_CLICK_INTERVAL) return true
        lastClickTimes[key] = now
        return false
    }
}
