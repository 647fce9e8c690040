package cn.jalsavel.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * SDK helpers: logging, device and app facts, bean copies and the SDK's broadcasts.
 */
public class KSUtil {
    private static final String TAG = "KSSDK";

    public static void print(String msg) {
        // String.valueOf turns a null message into "null"; Log rejects a null message.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void print(String msg, Throwable e) {
        Log.d(TAG, String.valueOf(msg), e);
    }

    public static void printError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static String getOSVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return String.valueOf(Build.MODEL);
    }

    public static String getBrand() {
        return String.valueOf(Build.BRAND);
    }

    public static String getAppVersion(Context context) {
        try {
            // Any failure, such as the package not being found, gives "" instead of an exception.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return StringUtil.getString(info.versionName);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppName(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return StringUtil.getString(context.getPackageManager().getApplicationLabel(info));
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The device's id: ANDROID_ID, or else an id made once and kept in the SDK's preferences.
     */
    @SuppressLint("HardwareIds")
    public static String getUniqueId(Context context) {
        // ANDROID_ID may be null or empty; then the stored fallback is used.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (StringUtil.isNotEmpty(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences("kssdk", Context.MODE_PRIVATE);
        // Made once and kept, so the id stays the same until the app's data is cleared.
        id = sp.getString("uniqueId", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes in the background; the id is returned before the write finishes.
            sp.edit().putString("uniqueId", id).apply();
        }
        return id;
    }

    /** Copies every readable property of source onto the same-named writable one of target. */
    public static void copyProperties(Object source, Object target) {
        copy(source, target, false);
    }

    /** As copyProperties, skipping the properties that are null in source. */
    public static void copyPropertiesIgnoreNull(Object source, Object target) {
        copy(source, target, true);
    }

    private static void copy(Object source, Object target, boolean ignoreNull) {
        if (source == null || target == null) {
            return;
        }
        for (Method getter : source.getClass().getMethods()) {
            String name = getter.getName();
            // Only no-argument methods not declared by Object count as getters, which skips
            // getClass.
            if (getter.getParameterTypes().length != 0 || getter.getDeclaringClass() == Object.class) continue;
            String prop;
            // getFoo and isFoo both map to setFoo.
            if (name.startsWith("get")) prop = name.substring(3);
            else if (name.startsWith("is")) prop = name.substring(2);
            else continue;
            try {
                // getMethod needs the exact type, so an int getter does not match a setter taking
                // Integer. A missing setter is skipped without a log.
                Method setter = target.getClass().getMethod("set" + prop, getter.getReturnType());
                Object value = getter.invoke(source);
                if (value == null && ignoreNull) continue;
                setter.invoke(target, value);
            } catch (NoSuchMethodException ignored) {
            } catch (Exception e) {
                // Other failures are logged, and the remaining properties are still copied.
                print("copyProperties " + prop, e);
            }
        }
    }

    /** Sends an SDK event to this app's receivers; data goes in the "data" extra. */
    public static void sendBroadcast(Context context, String action, Object data) {
        Intent intent = new Intent(action);
        // The package limits the broadcast to this app's own receivers.
        intent.setPackage(context.getPackageName());
        // Extras must be Serializable, so a List that is not is copied into an ArrayList. Other
        // data that is not Serializable is dropped, and the intent goes without "data".
        if (data instanceof List && !(data instanceof Serializable)) {
            data = new ArrayList<>((List<?>) data);
        }
        if (data instanceof Serializable) {
            intent.putExtra("data", (Serializable) data);
        }
        context.sendBroadcast(intent);
    }
}
