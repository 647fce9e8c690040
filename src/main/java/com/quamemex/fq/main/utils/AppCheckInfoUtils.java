/*
 * Lazily created single instance that holds an activity-based check call; getInstance builds the
 * object on the first call that finds none stored.
 */
package com.quamemex.fq.main.utils;

import android.app.Activity;

public class AppCheckInfoUtils {
    private static AppCheckInfoUtils mInstance;

    private AppCheckInfoUtils() {
    }

    public static AppCheckInfoUtils getInstance() {
        if (mInstance == null) {    //防止重复加锁
            synchronized (AppCheckInfoUtils.class) {
                mInstance = new AppCheckInfoUtils();
            }
        }
        return mInstance;
    }

    public void isApproveDialog(Activity mActivity) {
    }
}
