package com.quamemex.fq.main.calculator.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One SharedPreferences file; the type of the default value chooses how a key is read, and the
 * type of the value how it is written.
 */
public class SharePreferencesUtil {
    private static final String FILE_NAME = "calculator_data";

    private static SharedPreferences sp(Context context) {
        // Every context reaches the same file.
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void saveData(Context context, String key, Object data) {
        SharedPreferences.Editor editor = sp(context).edit();
        // Double is not among these types, so a double is stored as text and must be read back
        // with a String default.
        if (data instanceof Integer) {
            editor.putInt(key, (Integer) data);
        } else if (data instanceof Boolean) {
            editor.putBoolean(key, (Boolean) data);
        } else if (data instanceof Float) {
            editor.putFloat(key, (Float) data);
        } else if (data instanceof Long) {
            editor.putLong(key, (Long) data);
        } else {
            // A null value removes the key.
            editor.putString(key, data == null ? null : data.toString());
        }
        // apply updates memory at once and writes to disk in the background, with no result.
        editor.apply();
    }

    /**
     * Reading a key with a default of another type than it was saved with throws
     * ClassCastException.
     */
    public static Object getData(Context context, String key, Object defValue) {
        SharedPreferences sp = sp(context);
        if (defValue instanceof Integer) {
            return sp.getInt(key, (Integer) defValue);
        } else if (defValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defValue);
        } else if (defValue instanceof Float) {
            return sp.getFloat(key, (Float) defValue);
        } else if (defValue instanceof Long) {
            return sp.getLong(key, (Long) defValue);
        }
        return sp.getString(key, defValue == null ? null : defValue.toString());
    }
}
