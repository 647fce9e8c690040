package com.welvoria.ll.git.base_logic.utils;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvoria.ll.git.base_logic.utils.sp.ISharedPreferences;
import com.welvoria.ll.git.base_logic.utils.sp.SPImpl;
import com.welvoria.ll.git.core.App;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;

/**
 * 本地缓存（MMKV）: the app-wide store, the same MMKV file as the global sp().
 * Objects are kept as Gson JSON strings, so putString(json) and getData/getBean read each other.
 */
public class SPUtils {

    private static ISharedPreferences sp;
    private static final Gson gson = new Gson();

    private static synchronized ISharedPreferences sp() {
        // Created on first use under the class lock. The MMKV id decides which file is read, so
        // changing it leaves the stored data behind.
        if (sp == null) sp = new SPImpl(MMKV.mmkvWithID("QuameMex.Fq.SP"));
        return sp;
    }

    /**
     * Moves what the app kept in its default SharedPreferences before MMKV into MMKV, then empties
     * the old file, so this is done once. Needs MMKV.initialize first.
     */
    public static void importOldData() {
        sp().importFromSharedPreferences(PreferenceManager.getDefaultSharedPreferences(App.instance));
    }

    public static void putString(String key, String value) {
        // A null value removes the key instead of storing it, so a later getString returns its
        // default.
        if (value == null) sp().remove(key);
        else sp().putString(key, value);
    }

    public static String getString(String key) {
        return sp().getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        sp().putBoolean(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putInt(String key, int value) {
        sp().putInt(key, value);
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static boolean contains(String key) {
        return sp().contains(key);
    }

    public static void remove(String key) {
        sp().remove(key);
    }

    /** Stores the object as JSON; a null object removes the key. */
    public static void putData(String key, Object data) {
        putString(key, data == null ? null : gson.toJson(data));
    }

    /** The object stored under key, or null when there is none or it does not parse. */
    public static <T> T getData(String key, Class<T> clz) {
        // An empty or missing value gives null without calling Gson.
        String json = sp().getString(key, "");
        if (TextUtils.isEmpty(json)) return null;
        try {
            // Gson throws on malformed JSON or a type mismatch. The error is logged and turned
            // into null.
            return gson.fromJson(json, clz);
        } catch (Exception e) {
            LogUtils.e("SPUtils getData key=" + key + " " + e);
            return null;
        }
    }

    /** Reads the object stored under its class name with a lower-case first letter (GeTuiBean -> "geTuiBean"). */
    public static <T> T getData(Class<T> clz) {
        String name = clz.getSimpleName();
        // The key is the simple class name with its first letter lower-cased, so renaming the
        // class changes the key and the old data is no longer found.
        return getData(Character.toLowerCase(name.charAt(0)) + name.substring(1), clz);
    }

    public static <T> T getBean(String key, Class<T> clz) {
        return getData(key, clz);
    }

    public static void putHashMapData(String key, Map<String, Boolean> map) {
        putData(key, map);
    }

    /** Never null: an empty map when nothing is stored. */
    public static Map<String, Boolean> getHashMapData(String key) {
        String json = sp().getString(key, "");
        Map<String, Boolean> map = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // The TypeToken gives Gson the full HashMap<String, Boolean> type, so the result
                // is that map type.
                map = gson.fromJson(json, new TypeToken<HashMap<String, Boolean>>() {}.getType());
            } catch (Exception e) {
                LogUtils.e("SPUtils getHashMapData key=" + key + " " + e);
            }
        }
        // A failed parse leaves map null, so a corrupt value also reads as an empty map.
        return map == null ? new HashMap<>() : map;
    }
}
