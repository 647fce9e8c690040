package com.welvoria.ll.git.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background work with its result handed back on the main thread.
 */
public class HiExecutor {

    private static final ExecutorService executor = Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()));

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /** onBackground runs on a worker thread; onCompleted gets its result on the main thread. */
    public abstract static class HiRunnable<T> implements Runnable {

        public abstract T onBackground();

        public abstract void onCompleted(T result);

        @Override
        public final void run() {
            final T result = onBackground();
            mainHandler.post(() -> onCompleted(result));
        }
    }
}
