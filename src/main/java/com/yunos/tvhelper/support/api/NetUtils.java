/*
 * Decides whether the current connection may be used, and opens the system network or Wi-Fi
 * settings. Availability requires a ConnectivityMgr instance: Wi-Fi always counts, and mobile
 * counts only when the remote config allows it. The settings launchers catch and log any failure
 * instead of throwing.
 */
package com.yunos.tvhelper.support.api;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;

public class NetUtils {

    public static boolean isConnExAvailable() {
        // Without a ConnectivityMgr instance the current type cannot be read, so this returns
        // false without calling getInst.
        return ConnectivityMgr.haveInst() //
                    ? isConnExAvailable(ConnectivityMgr.getInst().getCurrentConnectivity()) //
                    : false;
    }

    public static boolean isConnExAvailable(ConnectivityMgr.ConnectivityType conn) {
        // Checked again so callers that pass their own type still get false before the manager
        // exists.
        if (!ConnectivityMgr.haveInst()) {
            return false;
        }

        if (conn == ConnectivityMgr.ConnectivityType.WIFI) {
            return true;
        }

        // Mobile data counts only when the multiscreen quavovex 4G switch in the remote config is
        // on; any other type is false.
        if (conn == ConnectivityMgr.ConnectivityType.MOBILE //
                && SupportApiBu.api().orange().multiscreen().isSupport_ott_quavovex_4g()) {
            return true;
        }

        return false;
    }

    public static void openNetSettingsActivity(final Activity activity) {
        try {
            Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
            // Any exception is logged rather than thrown, including one from a null activity or an
            // intent no activity can handle.
            activity.startActivity(intent);
        } catch (Exception e) {
            LogEx.e("", "open wifi setting failed: " + e.toString());
        }
    }

    public static void openWifiSettingsActivity(final Activity activity) {
        try {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            activity.startActivity(intent);
        } catch (Exception e) {
            LogEx.e("", "open wifi setting failed: " + e.toString());
        }
    }
}
