/*
 * Helpers for thread identity. One checks whether the caller runs on the Android main looper's
 * thread. A nested helper records the id of the thread that creates it, so later calls can tell
 * whether they run on that same thread.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.os.Looper;

public class ThreadUtil {
    public static ThreadUtil.SameThreadUtil createSameThreadUtil() {
        return new SameThreadUtil();
    }

    public static boolean isMainThread() {
        Thread t = Thread.currentThread();
        Looper looper = Looper.getMainLooper();
        Thread mainThd = looper.getThread();
        return (t == mainThd);
    }

    private String tag() {
        return LogEx.tag(this);
    }

    public static class SameThreadUtil {
        private long mThreadId;

        private SameThreadUtil() {
            mThreadId = Thread.currentThread().getId();
        }

        public boolean isSameThread() {
            long currentId = Thread.currentThread().getId();
            return (currentId == mThreadId);
        }
    }
}
