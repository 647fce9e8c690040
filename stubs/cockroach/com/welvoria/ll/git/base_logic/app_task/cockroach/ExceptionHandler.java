/*
 * Stand-in for the Cockroach crash guard library (its ExceptionHandler), which the app kept under
 * its own package; no registry serves it. See Cockroach.java.
 */
package com.welvoria.ll.git.base_logic.app_task.cockroach;

/**
 * What the app does when the guard catches an exception.
 */
public abstract class ExceptionHandler {

    /** An exception nobody caught, on [thread]; the thread ends, the app goes on. */
    protected abstract void onUncaughtExceptionHappened(Thread thread, Throwable throwable);

    /** An exception the guard has bandaged over (the app may go on). */
    protected void onBandageExceptionHappened(Throwable throwable) {
    }

    /** The guard starts keeping the app alive. */
    protected void onEnterSafeMode() {
    }

    /** The main thread died: its screen may stay black. */
    protected void onMayBeBlackScreen(Throwable e) {
    }
}
