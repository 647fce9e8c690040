/*
 * Decides whether the network counts as usable by combining the connectivity type from
 * ConnectivityMgr with the Wi-Fi AP state from WifiApMgr, and tells registered listeners only when
 * that verdict changes. One shared instance lives between createInst and freeInstIf and is reached
 * through getInst. Both change listeners and a one-shot init runnable posted to the main handler
 * feed onConnectivityChangedEx, which alone updates the cached flag mIsConnExAvailable. Listeners
 * hear "available" in registration order and "unavailable" in reverse order.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.connex;

import android.net.wifi.WifiConfiguration;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.wifiap.WifiApDef;
import com.renretra.tv.lib.ali_tvsharelib.all.wifiap.WifiApMgr;

import java.util.LinkedList;

/**
 * Connectivity Extension.
 *
 * <p>mainly used to manage the complex of wifi ap feature.
 * <p>in wifi-server mode, allow only the wifi-ap interface.
 * <p>in wifi-client mode, allow the default interface.
 */
public class ConnEx {
    /** inner instance */
    private static ConnEx mInst;

    /** 是否允许只使用应用内AP提供的网络 */
    private boolean mAllowOnlyLocalAp;
    /** 连接是否已变为可用的了 */
    private boolean mIsConnExAvailable;

    /** 注册的监听者 */
    private final LinkedList<ConnExDef.IConnExListener> mListeners = new LinkedList<>();

    /** hit flag ----> inline invoke? */
    private boolean mIsInlineCb;

    // -------------------------------------------------------

    private ConnEx() {
        LogEx.i(tag(), "hit");

        // The flag is set around registration so that any callback fired synchronously from inside
        // the register calls is ignored by both listeners; the posted runnable computes the
        // initial state instead.
        mIsInlineCb = true;
        ConnectivityMgr.getInst().registerConnectivityListener(mConnListener);
        WifiApMgr.getInst().registerListener(mWifiApStatListener);
        mIsInlineCb = false;

        // init state, this need to be executed in main ui thread
        SharelibCtx.mainHandler().post(mInitRunnable);
    }

    private void closeObj() {
        LogEx.i(tag(), "hit");

        // Drops an init runnable that is still pending, so it cannot evaluate state after the
        // instance has been freed.
        SharelibCtx.mainHandler().removeCallbacks(mInitRunnable);

        // As in the constructor, callbacks fired synchronously during unregistration are ignored.
        mIsInlineCb = true;
        WifiApMgr.getInst().unregisterListenerIf(mWifiApStatListener);
        ConnectivityMgr.getInst().unregisterConnectivityListenerIf(mConnListener);
        mIsInlineCb = false;
    }

    /** 创建 inner instance */
    public static void createInst() {
        // A second createInst without freeInstIf in between fails this assertion.
        AssertEx.logic(null == mInst);
        mInst = new ConnEx();
    }

    /** 销毁 inner instance */
    public static void freeInstIf() {
        if (null != mInst) {
            ConnEx inst = mInst;
            // mInst is cleared before closeObj runs, so during teardown haveInst reports false and
            // getInst asserts.
            mInst = null;
            inst.closeObj();
        }
    }

    /** 获取 inner instance */
    public static ConnEx getInst() {
        AssertEx.logic(null != mInst);
        return mInst;
    }
    
    public static boolean haveInst() {
    	return (null != mInst);
    }

    /**
     * on connectivity changed extension
     * @param connType connectivity type
     * @param wifiApStat wifi ap stat
     */
    private void onConnectivityChangedEx(ConnectivityMgr.ConnectivityType connType, WifiApDef.WifiApStat wifiApStat) {
        // A real change supersedes the pending init runnable, so the initial evaluation is not run
        // again afterwards.
        SharelibCtx.mainHandler().removeCallbacks(mInitRunnable);

        WifiApDef.WifiApStat ENABLED = WifiApDef.WifiApStat.ENABLED;

        // wifi cfg, for debug
        WifiConfiguration wifiApCfg = (ENABLED == wifiApStat) ? WifiApMgr.getInst().getWifiApCfg() : null;
        // for log
        String logStr = (null != wifiApCfg) ? "ssid: " + wifiApCfg.SSID + ", bssid: " + wifiApCfg.BSSID : "none";

        // log
        LogEx.i(tag(), "conn: " + connType + ", ap stat: " + wifiApStat + ", ap cfg: [" + logStr + "]");

        // connex available ?
        boolean isConnExAvailable;
        // Examples: NONE with the AP enabled is available only after setAllowOnlyLocalAp(true);
        // WIFI is available whatever the AP state; any other non-NONE type is available only while
        // the AP is enabled.
        if (ConnectivityMgr.ConnectivityType.NONE == connType) {
            // 无普通连接时，只有允许使用应用内AP且AP已开启才可用
            isConnExAvailable = mAllowOnlyLocalAp && (ENABLED == wifiApStat);
        } else {
            // 接入普通WIFI或已开启应用内AP时可用
            isConnExAvailable = ((ConnectivityMgr.ConnectivityType.WIFI == connType) || (ENABLED == wifiApStat));
        }


        // Only transitions notify; an event that gives the same verdict as before just logs, so
        // listeners are not told twice in a row from here.
        if (isConnExAvailable && !mIsConnExAvailable) {
            mIsConnExAvailable = true;
            LogEx.i(tag(), "available");

            /* 可用了 */
            Object[] listeners = mListeners.toArray();
            // Iterates a snapshot array, so a listener may register or unregister during its
            // callback without disturbing the loop.
            for (Object listener : listeners) {
                ConnExDef.IConnExListener connExListener = (ConnExDef.IConnExListener) listener;
                connExListener.onConnExAvailable(connType, ENABLED == wifiApStat);
            }
        } else if (!isConnExAvailable && mIsConnExAvailable) {
            mIsConnExAvailable = false;
            LogEx.i(tag(), "unavailable");

            /* 不可用了，逆序通知 */
            Object[] listeners = mListeners.toArray();
            // Unavailable goes to the newest listener first, the reverse of the available order.
            for (int i = listeners.length - 1; i >= 0; i--) {
                ConnExDef.IConnExListener connExListener = (ConnExDef.IConnExListener) listeners[i];
                connExListener.onConnExUnavailable();
            }
        } else {
            LogEx.i(tag(), "do nothing");
        }
    }

