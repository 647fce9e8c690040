/*
 * Reads the current Wi-Fi BSSID and SSID with a fallback chosen by the caller, and opens the
 * system Wi-Fi settings screen. The managers are fetched from SharelibCtx's application context
 * when the class is first loaded, so that context must be available before any method here runs.
 * Failures, including exceptions, are logged and end in the fallback value instead of propagating.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;

public class WifiUtil {

  private static final WifiManager mWifiMgr = (WifiManager) SharelibCtx.ctx().getApplicationContext().getSystemService(Context.WIFI_SERVICE);

  private static final ConnectivityManager mConnectMgr = (ConnectivityManager) SharelibCtx.ctx().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

  public static final String WIFI_BSSID_FAILOVER = "NO_WIFI_BSSID";
  public static final String WIFI_SSID_FAILOVER = "NO_WIFI_SSID";

  public static String getBSSID() {
    return getBSSID(WIFI_BSSID_FAILOVER);
  }

  /**
   * Reads the BSSID only when the supplicant state is COMPLETED, meaning association and
   * authentication have finished. Otherwise, or when the value fails StrUtil.isValidStr, defBssid
   * is returned.
   */
  public static String getBSSID(String defBssid) {
    String curBssid = null;
    try {
      WifiInfo conn = mWifiMgr.getConnectionInfo();

      if (conn == null)
        LogEx.w("", "null wifi connection info");
      else {
        if (conn.getSupplicantState() == SupplicantState.COMPLETED) {
          curBssid = conn.getBSSID();

          StrUtil.isValidStr(curBssid);
        } else
          LogEx.w("", "unexpected supplicant state: " + conn.getSupplicantState());
      }
    } catch (Exception e) {
      LogEx.e("", "get bssid exception: " + e);
    }

    if (!StrUtil.isValidStr(curBssid)) {
      curBssid = defBssid;
      LogEx.e("", "failed to get wifi bssid");
    }

    return curBssid;
  }

  public static String getSSID() {
    return getSSID(WIFI_SSID_FAILOVER);
  }

  public static String getSSID(String defSsid) {
    String curSsid = null;

    try {
      // On exactly API 27 the SSID comes from the active network's extra info, whatever network
      // type is active. Other levels use WifiInfo, whose SSID is usually wrapped in double quotes
      // and is returned as is.
      if (27 == Build.VERSION.SDK_INT && null != mConnectMgr.getActiveNetworkInfo()) {
        curSsid = mConnectMgr.getActiveNetworkInfo().getExtraInfo();
      } else {
        WifiInfo conn = mWifiMgr.getConnectionInfo();

        if (conn == null)
          LogEx.w("", "null wifi connection info");
        else {
          if (conn.getSupplicantState() == SupplicantState.COMPLETED) {
            curSsid = conn.getSSID();

            StrUtil.isValidStr(curSsid);

          } else
            LogEx.w("", "unexpected supplicant state: " + conn.getSupplicantState());
        }
      }

    } catch (Exception e) {
      LogEx.e("", "get ssid exception: " + e);
    }

    if (!StrUtil.isValidStr(curSsid)) {
      curSsid = defSsid;
      LogEx.e("", "failed to get wifi ssid");
    }

    return curSsid;
  }

  /**
   * Any failure to start the settings activity, such as no handler for the action, is logged and
   * swallowed.
   */
  public static void openWifiSettingsActivity(Activity activity) {
    try {
      activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    } catch (Exception e) {
      LogEx.e("", "open wifi setting failed: " + e.toString());
    }
  }

}
