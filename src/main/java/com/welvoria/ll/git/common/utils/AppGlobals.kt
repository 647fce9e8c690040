/*
 * Finds the running Application without needing a Context, by calling hidden framework classes
 * through reflection, and caches the result in one static field that get() reads.
 */
package com.welvoria.ll.git.common.utils

import android.app.Application

/**
 * 获取Application
 */
object AppGlobals {
    /**
     * Filled on the first lookup that succeeds. While both lookups fail it stays null, so each
     * later read tries again.
     */
    private var application: Application? = null
        get() {
            if (field == null) {
                try {
                    val method = Class.forName("android.app.AppGlobals")
                        .getMethod("getInitialApplication")
                    field = method.invoke(null) as Application
                    if (field != null) {
                        return field
                    }
                    throw IllegalStateException("Static initialization of Applications must be on main thread.")
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any exception from the first route, including the thrown state error, falls
                    // through to ActivityThread.currentApplication.
                    try {
                        val method = Class.forName("android.app.ActivityThread")
                            .getMethod("currentApplication")
                        field = method.invoke(null) as Application
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                }

            }
            return field
        }

    @JvmStatic
    fun get(): Application? {
        return application
    }
}
