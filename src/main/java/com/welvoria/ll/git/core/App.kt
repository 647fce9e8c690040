package com.welvoria.ll.git.core

import android.app.Application

/**
 * Process-wide globals of the app; the Application sets them first thing in onCreate.
 */
class App {
    companion object {
        @JvmField
        var isDebug = false

        @JvmField
        var APPLICATION_ID = ""

        @JvmField
        var VERSION_NAME = ""

        @JvmField
        var VERSION_CODE = 0

        @JvmField
        var APP_NAME = ""

        /** Read back from the store by AppBaseUtils.getDeviceId. */
        @JvmField
        var deviceId: String? = null

        /** When the process started, for the start-up timings. */
        @JvmField
        var launchTime = System.currentTimeMillis()

        /** The Application; also a public static field for Java (App.instance). */
        @get:JvmName("instanceField")
        @set:JvmName("instanceField")
        lateinit var instance: Application

        /**
         * The property's accessors are renamed so they do not clash with these two on the JVM.
         * Throws UninitializedPropertyAccessException when read before setInstance.
         */
        @JvmStatic
        fun getInstance(): Application = instance

        @JvmStatic
        fun setInstance(application: Application) {
            instance = application
        }
    }
}
