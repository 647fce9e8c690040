/*
 * Keeps one process-wide instance that stores a single OnAppBackgroundListener callback. Callers
 * obtain the instance through getInstance and register or read the callback through the setter and
 * getter.
 */
package com.welvoria.ll.git.common.utils;

/**
 * 软件后台监听类
 */
public class AppBackgroundListener {

    /**
     * Created lazily by getInstance and never reset.
     */
    private static AppBackgroundListener mInstance = null;

    /**
     * Only one callback is held; setting a new one replaces the previous one, and setting null
     * clears it.
     */
    private OnAppBackgroundListener onAppBackgroundListener;

    private AppBackgroundListener() {

    }

    /**
     * The unsynchronized check skips locking once the instance exists; the second check inside the
     * lock stops two threads that both saw null from each creating an instance.
     */
    public static AppBackgroundListener getInstance() {
        if (mInstance == null) {
            synchronized (AppBackgroundListener.class) {
                if(mInstance == null) {
                    mInstance = new AppBackgroundListener();
                }
            }
        }
        return mInstance;
    }


    public OnAppBackgroundListener getOnAppBackgroundListener() {
        return onAppBackgroundListener;
    }

    public void setOnAppBackgroundListener(OnAppBackgroundListener onAppBackgroundListener) {
        this.onAppBackgroundListener = onAppBackgroundListener;
    }

    public interface OnAppBackgroundListener{
        /**
         * Receives an activity count as an int; this class only stores the listener and does not
         * call it itself.
         */
        void activityCount(int activityCount);
    }
}
