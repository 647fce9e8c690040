/*
 * Keeps a persisted list of DLNA devices seen on each network, keyed by a network identity string,
 * and uses it to re-probe those devices and report how they were used. One instance exists between
 * createInst and freeInstIf. Its constructor loads the JSON list from shared preferences and
 * registers connectivity, device and projection listeners. Connectivity changes set mWifiKey.
 * Device additions and successful projections call update, which records or refreshes an entry,
 * sorts, trims the list and schedules a delayed save through MyHandler. search, devs and the
 * lookup helpers look only at entries whose wifi matches the current key.
 */
package com.yunos.tvhelper.youku.dlna.biz.devs;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.JsonUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.SharedPrefUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ThreadUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.WifiUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.wifiap.WifiApDef;
import com.renretra.tv.lib.ali_tvsharelib.all.wifiap.WifiApMgr;
import com.youku.multiscreen.Client;
import com.yunos.tvhelper.support.api.NetUtils;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DlnaRecentDevs implements DlnaPublic.IDlnaRecentDevs {

    /**
     * Cap on stored entries; update sorts and then drops from the tail, so DlnaRecentDev's
     * ordering decides which entries are lost.
     */
    private static final int MAX_RECENT_DEV = 32;
    private LinkedList<DlnaRecentDev> mRecentDevs = new LinkedList<DlnaRecentDev>();
    /**
     * "ssid|bssid" on Wi-Fi, "local_ap" while the hotspot is enabled, empty when the connection is
     * unusable; every reader checks StrUtil.isValidStr before using it, so null and empty both
     * mean no network.
     */
    private String mWifiKey;
    private final static String SPKEY_RECENT_DEVS = "dlna_recent_devs";
    private SharedPrefUtil mSpUtil = new SharedPrefUtil("multiscreen_dlna_recent_devs", 1);
    private MyHandler mHandler = new MyHandler(this);
    private static DlnaRecentDevs mInst;

    /**
     * Message what is the MethodType ordinal, so cancelCallIf and delayCall with the same type act
     * on the same queued messages; the default Handler constructor binds it to the creating
     * thread's looper.
     */
    public static class MyHandler extends Handler {
        public enum MethodType {
            SAVE,
        }

        private DlnaRecentDevs mThis;

        public void cancelCallIf(MethodType type) {
            removeMessages(type.ordinal());
        }

        public void delayCall(MethodType type, int delayMillis, Object... argvs) {
            sendMessageDelayed(obtainMessage(type.ordinal(), argvs), delayMillis);
        }

        public MyHandler(DlnaRecentDevs outter) {
            mThis = outter;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Maps what back to the enum, which is only valid for messages posted through
            // delayCall.
            MethodType type = MethodType.values()[msg.what];
            LogEx.i(mThis.tag(), "method: " + type);
            if (MethodType.SAVE == type) {
                mThis.save();
            }
        }

        public void reset() {
            MethodType[] types = MethodType.values();
            for (MethodType type : types) {
                removeMessages(type.ordinal());
            }
        }
    }

    public static void createInst() {
        AssertEx.logic(mInst == null);
        mInst = new DlnaRecentDevs();
    }

    /**
     * The static field is cleared before closeObj runs, so haveInst already returns false during
     * teardown.
     */
    public static void freeInstIf() {
        if (mInst != null) {
            DlnaRecentDevs inst = mInst;
            mInst = null;

            inst.closeObj();
        }
    }

    public static boolean haveInst() {
        return mInst != null;
    }

    public static DlnaRecentDevs getInst() {
        AssertEx.logic(mInst != null);
        return mInst;
    }

    // ////////////////////////////////////////////////
    // constructor / destructor

    private DlnaRecentDevs() {
        LogEx.i(tag(), "hit");

        // Loading comes before listener registration so stored entries are present before any
        // callback can call update.
        load();
        ConnectivityMgr.getInst().registerConnectivityListener(mConnListener);
        DlnaApiBu.api().devs().registerListener(mDlnaDevsListener);
        DlnaApiBu.api().proj().registerListener(mDlnaProjListener);
    }

    private void closeObj() {
        LogEx.i(tag(), "hit");

        // Drops any pending delayed save, because save is called directly at the end of teardown.
        mHandler.reset();

        DlnaApiBu.api().proj().unregisterListenerIf(mDlnaProjListener);
        DlnaApiBu.api().devs().unregisterListenerIf(mDlnaDevsListener);
        ConnectivityMgr.getInst().unregisterConnectivityListenerIf(mConnListener);
        // Pushes a NONE type through the listener so mWifiKey is recomputed for a disconnected
        // state.
        mConnListener.onConnectivityChanged(ConnectivityMgr.ConnectivityType.NONE);

        // force save without delay
        save();
    }

    // ////////////////////////////////////////////////
    // public methods

    public void search() {
        AssertEx.logic(ThreadUtil.isMainThread());

        LogEx.i(tag(), "hit");

        LinkedList<String> urls = new LinkedList<String>();
        do {
            if (false == StrUtil.isValidStr(mWifiKey)) {
                LogEx.w(tag(), "no wifi key");
                break;
            }

            LogEx.i(tag(), "wifi key: " + mWifiKey);

            // Skips entries from other networks and devices already in the online list; the
            // remaining description URLs are re-probed with the RECENT source. Without a key the
            // loop breaks before searchDevDesUrl is called.
            for (DlnaRecentDev dev : mRecentDevs) {
                if (false == mWifiKey.equalsIgnoreCase(dev.wifi)) {
                    continue;
                }

                if (DlnaApiBu.api().devs().devs().contains(dev.dev)) {
                    continue;
                }

                urls.add(dev.dev.getDevDesUrl());
            }

            DlnaApiBu.api().devs().searchDevDesUrl(DlnaPublic.DlnaDiscoverSource.RECENT, urls);
        } while (false);
    }

    // ////////////////////////////////////////////////
    // private methods

    private String tag() {
        return LogEx.tag(this);
    }

    private void load() {
        // A missing key yields an empty string; if safeParseArr returns null the list simply stays
        // empty.
        String json = mSpUtil.getString(SPKEY_RECENT_DEVS, "");
        List<DlnaRecentDev> list = JsonUtil.safeParseArr(json, DlnaRecentDev.class);
        do {
            if (list == null) {
                break;
            }

            mRecentDevs.addAll(list);
        } while (false);

        output();
    }

    /**
     * Debounce interval: each commitSave cancels the pending SAVE and queues a new one, so a burst
     * of updates writes once, 5000 ms after the last one.
     */
    private static final int COMMIT_SAVE_DELAY = 5000;

    private void commitSave() {
        mHandler.cancelCallIf(MyHandler.MethodType.SAVE);
        mHandler.delayCall(MyHandler.MethodType.SAVE, COMMIT_SAVE_DELAY);
    }

    private void save() {
        do {
            // An empty list is never written, so stored data is not replaced by an empty array;
            // clear removes the key instead.
            if (mRecentDevs.isEmpty()) {
                break;
            }

            output();
            String json = JSON.toJSONString(mRecentDevs);
            mSpUtil.startEdit().putString(SPKEY_RECENT_DEVS, json).stopEditIf();
        } while (false);
    }

    private ConnectivityMgr.IConnectivityListener mConnListener = new ConnectivityMgr.IConnectivityListener() {

        @Override
        public void onConnectivityChanged(ConnectivityMgr.ConnectivityType type) {
            LogEx.i(tag(), "conn type: " + type + ", caller: " + LogEx.getCaller());

            do {
                // No usable connection clears the key, which stops search, update and lookups
                // until a new key is set.
                if (false == NetUtils.isConnExAvailable(type)) {
                    mWifiKey = "";
                    break;
                }

                // If the SSID or BSSID equals its failover placeholder, the break leaves mWifiKey
                // at its previous value. Example: ssid "Home" and bssid "B1" give the key
                // "Home|B1".
                if (ConnectivityMgr.ConnectivityType.WIFI == type) {
                    String ssid = WifiUtil.getSSID();
                    if (ssid.equalsIgnoreCase(WifiUtil.WIFI_SSID_FAILOVER)) {
                        break;
                    }

                    String bssid = WifiUtil.getBSSID();
                    if (bssid.equalsIgnoreCase(WifiUtil.WIFI_BSSID_FAILOVER)) {
                        break;
                    }

                    mWifiKey = ssid + "|" + bssid;
                    break;
                }

                // For a non-Wi-Fi connection the key becomes "local_ap" only while the hotspot is
                // enabled; otherwise the previous key is kept.
                if (WifiApDef.WifiApStat.ENABLED != WifiApMgr.getInst().getWifiApStat()) {
                    break;
                }

                mWifiKey = "local_ap";
            } while (false);
        }

    };

    private DlnaPublic.IDlnaDevsListener mDlnaDevsListener = new DlnaPublic.IDlnaDevsListenerEx() {

        @Override
        public void onDevSearchStart() {
        }

        @Override
        public void onSimulatedDevSearchStop() {
        }

        @Override
        public void onDevAdded(Client dev) {
            // Discovery refreshes lastDiscoverTick only; usage fields change only through
            // projection.
            update(dev, false);
        }

        @Override
        public void onDevRemoved(Client dev) {
        }

        @Override
        public void onDevsChanged() {
        }

    };

    private void output() {
        LogEx.d(tag(), "recent dev cnt: " + mRecentDevs.size());
        for (DlnaRecentDev dev : mRecentDevs) {
            LogEx.d(tag(), "recent dev: " + JSON.toJSONString(dev));
        }
        LogEx.d(tag(), "recent dev end");
    }

    /**
     * A match needs both the same network key (case-insensitive) and Client.equals; returns null
     * when there is no key.
     */
    private DlnaRecentDev getRecentDevIf(Client dev) {
        do {
            if (false == StrUtil.isValidStr(mWifiKey)) {
                break;
            }

            for (DlnaRecentDev recent : mRecentDevs) {
                if (recent.wifi.equalsIgnoreCase(mWifiKey)
                        && recent.dev.equals(dev)) {
                    return recent;
                }
            }
        } while (false);

        return null;
    }

    // ////////////////////////////////////////////////
    // implement DlnaPublic.IDlnaRecentDevs

    @Override
    public List<Client> devs() {
        LinkedList<Client> devs = new LinkedList<Client>();
        do {
            if (false == StrUtil.isValidStr(mWifiKey)) {
                break;
            }

            for (DlnaRecentDev dev : mRecentDevs) {
                if (mWifiKey.equalsIgnoreCase(dev.wifi)) {
                    devs.add(dev.dev);
                }
            }
        } while (false);

        // Read-only list of this network's entries in stored order, empty when there is no key.
        return Collections.unmodifiableList(devs);
    }

    @Override
    public boolean isRecentDev(Client dev) {
        AssertEx.logic(dev != null);

        return getRecentDevIf(dev) == null ? false : true;
    }

    @Override
    public Client recentDev2OnlineDev(Client dev) {
        AssertEx.logic(dev != null);
        // Asserts that dev is recent on the current network, then returns the equal instance from
        // the online list, or null if the device is not online now.
        AssertEx.logic(isRecentDev(dev));

        Client onlineDev = null;
        for (Client online : DlnaApiBu.api().devs().devs()) {
            if (online.equals(dev)) {
                onlineDev = online;
                break;
            }
        }

        return onlineDev;
    }

    @Override
    public DlnaPublic.DlnaDevUsage getRecentDevUsageIf(Client dev) {
        AssertEx.logic(dev != null);

        DlnaRecentDev recent = getRecentDevIf(dev);
        return recent == null ? null : recent.toUsage();
    }

    @Override
    public void clear() {
        LogEx.i(tag(), "hit");

        // The removal is committed, then the process kills itself, so closeObj never runs and the
        // in-memory list is never saved back.
        mSpUtil.startEdit().removeKey(SPKEY_RECENT_DEVS).stopEditAndCommitIf();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    private void update(Client dev, boolean projing) {
        AssertEx.logic(dev != null);

        LogEx.i(tag(), "dev: " + dev.toString() + ", in use: " + projing);

        do {
            if (false == StrUtil.isValidStr(mWifiKey)) {
                break;
            }

            long now = System.currentTimeMillis();
            // Rejects a non-positive clock reading, which the tick assertions below rely on.
            if (now <= 0) {
                break;
            }

            DlnaRecentDev recent = getRecentDevIf(dev);
            if (recent == null) {
                // New entry: both discover ticks are now; when reached through projection it also
                // starts with usedCnt 1 and lastUseTick now.
                recent = new DlnaRecentDev();
                recent.dev = dev;
                recent.wifi = mWifiKey;
                recent.firstDiscoverTick = now;
                recent.lastDiscoverTick = now;
                if (projing) {
                    recent.lastUseTick = now;
                    recent.usedCnt = 1;
                }
                mRecentDevs.add(recent);
            } else {
                // Stores the latest Client object. A projection updates only the use fields and
                // leaves lastDiscoverTick unchanged.
                recent.dev = dev;
                AssertEx.logic(recent.wifi.equalsIgnoreCase(mWifiKey));
                AssertEx.logic(recent.firstDiscoverTick > 0);
                AssertEx.logic(recent.lastDiscoverTick > 0);
                if (projing) {
                    recent.lastUseTick = now;
                    recent.usedCnt++;
                } else {
                    recent.lastDiscoverTick = now;
                }
            }

            Collections.sort(mRecentDevs);
            // Example: 33 entries after the sort gives cnt2del 1, so only the last entry is
            // removed; 32 or fewer removes nothing.
            for (int cnt2del = mRecentDevs.size() - MAX_RECENT_DEV; cnt2del > 0; --cnt2del) {
                mRecentDevs.removeLast();
            }
            commitSave();
        } while (false);
    }

    private DlnaPublic.IDlnaProjListener mDlnaProjListener = new DlnaPublic.IDlnaProjListener() {

        @Override
        public void onUpdatePlayerAttr(DlnaPublic.DlnaPlayerAttr attr) {
        }

        @Override
        public void onProjReqResult(int errCode) {
        }

        @Override
        public void onProjReqStart() {
        }

        @Override
        public void onProjSucc(DlnaPublic.DlnaProjSuccReason reason, DlnaPublic.DlnaProjSuccMode mode) {
            do {
                // Only the STAT_OR_PROG mode counts as a use. After recording it, DlnaDevs is
                // notified so its listeners can pick up the changed usage.
                if (DlnaPublic.DlnaProjSuccMode.STAT_OR_PROG != mode) {
                    break;
                }

                update(DlnaApiBu.api().proj().req().mDev, true);
                DlnaDevs.getInst().onDevsChanged();
            } while (false);
        }

        @Override
        public void onProjExit(DlnaPublic.DlnaProjExitReason reason) {
        }

    };

}
