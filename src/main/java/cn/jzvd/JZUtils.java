package cn.jzvd;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.Locale;

import cn.jzvd.config.JZConfig;

/**
 * Helpers of the player: time text, screen and window, and the player settings kept in
 * preferences (Wi-Fi tip, speed).
 */
public class JZUtils {
    private static final String PREFS = "JZVD_SETTINGS";
    private static final String KEY_WIFI_TIP = "wifi_tip";
    private static final String KEY_SPEED = "speed";

    /** Milliseconds as "mm:ss", or "hh:mm:ss" from one hour up; a negative time is "00:00". */
    public static String stringForTime(long timeMs) {
        // Zero and 24 hours or more also give "00:00". Example: 3,725,000 ms is 3725 s, which is
        // "01:02:05".
        if (timeMs <= 0 || timeMs >= 24L * 60 * 60 * 1000) return "00:00";
        long totalSeconds = timeMs / 1000;
        long seconds = totalSeconds % 60, minutes = (totalSeconds / 60) % 60, hours = totalSeconds / 3600;
        // Locale.US keeps ASCII digits whatever the device language.
        return hours > 0 ? String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        // getActiveNetwork needs API 23. Only Wi-Fi transport counts, so Ethernet reads as false.
        NetworkCapabilities nc = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return nc != null && nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static Activity scanForActivity(Context context) {
        if (context == null) return null;
        if (context instanceof Activity) return (Activity) context;
        // Walks wrapper contexts, such as a themed one, down to the Activity. Returns null if
        // there is none.
        if (context instanceof ContextWrapper) return scanForActivity(((ContextWrapper) context).getBaseContext());
        return null;
    }

    public static void setRequestedOrientation(Context context, int orientation) {
        Activity activity = scanForActivity(context);
        // Without an Activity, nothing happens.
        if (activity != null) activity.setRequestedOrientation(orientation);
    }

    public static Window getWindow(Context context) {
        Activity activity = scanForActivity(context);
        return activity == null ? null : activity.getWindow();
    }

    public static int dp2px(float dp) {
        // Adding 0.5f rounds to the nearest pixel. Example: 10 dp at density 2.75 is 27.5 + 0.5,
        // which gives 28 px. This uses the system's metrics, not the app's resources.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static void showStatusBar(Context context) {
        Window window = getWindow(context);
        // Flags change only when JZConfig says a tool bar exists; the same holds in hideStatusBar.
        if (JZConfig.Companion.getTOOL_BAR_EXIST() && window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void hideStatusBar(Context context) {
        Window window = getWindow(context);
        if (JZConfig.Companion.getTOOL_BAR_EXIST() && window != null) {
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void hideSystemUI(Context context) {
        Window window = getWindow(context);
        if (window != null) {
            // IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide again. The
            // LAYOUT flags keep the content from resizing when the bars go.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public static void showSystemUI(Context context) {
        Window window = getWindow(context);
        // SYSTEM_UI_FLAG_VISIBLE clears every flag that hideSystemUI set.
        if (window != null) window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    public static int getStatusBarHeight(Context context) {
        // Looked up by the platform's resource name. Returns 0 when the system defines none; the
        // same holds for the navigation bar.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** Whether to ask before playing over a mobile network (true until the user turns it off). */
    public static boolean showWifiTip(Context context) {
        // Defaults to true, so the tip shows until it is turned off.
        return prefs(context).getBoolean(KEY_WIFI_TIP, true);
    }

    /**
     * Stores whether to ask before playing over a mobile network; with needSave the app's
     * JZConfig.changeListener is told, so it saves the setting on its side too.
     */
    public static void setWifiTip(Context context, boolean show, boolean needSave) {
        prefs(context).edit().putBoolean(KEY_WIFI_TIP, show).apply();
        // With no changeListener, only this store changes.
        if (needSave && JZConfig.changeListener != null) JZConfig.changeListener.wifiTipChange();
    }

    public static float getSpeed(Context context) {
        // 1.0f, normal speed, until a speed is saved.
        return prefs(context).getFloat(KEY_SPEED, 1.0f);
    }

    public static void saveSpeed(Context context, float speed) {
        // apply updates the in-memory value at once, so getSpeed sees it before the write to disk
        // finishes.
        prefs(context).edit().putFloat(KEY_SPEED, speed).apply();
    }
}
