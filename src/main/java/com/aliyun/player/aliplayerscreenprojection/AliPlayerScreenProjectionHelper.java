/*
 * Hands out one shared Device and one shared Projection, and wraps the platform log behind a
 * single static on/off flag. createDeviceDelegate and createProjectDelegate run under the class
 * lock. Each creates its instance through Device.init or Projection.init on the first call, keeps
 * it in a static field and returns that same object on every later call. The d/e/i/v/w wrappers
 * are called throughout the package, including from Device and Projection callbacks, and print
 * nothing while the flag is false. setExtraInfo forwards a key/value pair to Projection's static
 * user-data map, which Projection.start reads later.
 */
package com.aliyun.player.aliplayerscreenprojection;

import android.content.Context;
import android.util.Log;

/**
 * A public api to get {@link com.aliyun.player.aliplayerscreenprojection.Device}
 * and {@link com.aliyun.player.aliplayerscreenprojection.Projection}
 */
public class AliPlayerScreenProjectionHelper {
    /**
     * Tag used by the one-argument log overloads; the two-argument overloads use the caller's tag
     * instead.
     */
    private static final String TAG = "AliPlayerScreenProLog";
    /**
     * Starts false, so nothing is logged until enableLog(true) is called; it is read without
     * synchronization by every wrapper.
     */
    private static boolean mEnableLog;
    /**
     * Null until the first createDeviceDelegate call, then reused for the life of the process.
     */
    private static Device device;
    private static Projection projection;

    /**
     * Private, so the class is used only through its static members.
     */
    private AliPlayerScreenProjectionHelper() {
    }

    /**
     * 获取 {@link com.aliyun.player.aliplayerscreenprojection.Device} 实例
     *
     * @param context : Activity context
     * @return {@link com.aliyun.player.aliplayerscreenprojection.Device} 实例
     */
    public synchronized static Device createDeviceDelegate(Context context) {
        // The check and the assignment both run under the class lock, so two threads calling at
        // once still get one instance; the context passed on later calls is ignored.
        if (device == null) {
            i("init Device Delegate");
            device = Device.init(context);
        }
        return device;
    }

    /**
     * 获取 {@link com.aliyun.player.aliplayerscreenprojection.Projection} 实例
     *
     * @param context : Activity context
     * @return {@link com.aliyun.player.aliplayerscreenprojection.Projection} 实例
     */
    public synchronized static Projection createProjectDelegate(Context context) {
        // Same pattern as the device getter: only the first call's context reaches
        // Projection.init.
        if (projection == null) {
            i("init Projection Delegate");
            projection = Projection.init(context);
        }
        return projection;
    }

    /**
     * Takes effect for every later log call in the package, including messages already queued in
     * SDK callbacks.
     */
    public static void enableLog(boolean enable) {
        mEnableLog = enable;
    }

    /**
     * Each wrapper checks the flag on every call, so the message string is still built by the
     * caller even when logging is off.
     */
    public static void d(String message) {
        if (mEnableLog) {
            Log.d(TAG, message);
        }
    }

    public static void d(String tag, String message) {
        if (mEnableLog) {
            Log.d(tag, message);
        }
    }

    public static void e(String message) {
        if (mEnableLog) {
            Log.e(TAG, message);
        }
    }

    public static void e(String tag, String message) {
        if (mEnableLog) {
            Log.e(tag, message);
        }
    }

    public static void i(String message) {
        if (mEnableLog) {
            Log.i(TAG, message);
        }
    }

    public static void i(String tag, String message) {
        if (mEnableLog) {
            Log.i(tag, message);
        }
    }

    public static void v(String message) {
        if (mEnableLog) {
            Log.v(TAG, message);
        }
    }

    public static void v(String tag, String message) {
        if (mEnableLog) {
            Log.v(tag, message);
        }
    }

    public static void w(String message) {
        if (mEnableLog) {
            Log.w(TAG, message);
        }
    }

    public static void w(String tag, String message) {
        if (mEnableLog) {
            Log.w(tag, message);
        }
    }

    /**
     * 设置额外信息，需要在 Projection.start() 之前调用
     *
     * @param key   : 对应的 key
     * @param extra : 对应的 value
     */
    private synchronized static void setExtraInfo(String key, String extra) {
        // The full value is logged, so it includes whatever the JSON carries, such as the play
        // url.
        i("setExtra, key : " + key + ", value : " + extra);
        // Parsing happens inside Projection; a malformed value is only logged there and no entry
        // is stored.
        Projection.setExtraInfo(key, extra);
    }
}
