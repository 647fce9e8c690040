/*
 * Stand-in for the Cockroach crash guard library, which the app kept under its own package; no
 * registry serves it. The library keeps the main looper alive through exceptions, which cannot be
 * done under Robolectric (it drives the main looper itself). This stand-in installs the default
 * uncaught-exception handler only: a worker thread's exception goes to the app's handler and the
 * app lives on; an exception that kills the main thread is reported as a possible black screen.
 */
package com.welvoria.ll.git.base_logic.app_task.cockroach;

import android.content.Context;
import android.os.Looper;

public final class Cockroach {

    private static ExceptionHandler sExceptionHandler;
    private static boolean sInstalled = false;

    private Cockroach() {
    }

    public static synchronized void install(Context ctx, ExceptionHandler exceptionHandler) {
        if (sInstalled) return;
        sInstalled = true;
        sExceptionHandler = exceptionHandler;
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            if (sExceptionHandler == null) return;
            sExceptionHandler.onUncaughtExceptionHappened(thread, throwable);
            if (thread == Looper.getMainLooper().getThread()) {
                sExceptionHandler.onMayBeBlackScreen(throwable);
            }
        });
        exceptionHandler.onEnterSafeMode();
    }
}
