/*
 * Keeps one Properties set of fields shared by every UT event and merges it into event properties
 * on request. In non-Youku builds it holds SDK identity fields. It also holds network fields that
 * a connectivity listener rewrites on each change: connection type, IP, WiFi SSID/BSSID and
 * hotspot state. addCommonProp also adds the device's UT bucket and a running message index, so Ut
 * must be reachable through SupportApiBu while events are sent. The constructor registers the
 * listener; closeObj unregisters it and then clears the network fields.
 */
package com.yunos.tvhelper.support.biz.ut;

import android.net.wifi.WifiConfiguration;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.PropUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.WifiUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.wifiap.WifiApDef;
import com.renretra.tv.lib.ali_tvsharelib.all.wifiap.WifiApMgr;
import com.yunos.lego.LegoApp;
import com.yunos.tvhelper.support.api.NetUtils;
import com.yunos.tvhelper.support.api.SupportApiBu;
import com.yunos.tvhelper.support.api.SupportPublic;

import java.util.Properties;

public class UtCommonProp
{
    // ===========================================================
    // Fields
    // ===========================================================

    private static UtCommonProp mInst;

    /**
     * The shared fields; its network keys reflect only the latest connectivity change.
     */
    private Properties mCommonProp = new Properties();
    /**
     * Incremented once per addCommonProp call, so successive events carry ut_msg_index 0, 1, 2 and
     * so on.
     */
    private int mUtMsgIdx;

    // ===========================================================
    // Constructors
    // ===========================================================

    private UtCommonProp() {
        addSdkInfo();

        // mConnListener is set by a field initializer, and those run before the constructor body,
        // so it is non-null here even though it is declared further down.
        ConnectivityMgr.getInst().registerConnectivityListener(mConnListener);
    }

    // ===========================================================
    // Methods
    // ===========================================================

    private void addSdkInfo() {
        if (!SupportPublic.isYouku()) {
            PropUtil.get(mCommonProp,
                         "tp_sdk_app_pkg",
                         LegoApp.ctx().getPackageName(),
                         "tp_sdk_version",
                         "2.0.75.55");
        }
    }

    private ConnectivityMgr.IConnectivityListener mConnListener = new ConnectivityMgr.IConnectivityListener() {
        private void clearPropIf() {
            mCommonProp.remove("network_mode");
            mCommonProp.remove("network_ip");
            mCommonProp.remove("network_ssid");
            mCommonProp.remove("network_bssid");

            mCommonProp.remove("network_ap_enabled");
            mCommonProp.remove("network_ap_ssid");
            mCommonProp.remove("network_ap_bssid");
        }

        @Override
        public void onConnectivityChanged(ConnectivityMgr.ConnectivityType type) {
            LogEx.i(tag(), "conn type: " + type + ", caller: " + LogEx.getCaller());

            final boolean enabled = NetUtils.isConnExAvailable(type);

            // All network keys are removed first so that values from a previous connection, such
            // as a WiFi SSID after switching away, don't linger. When the new connection isn't
            // usable, nothing is added back.
            clearPropIf();

            if (enabled) {
                PropUtil.get(mCommonProp, "network_mode", type.name());

                // For type NONE only network_mode is recorded; any other usable type adds the IP,
                // and only WIFI adds SSID and BSSID.
                if (type != ConnectivityMgr.ConnectivityType.NONE) {
                    PropUtil.get(mCommonProp, "network_ip", ConnectivityMgr.getInst().getIPAddressOfCurrentConnectivity());

                    if (ConnectivityMgr.ConnectivityType.WIFI == type) {
                        PropUtil.get(mCommonProp,
                                     "network_ssid",
                                     WifiUtil.getSSID(),
                                     "network_bssid",
                                     WifiUtil.getBSSID());
                    }
                }

                // update wifi ap info

                final boolean apEnabled = (WifiApMgr.getInst().getWifiApStat() == WifiApDef.WifiApStat.ENABLED);
                // Hotspot state is written as "true" or "false" on every usable change; the
                // hotspot's SSID and BSSID follow only when it is enabled and its configuration is
                // non-null.
                PropUtil.get(mCommonProp, "network_ap_enabled", String.valueOf(apEnabled));

                if (apEnabled) {
                    WifiConfiguration apCfg = WifiApMgr.getInst().getWifiApCfg();
                    if (null != apCfg) {
                        PropUtil.get(mCommonProp,
                                     "network_ap_ssid",
                                     apCfg.SSID,
                                     "network_ap_bssid",
                                     apCfg.BSSID);
                    }
                }
            }
        }
    };

    private void closeObj() {
        ConnectivityMgr.getInst().unregisterConnectivityListenerIf(mConnListener);
        // Passing NONE runs clearPropIf, so the network fields are gone after close.
        mConnListener.onConnectivityChanged(ConnectivityMgr.ConnectivityType.NONE);
    }

    public static void createInst() {
        AssertEx.logic(null == mInst);
        mInst = new UtCommonProp();
    }

    public static void freeInstIf() {
        if (null != mInst) {
            UtCommonProp inst = mInst;
            mInst = null;
            inst.closeObj();
        }
    }

    public static UtCommonProp getInst() {
        AssertEx.logic(null != mInst);
        return mInst;
    }

    public static boolean haveInst() {
        return null != mInst;
    }

    private String tag() {
        return LogEx.tag(this);
    }

    public void addCommonProp(Properties props) {
        AssertEx.logic(null != props);
        // mCommonProp is merged first, then the bucket and the index are added on each call; the
        // bucket comes from Ut via SupportApiBu.
        PropUtil.mergeProp(props, mCommonProp);
        PropUtil.get(props,
                     "ut_bucket",
                     String.valueOf(SupportApiBu.api().ut().bucket()),
                     "ut_msg_index",
                     String.valueOf(mUtMsgIdx ++));
    }
}
