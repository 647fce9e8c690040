/*
 * Reads the platform WifiManager's soft-AP state codes and state-change broadcast action by
 * reflection, once, when the class is first initialized. Each value starts from a preset default,
 * and that default is kept if its lookup throws one of the caught reflection exceptions. The
 * WifiManager comes from SharelibCtx, so that context must be ready before this class is first
 * touched. WifiApStat.fromVal turns a raw state int back into an enum using these resolved codes,
 * and IWifiApStatListener is the callback WifiApMgr uses to report state changes.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.wifiap;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ReflectUtil;

public class WifiApDef {

    /**
     * Obtained through the application context and shared with WifiApMgr, which invokes its AP
     * methods reflectively.
     */
    final static WifiManager mWifiMgr;

    /**
     * These are defaults rather than constants because the static block may overwrite each one
     * with the platform's value.
     */
    private static int WIFI_AP_STATE_DISABLED = 11;
    private static int WIFI_AP_STATE_DISABLING = 10;
    private static int WIFI_AP_STATE_ENABLED = 13;
    private static int WIFI_AP_STATE_ENABLING = 12;
    private static int WIFI_AP_STATE_FAILED = 14;

    /**
     * Package-private so that WifiApMgr can register for this action and match incoming intents
     * against it.
     */
    static String WIFI_AP_STATE_CHANGED_ACTION = "android.net.wifi.WIFI_AP_STATE_CHANGED";


    static {
        // If SharelibCtx.ctx() cannot supply a Context at this point, class initialization fails
        // and every later use of WifiApDef fails too.
        mWifiMgr = (WifiManager) SharelibCtx.ctx().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        {
            //get WIFI_AP_STATE_DISABLING
            try {
                // Reads the field through mWifiMgr's runtime class; on failure the error is only
                // logged and the default is kept.
                WIFI_AP_STATE_DISABLING = ReflectUtil.getInt(mWifiMgr, mWifiMgr.getClass(), "WIFI_AP_STATE_DISABLING");
            } catch (IllegalAccessException | NoSuchFieldException e) {
                LogEx.e("", "get WIFI_AP_STATE_DISABLING failed");
            }
        }
        {
            // get WIFI_AP_STATE_DISABLED
            try {
                WIFI_AP_STATE_DISABLED = ReflectUtil.getInt(mWifiMgr, mWifiMgr.getClass(), "WIFI_AP_STATE_DISABLED");
            } catch (IllegalAccessException | NoSuchFieldException e) {
                LogEx.e("", "get WIFI_AP_STATE_DISABLED failed");
            }
        }
        {
            // get WIFI_AP_STATE_ENABLING
            try {
                WIFI_AP_STATE_ENABLING = ReflectUtil.getInt(mWifiMgr, mWifiMgr.getClass(), "WIFI_AP_STATE_ENABLING");
            } catch (IllegalAccessException | NoSuchFieldException e) {
                LogEx.e("", "get WIFI_AP_STATE_ENABLING failed");
            }
        }
        {
            // get WIFI_AP_STATE_ENABLED
            try {
                WIFI_AP_STATE_ENABLED = ReflectUtil.getInt(mWifiMgr, mWifiMgr.getClass(), "WIFI_AP_STATE_ENABLED");
            } catch (IllegalAccessException | NoSuchFieldException e) {
                LogEx.e("", "get WIFI_AP_STATE_ENABLED failed");
            }
        }
        {
            // get WIFI_AP_STATE_FAILED
            try {
                WIFI_AP_STATE_FAILED = ReflectUtil.getInt(mWifiMgr, mWifiMgr.getClass(), "WIFI_AP_STATE_FAILED");
            } catch (IllegalAccessException | NoSuchFieldException e) {
                LogEx.e("", "get WIFI_AP_STATE_FAILED failed");
            }
        }
        {
            //get WIFI_AP_STATE_CHANGED_ACTION
            try {
                WIFI_AP_STATE_CHANGED_ACTION = ReflectUtil.getString(mWifiMgr, mWifiMgr.getClass(), "WIFI_AP_STATE_CHANGED_ACTION");
            } catch (IllegalAccessException | NoSuchFieldException e) {
                LogEx.e("", "get WIFI_AP_STATE_CHANGED_ACTION failed");
            }
        }

        // Logs the final values so it is possible to check whether each came from the platform or
        // from a default.
        LogEx.i("", "WIFI_AP_STATE_DISABLING: " + WifiApDef.WIFI_AP_STATE_DISABLING);
        LogEx.i("", "WIFI_AP_STATE_DISABLED: " + WifiApDef.WIFI_AP_STATE_DISABLED);
        LogEx.i("", "WIFI_AP_STATE_ENABLING: " + WifiApDef.WIFI_AP_STATE_ENABLING);
        LogEx.i("", "WIFI_AP_STATE_ENABLED: " + WifiApDef.WIFI_AP_STATE_ENABLED);
        LogEx.i("", "WIFI_AP_STATE_FAILED: " + WifiApDef.WIFI_AP_STATE_FAILED);
        LogEx.i("", "WIFI_AP_STATE_CHANGED_ACTION: " + WifiApDef.WIFI_AP_STATE_CHANGED_ACTION);
    }

    public enum WifiApStat {

        DISABLING,
        DISABLED,
        ENABLING,
        ENABLED,
        FAILED,
        UNKNOWN;

        public static WifiApStat fromVal(int val) {
            // Compares in a fixed order and returns the first match, so if two codes resolved to
            // the same int, the earlier one wins. With the defaults, fromVal(13) gives ENABLED,
            // while -1 or any other unlisted value gives UNKNOWN.
            return WIFI_AP_STATE_DISABLING == val ? DISABLING :
                    WIFI_AP_STATE_DISABLED == val ? DISABLED :
                            WIFI_AP_STATE_ENABLING == val ? ENABLING :
                                    WIFI_AP_STATE_ENABLED == val ? ENABLED :
                                            WIFI_AP_STATE_FAILED == val ? FAILED :
                                                    UNKNOWN;
        }

    }

    public interface IWifiApStatListener {
        void onWifiApStatChange(WifiApStat stat);
    }

}
