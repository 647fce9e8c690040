/*
 * Keeps a single process-wide tracker of the soft-AP state. It listens for the AP state broadcast,
 * re-reads the live state by reflection on each broadcast, caches it, and passes it to registered
 * listeners. createInst must run before getInst, and freeInstIf unregisters the receiver and
 * expects every listener to have been removed already. Listeners are notified in registration
 * order when the AP is coming up and in reverse order when it is going down, so the last one
 * registered is the first to tear down.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.wifiap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedList;

public class WifiApMgr {

    private static WifiApMgr mInst;
    /**
     * Order matters because notification order follows registration order; registerListener
     * asserts against duplicates.
     */
    private LinkedList<WifiApDef.IWifiApStatListener> mListeners = new LinkedList<>();
    /**
     * Stays DISABLED until the first broadcast arrives, because the constructor does not query the
     * live state.
     */
    private WifiApDef.WifiApStat mWifiApStat = WifiApDef.WifiApStat.DISABLED;
    private BroadcastReceiver mApStatBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (action.equals(WifiApDef.WIFI_AP_STATE_CHANGED_ACTION)) {
                handleApStateChangeAction();
            }
        }

        private void handleApStateChangeAction() {

            // Ignores the intent's extras and queries the state directly; a reflection failure
            // yields -1, which maps to UNKNOWN.
            mWifiApStat = WifiApDef.WifiApStat.fromVal(getWifiApStatSdkVal());
            LogEx.i(tag(), "hit, stat: " + mWifiApStat);

            if (WifiApDef.WifiApStat.ENABLING == mWifiApStat || WifiApDef.WifiApStat.ENABLED == mWifiApStat) {
                // Iterates over an array snapshot so that a listener can register or unregister
                // inside its callback without breaking the loop.
                for (Object o : mListeners.toArray()) {
                    ((WifiApDef.IWifiApStatListener) o).onWifiApStatChange(mWifiApStat);
                }
            } else if (WifiApDef.WifiApStat.DISABLING == mWifiApStat
                    || WifiApDef.WifiApStat.DISABLED == mWifiApStat
                    || WifiApDef.WifiApStat.FAILED == mWifiApStat
            ) {
                Object[] listeners = mListeners.toArray();
                for (int i = listeners.length - 1; i >= 0; i--) {
                    ((WifiApDef.IWifiApStatListener) listeners[i]).onWifiApStatChange(mWifiApStat);
                }
            } else {
                // UNKNOWN is still stored in mWifiApStat, but listeners are not told about it.
                LogEx.w(tag(), "unknown stat: " + mWifiApStat);
            }
        }
    };

    private WifiApMgr() {
        LogEx.i(tag(), "hit");

        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiApDef.WIFI_AP_STATE_CHANGED_ACTION);
        // Registered on the shared context, so closeObj must unregister this same receiver object.
        SharelibCtx.ctx().registerReceiver(mApStatBroadcastReceiver, filter);
    }

    private void closeObj() {
        LogEx.i(tag(), "hit");

        // Any leftover listeners are logged, dropped, and then flagged through a failing assertion
        // before the receiver is removed.
        if (!mListeners.isEmpty()) {
            Iterator<WifiApDef.IWifiApStatListener> it = mListeners.iterator();
            while (it.hasNext()) {
                LogEx.e(tag(), "remain item: " + it.next());
            }
            mListeners.clear();
            AssertEx.logic("should unregister all wifi ap stat listener", false);
        }

        SharelibCtx.ctx().unregisterReceiver(mApStatBroadcastReceiver);
    }

    public static void createInst() {
        AssertEx.logic(null == mInst);
        mInst = new WifiApMgr();
    }

    public static void freeInstIf() {
        if (null != mInst) {
            // Clears mInst before closing, so haveInst already returns false while teardown runs.
            WifiApMgr inst = mInst;
            mInst = null;
            inst.closeObj();
        }
    }

    public static WifiApMgr getInst() {
        AssertEx.logic(null != mInst);
        return mInst;
    }

    private int getWifiApStatSdkVal() {
        Object val = null;
        try {
            // Looked up by name each call; any caught failure is logged and the method falls
            // through to -1.
            Method method = WifiApDef.mWifiMgr.getClass().getMethod("getWifiApState");
            val = method.invoke(WifiApDef.mWifiMgr);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            LogEx.w("", e.toString());
        }
        return null != val ? (Integer) val : -1;
    }

    public static boolean haveInst() {
        return null != mInst;
    }

    private String tag() {
        return LogEx.tag(this);
    }

    public WifiConfiguration getWifiApCfg() {
        Object cfg = null;
        try {
            // Returns null if the reflective call fails.
            cfg = WifiApDef.mWifiMgr.getClass().getMethod("getWifiApConfiguration").invoke(WifiApDef.mWifiMgr);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            LogEx.w("", e.toString());
        }

        return (WifiConfiguration) cfg;
    }

    public WifiApDef.WifiApStat getWifiApStat() {
        return mWifiApStat;
    }

    public void registerListener(WifiApDef.IWifiApStatListener listener) {
        AssertEx.logic(null != listener);
        AssertEx.logic("duplicated register", !mListeners.contains(listener));

        mListeners.add(listener);

        // Delivers the current cached state immediately, so a new listener is in sync without
        // waiting for the next broadcast.
        listener.onWifiApStatChange(mWifiApStat);
    }

    public void unregisterListenerIf(WifiApDef.IWifiApStatListener listener) {
        AssertEx.logic(null != listener);
        // Does nothing if the listener was never registered.
        mListeners.remove(listener);
    }

}
