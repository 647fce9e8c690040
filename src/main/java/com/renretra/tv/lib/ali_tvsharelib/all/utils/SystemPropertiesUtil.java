/*
 * Reads Android system properties by looking up the platform's android.os.SystemProperties class
 * through reflection once, when this class is loaded, and then calling its typed getters by name.
 * Each public getter resolves the matching method on every call and invokes it with the key and
 * the caller's default. If the reflective call throws one of the caught exceptions, the getter
 * logs the failure instead of propagating it and returns that default.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SystemPropertiesUtil {
    /**
     * Holds the reflected class, set once by the static initializer; it stays null if the class
     * cannot be found.
     */
    private static Class<?> s_mSystemPropCls = null;

    /**
     * Runs only from the static block, so the lookup happens once when the class is initialized,
     * before any getter can run.
     */
    private static void init() {
        try {
            s_mSystemPropCls = Class.forName("android.os.SystemProperties");
            LogEx.e("", "android.os.SystemProperties: " + s_mSystemPropCls.getName());
        } catch (ClassNotFoundException e) {
            LogEx.e("", "get android.os.SystemProperties failed, ClassNotFoundException: " + e.toString());
            s_mSystemPropCls = null;
        }
    }

    static {
        init();
    }

    public static String get(String key, String def) {
        Object result = null;
        try {
            // The parameter types must match the target signature exactly, so (String, String)
            // selects the two-argument overload; a mismatch surfaces as NoSuchMethodException.
            Method method = s_mSystemPropCls.getMethod("get", String.class, String.class);
            // The first argument to invoke is the receiver; reflection ignores it when the target
            // method is static.
            result = (method.invoke(s_mSystemPropCls, key, def));
        } catch (IllegalAccessException e) {
            LogEx.e("", "SystemPropertiesUtil.get failed, IllegalAccessException: " + e.toString());
        } catch (InvocationTargetException e) {
            LogEx.e("", "SystemPropertiesUtil.get failed, InvocationTargetException: " + e.toString());
        } catch (NoSuchMethodException e) {
            LogEx.e("", "SystemPropertiesUtil.get failed, NoSuchMethodException: " + e.toString());
        }
        // Every caught failure leaves result null, which yields the caller's default; for example
        // get("k", "none") after a NoSuchMethodException returns "none".
        return (result != null ? (String) result : def);
    }

    public static int getInt(String key, int def) {
        Object result = null;
        try {
            // int.class rather than Integer.class is needed to match the primitive parameter;
            // invoke boxes the int default through its varargs.
            Method method = s_mSystemPropCls.getMethod("getInt", String.class, int.class);
            result = (method.invoke(s_mSystemPropCls, key, def));
        } catch (IllegalAccessException e) {
            LogEx.e("", "SystemPropertiesUtil.getInt failed, IllegalAccessException: " + e.toString());
        } catch (InvocationTargetException e) {
            LogEx.e("", "SystemPropertiesUtil.getInt failed, InvocationTargetException: " + e.toString());
        } catch (NoSuchMethodException e) {
            LogEx.e("", "SystemPropertiesUtil.getInt failed, NoSuchMethodException: " + e.toString());
        }
        // The boxed Integer is unboxed on return; a failed call returns def unchanged.
        return (result != null ? (Integer) result : def);
    }

    public static long getLong(String key, long def) {
        Object result = null;
        try {
            Method method = s_mSystemPropCls.getMethod("getLong", String.class, long.class);
            result = (method.invoke(s_mSystemPropCls, key, def));
        } catch (IllegalAccessException e) {
            LogEx.e("", "SystemPropertiesUtil.getLong failed, IllegalAccessException: " + e.toString());
        } catch (InvocationTargetException e) {
            LogEx.e("", "SystemPropertiesUtil.getLong failed, InvocationTargetException: " + e.toString());
        } catch (NoSuchMethodException e) {
            LogEx.e("", "SystemPropertiesUtil.getLong failed, NoSuchMethodException: " + e.toString());
        }
        // Same pattern as getInt: long.class selects the primitive overload, and the Long result
        // is unboxed or def is returned.
        return (result != null ? (Long) result : def);
    }

    public static boolean getBoolean(String key, boolean def) {
        Object result = null;
        try {
            Method method = s_mSystemPropCls.getMethod("getBoolean", String.class, boolean.class);
            result = (method.invoke(s_mSystemPropCls, key, def));
        } catch (IllegalAccessException e) {
            LogEx.e("", "SystemPropertiesUtil.getBoolean failed, IllegalAccessException: " + e.toString());
        } catch (InvocationTargetException e) {
            LogEx.e("", "SystemPropertiesUtil.getBoolean failed, InvocationTargetException: " + e.toString());
        } catch (NoSuchMethodException e) {
            LogEx.e("", "SystemPropertiesUtil.getBoolean failed, NoSuchMethodException: " + e.toString());
        }
        // The Boolean result is unboxed; any caught failure returns def.
        return (result != null ? (Boolean) result : def);
    }
}
