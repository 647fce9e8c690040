package com.quamemex.fq.main.video.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * dp/sp to pixel conversions and the screen metrics of an activity.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 rounds to the nearest pixel for non-negative values. Example: 1.3 dp × 3.0 =
        // 3.9, which gives 4 rather than 3.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Like {@link #dip2px} with the system's density. */
    public static int dp2px(float dpValue) {
        // System resources need no context but ignore any density set for the app's own
        // configuration.
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font-size setting, so the result changes with it.
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static DisplayMetrics getDisplayMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics gives the app's area, which excludes an on-screen navigation bar.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