    // -------------------------------------------------------

    private String tag() {
        return LogEx.tag(this);
    }

    /** is connex available ? */
    public boolean isConnExAvailable() {
        // Result of the last evaluation; it stays false until the init runnable or a change
        // callback has run.
        return mIsConnExAvailable;
    }

    /**
     * 注册监听者
     * <p>如果当前是可用状态，则立即回调一次onConnExAvailable。
     * @param listener connex-available listener
     */
    public void registerListener(ConnExDef.IConnExListener listener) {
        AssertEx.logic(null != listener);
        // Registering the same listener twice fails this assertion.
        AssertEx.logic("duplicated register", !mListeners.contains(listener));

        mListeners.add(listener);

        // A listener added while available is called back at once, with connectivity and AP state
        // freshly queried rather than taken from the last evaluation.
        if (mIsConnExAvailable) {
            ConnectivityMgr.ConnectivityType connType = ConnectivityMgr.getInst().getCurrentConnectivity();
            boolean isWifiApConn = (WifiApDef.WifiApStat.ENABLED == WifiApMgr.getInst().getWifiApStat());

            listener.onConnExAvailable(connType, isWifiApConn);
        }
    }

    /**
     * 设置是否允许只使用应用内AP提供的网络
     * @param enable true: 无其他连接时，应用内AP开启即可用
     */
    public void setAllowOnlyLocalAp(boolean enable) {
        LogEx.i(tag(), "enable: " + enable);
        // Only stored here: availability is not recomputed, and the new value takes effect at the
        // next evaluation.
        mAllowOnlyLocalAp = enable;
    }

    /**
     * 如果有，则注销监听者
     * @param listener connex-available listener
     */
    public void unregisterListenerIf(ConnExDef.IConnExListener listener) {
        AssertEx.logic(null != listener);
        // Removing a listener that was never registered does nothing.
        mListeners.remove(listener);
    }

    // -------------------------------------------------------

    /**
     * main runnable ----> init runnable
     */
    private final Runnable mInitRunnable = new Runnable() {
        @Override
        public void run() {
            LogEx.i(tag(), "hit, init runnable");

            // Runs on the main thread and evaluates the current connectivity and AP state once
            // after construction, unless a change callback has already removed it.
            onConnectivityChangedEx(ConnectivityMgr.getInst().getCurrentConnectivity(), WifiApMgr.getInst().getWifiApStat());
        }
    };

    // -------------------------------------------------------

    /**
     * connectivity listener
     */
    private final ConnectivityMgr.IConnectivityListener mConnListener = new ConnectivityMgr.IConnectivityListener() {
        @Override
        public void onConnectivityChanged(ConnectivityMgr.ConnectivityType connType) {
            // Skipped while the flag is set during registration; otherwise pairs the new type with
            // the current AP state.
            if (!mIsInlineCb) {
                onConnectivityChangedEx(connType, WifiApMgr.getInst().getWifiApStat());
            }
        }
    };

    /**
     * wifi ap stat listener
     */
    private final WifiApDef.IWifiApStatListener mWifiApStatListener = new WifiApDef.IWifiApStatListener() {
        @Override
        public void onWifiApStatChange(WifiApDef.WifiApStat wifiApStat) {
            if (!mIsInlineCb) {
                // Skipped while the flag is set during registration; otherwise pairs the new AP
                // state with the current connectivity type.
                onConnectivityChangedEx(ConnectivityMgr.getInst().getCurrentConnectivity(), wifiApStat);
            }
        }
    };
}
