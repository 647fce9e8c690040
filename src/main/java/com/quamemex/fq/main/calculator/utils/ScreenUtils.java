package com.quamemex.fq.main.calculator.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * Screen sizes in pixels, and a picture of an activity's window.
 */
public class ScreenUtils {

    /** Height of the window area that apps get, without the navigation bar. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Height of the whole display, bars included. */
    public static int getRealHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // getRealMetrics counts the status and navigation bars as well.
        wm.getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    public static int getStatusHeight(Context context) {
        // getIdentifier returns 0 when the platform has no such dimen, and then 0 is returned.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** The window as it is drawn now, or null while it has no size. */
    public static Bitmap getBitmap(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, as before the first layout.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) return null;
        // Four bytes per pixel, so a 1080 × 1920 window takes about 8.3 MB. The caller owns the
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
