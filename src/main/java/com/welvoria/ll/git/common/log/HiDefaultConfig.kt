/*
 * Default logging config: logging is on only when isDebug is set to true, a thread line is added
 * only for ERROR, and the stack depth is 2 for WARN, 5 for ERROR and 0 otherwise.
 */
package com.welvoria.ll.git.common.log

import android.util.Log

class HiDefaultConfig : HiLogConfig() {
    override fun getGlobalTag(): String {
        return "HiDefault"
    }

    override fun enable(): Boolean {
        return isDebug ?: false
    }

    override fun includeThread(type: Int): Boolean {
        if (type == Log.ERROR) {
            return true
        }

        return false
    }

    override fun stackTraceDepth(type: Int): Int {
        return when (type) {
            Log.WARN -> {
                2
            }
            Log.ERROR -> {
                5
            }
            else -> {
                0
            }
        }
    }

    /**
     * A new empty set is returned on each call, so the package that HiLog adds does not pile up
     * across calls.
     */
    override fun ignorePackages(): Set<String> {
        return HashSet()
    }

    companion object {
        var isDebug: Boolean? = null
    }
}
