/*
 * Stores the NFC switch and an ad show time in the app's private dlna_preferences file. The
 * SharedPreferences and a single Editor are created on first use and cached in static fields.
 * After that, the Context passed to later calls is ignored. Every write goes through apply, which
 * saves in the background.
 */
package com.yunos.tvhelper.support.api;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {

    public static final String AD_SHOW_TIME = "ad_show_time";

    private static SharedPreferences sp = null;

    /**
     * Reused for every write, and each setter finishes with apply, so no edit stays pending
     * between calls.
     */
    private static SharedPreferences.Editor editor = null;

    public static final String NFC_SWITCH = "nfc_switch";

    public static boolean getNFCSwitch(Context context) {
        return getPreferenceBoolean(context, NFC_SWITCH, false);
    }

    public static void setNFCSwitch(Context context, boolean isEnabled) {
        getSpe(context).putBoolean(NFC_SWITCH, isEnabled).apply();
    }

    private static boolean getPreferenceBoolean(Context context, String key, boolean defaultVal) {
        return getSp(context).getBoolean(key, defaultVal);
    }

    public static long getAdShowTime(Context context) {
        // Returns -1 when no time was ever saved.
        return getSp(context).getLong(AD_SHOW_TIME, -1);
    }

    public static void setAdShowTime(Context context, long times) {
        getSpe(context).putLong(AD_SHOW_TIME, times).apply();
    }

    private static SharedPreferences getSp(Context context) {
        if (null == sp) {
            // Only the first caller's Context reaches this line, and MODE_PRIVATE restricts the
            // file to this app.
            sp = context.getSharedPreferences("dlna_preferences", Context.MODE_PRIVATE);
        }
        return sp;
    }

    private static SharedPreferences.Editor getSpe(Context context) {
        if (null == editor) {
            editor = getSp(context).edit();
        }
        return editor;
    }

    private static void savePreferenceString(Context context, String key, String value) {
        getSpe(context).putString(key, value).apply();
    }
}
