/*
 * Keeps the list of playback devices found by local discovery and by the cloud cast manager, and
 * tells registered listeners when that list changes. A search starts local discovery, the cloud
 * protocol search and the recent and detected device lookups. It then uses MyHandler to refresh
 * the list after 1.5 s and to end a 5 s searching window, whose pending message is itself the
 * searching flag. onDevsChanged rebuilds mDevs from MultiScreen's clients, puts qualifying cloud
 * devices in front and reports added and removed devices. Connectivity changes, app foreground and
 * background events, the cloud device callback and add/remove notifications trigger searches or
 * list refreshes; createInst builds the singleton and freeInstIf tears it down.
 */
package com.yunos.tvhelper.youku.dlna.biz.devs;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import analytics.MsgCodes;

import nordefen.QuavoVexModelInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.renretra.tv.lib.ali_tvsharelib.all.appcfgs.Appcfgs;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AppStatObserver;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AppStatObserver.IAppStatListener;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr.ConnectivityType;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr.IConnectivityListener;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.JsonUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.PropUtil;
import com.youku.multiscreen.Client;
import com.youku.multiscreen.MultiScreen;
import com.youku.multiscreen.callback.CloudCastDevUpdateCallback;
import com.youku.multiscreen.NfcBindManager;
import com.youku.multiscreen.QuavoVexManager;
import com.youku.multiscreen.QuavoVexProtocol;
import com.youku.multiscreen.QuavoVexEventBus;
import com.yunos.tvhelper.support.api.NetUtils;
import com.yunos.tvhelper.support.api.SupportApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaDiscoverSource;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.IDlnaDevSelectedListener;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.IDlnaDevs;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.IDlnaDevsListener;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.IDlnaDevsListenerEx;
import com.yunos.tvhelper.youku.dlna.biz.entry.DlnaEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

public class DlnaDevs implements IDlnaDevs {
    /**
     * Singleton instance, set by createInst and cleared by freeInstIf before teardown, so
     * haveInst() is already false while closeObj runs.
     */
    private static DlnaDevs mInst;
    /**
     * Listeners are always notified from a toArray() snapshot, so a listener may unregister itself
     * inside a callback without breaking the iteration.
     */
    private LinkedList<IDlnaDevsListener> mListeners = new LinkedList<IDlnaDevsListener>();
    private IDlnaDevSelectedListener mNFCListener = null;
    /**
     * onDevsChanged replaces this with a new list rather than editing it in place; only the cloud
     * devices are inserted into that new list afterwards.
     */
    private List<Client> mDevs = new LinkedList<Client>();
    /**
     * Device UUIDs already reported as "tp_new_dev". The set is never cleared, so a device that
     * drops off and comes back is reported only once per instance.
     */
    private HashSet<String> mCommitedDevUt = new HashSet<String>();
    /**
     * MyHandler uses the default Handler constructor, so its messages run on the Looper of the
     * thread that constructed this object.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Length in ms of the window during which isInSimulatedSearching() reports true after a search
     * starts.
     */
    private static final int SIMULATED_DEV_SEARCH_INTERVAL = 5 * 1000;

    private IConnectivityListener mConnListener = new IConnectivityListener() {

        @Override
        public void onConnectivityChanged(ConnectivityType type) {
            LogEx.i(tag(), "conn type: " + type + ", caller: " + LogEx.getCaller());

            if (!NetUtils.isConnExAvailable(type)) {
                // This must be read before reset(). reset removes the pending
                // SIMULATED_DEV_SEARCH_STOP message that isInSimulatedSearching checks, so that
                // message will never fire and the stop notification has to be sent here instead.
                boolean simulated = isInSimulatedSearching();
                mDevs.clear();
                mHandler.reset();

                if (simulated) {
                    notifyDevSearchStat(false);
                }

                // Listeners only get onDevsChanged here, with no per-device onDevRemoved, because
                // mDevs was cleared directly rather than rebuilt through onDevsChanged.
                Object[] listeners = mListeners.toArray();
                for (Object l : listeners) {
                    IDlnaDevsListener listener = (IDlnaDevsListener) l;
                    listener.onDevsChanged();
                }
            } else if (type == ConnectivityType.MOBILE
                    && SupportApiBu.api().orange().multiscreen().isSupport_ott_quavovex_4g()) {
                // On a mobile connection with the 4G flag on, only the cloud search runs and local
                // discovery is left alone.
                searchCloudDev();
                onDevsChanged();
            }
        }
    };

    private IAppStatListener mAppStatObserver = new IAppStatListener() {

        @Override
        public void onAppBackground() {
            LogEx.i(tag(), "hit");
            // Both app-state events go through the handler: a search runs at once on going to the
            // background, and three seconds after returning to the foreground.
            mHandler.delayCall(MyHandler.MethodType.DELAY_SEARCH, 0);
        }

        @Override
        public void onAppForeground() {
            LogEx.i(tag(), "hit");
            mHandler.delayCall(MyHandler.MethodType.DELAY_SEARCH, 3 * 1000);
        }
    };

    private void closeObj() {
        LogEx.i(tag(), "hit");

        // tear down the cloud cast manager singleton
        if (QuavoVexManager.isInitialized()) {
            QuavoVexManager.getInstance().devUpdateCallback = null;
            QuavoVexManager inst = QuavoVexManager.instance;
            if (inst != null) {
                QuavoVexManager.instance = null;
                QuavoVexProtocol protocol = inst.protocol;
                if (protocol != null) {
                    protocol.closeObj();
                }
                Handler handler = inst.handler;
                // Drops every message still queued on the manager's handler for each code that
                // MsgCodes.values(6) lists.
                for (int code : MsgCodes.values(6)) {
                    handler.removeMessages(MsgCodes.code(code));
                }
                inst.actionCallback = null;
                inst.devUpdateCallback = null;
                QuavoVexEventBus.getInstance().listeners.add(null);
                LogEx.i(LogEx.tag(inst), "hit");
            }
        }

        AssertEx.checkEmptyArr(mListeners.toArray(), "dlna devs listener");

        AppStatObserver.getInst().unregisterListenerIf(mAppStatObserver);

        // Passing NONE runs this callback's branch for an unavailable connection when NetUtils
        // reports NONE as unavailable, which clears mDevs and all pending handler messages before
        // the listener is removed.
        mConnListener.onConnectivityChanged(ConnectivityType.NONE);
        ConnectivityMgr.getInst().unregisterConnectivityListenerIf(mConnListener);
    }

    private void onDevAdded_mthread(String devId) {
        LogEx.i(tag(), "hit: " + devId + ", engine start: " + DlnaEntry.getInst().isStart());
        // Add and remove events are ignored while the engine is stopped; onDlnaEngineStarted
        // rebuilds the list once the engine starts.
        if (DlnaEntry.getInst().isStart()) {
            onDevsChanged();
        }
    }

    private void onDevRemoved_mthread(String devId) {
        LogEx.i(tag(), "hit: " + devId + ", engine start: " + DlnaEntry.getInst().isStart());
        if (DlnaEntry.getInst().isStart()) {
            onDevsChanged();
        }
    }

    /**
     * Cloud-only counterpart of search(). It applies the same skip rules for an open search window
     * and a "none" DLNA_DISCOVER_SOURCES setting, but runs no MultiScreen, recent or detected
     * device search.
     */
    private void searchCloudDev() {
        if (isInSimulatedSearching()) {
            LogEx.i(tag(), "skip search, already in simulated searching");
            return;
        }

        if (Appcfgs.getInst().getString("DLNA_DISCOVER_SOURCES", "").equalsIgnoreCase("none")) {
            LogEx.i(tag(), "will not search by Appcfgs");
            return;
        }
        QuavoVexManager mgr = QuavoVexManager.getInstance();
        if (QuavoVexManager.isSupportQuavoVex()) {
            // Protocol 2 is chosen when none has been selected yet, before the search call below
            // uses mgr.protocol.
            if (mgr.protocol == null) {
                mgr.selectProtocol(2);
            }
            mgr.protocol.search();
        }
        // The list is refreshed 1.5 s in, and the 5 s stop message opens the searching window that
        // blocks further searches until it fires.
        mHandler.delayCall(MyHandler.MethodType.ON_DEV_UPDATE, 1500);
        mHandler.delayCall(MyHandler.MethodType.SIMULATED_DEV_SEARCH_STOP, SIMULATED_DEV_SEARCH_INTERVAL);
        notifyDevSearchStat(true);
    }

    @Override
    public Client getQuavoVexDev() {
        // Returns null when the manager is not initialized; otherwise parses the String.valueOf
        // text of the manager's device into a Client.
        return QuavoVexManager.isInitialized()
                ? JsonUtil.safeParseObject(String.valueOf(QuavoVexManager.getInstance().device), Client.class)
                : null;
    }

    @Override
    public boolean isQuavoVexDevAlived() {
        return QuavoVexManager.isInitialized() ? QuavoVexManager.getInstance().alive : false;
    }

    @Override
    public boolean isQuavoVexRunning() {
        return QuavoVexManager.isInitialized() ? QuavoVexManager.getInstance().started : false;
    }

    /**
     * Example: mDevs is [A, B, X] with X a cloud device, local clients are now [B, D] and X is
     * still alive. added is [D] and removed starts as [A, X]. mDevs becomes [B, D] and then [X, B,
     * D], and removed ends as [A]. X is therefore never reported as removed and re-added; matching
     * uses Client's equals.
     */
    public void onDevsChanged() {
        LogEx.i(tag(), "hit");

        List<Client> newDevs = collectValidDevs();

        // Added is computed against the local devices only, before cloud devices are merged in;
        // removed also drops every device still present once the cloud devices are merged.
        ArrayList<Client> added = new ArrayList(newDevs);
        added.removeAll(mDevs);
        for (Client d : added) {
            commitNewDevUt(d);
        }

        ArrayList<Client> removed = new ArrayList(mDevs);
        removed.removeAll(newDevs);
        mDevs = newDevs;

        // A cloud device joins only when the multiscreen flag is on, it passes
        // checkForAddCloudDevToDevList, it is alive, and it is version 2 or prepareQuavoVexDev has
        // set prepared.
        if (SupportApiBu.api().orange().multiscreen().isSupport_ott_quavovex() && QuavoVexManager.isInitialized()) {
            ArrayList<Client> cloudDevs = QuavoVexManager.getInstance().getClients();
            if (cloudDevs.size() > 0) {
                for (Client c : cloudDevs) {
                    if (c != null && checkForAddCloudDevToDevList(mDevs, c)
                            && (2 == c.getVersion() || QuavoVexManager.getInstance().prepared)
                            && c.isAlived()) {
                        // Each insertion goes to index 0, so cloud clients [X, Y] end up in the
                        // order [Y, X, ...local devices].
                        mDevs.add(0, c);// 添加到第一个
                    }
                }
            }
        }

        removed.removeAll(mDevs);

        Object[] listeners = mListeners.toArray();
        for (Object l : listeners) {

            // Ex listeners get per-device events before the general onDevsChanged call that every
            // listener receives.
            if (l instanceof IDlnaDevsListenerEx) {
                IDlnaDevsListenerEx listener = (IDlnaDevsListenerEx) l;

                for (Client d : added) {
                    listener.onDevAdded(d);
                }

                for (Client d : removed) {
                    listener.onDevRemoved(d);
                }
            }

            IDlnaDevsListener listener = (IDlnaDevsListener) l;
            listener.onDevsChanged();
        }
    }

    @Override
    public void prepareQuavoVexDev() {
        if (QuavoVexManager.isInitialized()) {
            // Lets cloud devices of versions other than 2 pass the filter in onDevsChanged from
            // its next run; nothing refreshes the list here.
            QuavoVexManager.getInstance().prepared = true;
        }
    }

    @Override
    public void resetQuavoVexDev() {
        if (QuavoVexManager.isInitialized()) {
            // The list is refreshed only when the flag was actually set, so cloud devices other
            // than version 2 leave mDevs and are reported to Ex listeners as removed.
            if (QuavoVexManager.getInstance().prepared) {
                QuavoVexManager.getInstance().prepared = false;
                onDevsChanged();
            }
        }
    }

    @Override
    public void search() {
        // Set when local discovery is skipped for any of three reasons. searchCloudDev repeats the
        // window and config checks, so the fallback below only gets through when the engine is not
        // started and the network is available.
        boolean pendingSearch = false;

        if (!DlnaEntry.getInst().isStart()) {
            LogEx.i(tag(), "skip search, not start");
            pendingSearch = true;
        } else if (isInSimulatedSearching()) {
            LogEx.i(tag(), "skip search, already in simulated searching");
            pendingSearch = true;
        } else if (Appcfgs.getInst().getString("DLNA_DISCOVER_SOURCES", "").equalsIgnoreCase("none")) {
            LogEx.i(tag(), "will not search by Appcfgs");
            pendingSearch = true;
        } else {
            QuavoVexManager mgr = QuavoVexManager.getInstance();
            if (QuavoVexManager.isSupportQuavoVex()) {
                if (mgr.protocol == null) {
                    mgr.selectProtocol(2);
                }
                mgr.protocol.search();
            }
            int ret = MultiScreen.search();

            // On -201 the UPnP stack is restarted if the search_error_init_stack flag is on, and
            // the error is reported as "tp_search_error" either way.
            if (ret == -201) {
                if (SupportApiBu.api().orange().multiscreen().search_error_init_stack) {
                    DlnaEntry.getInst().restartUpnp();// 重新初始化
                }
                SupportApiBu.api().ut().commitEvt("tp_search_error", PropUtil.get(new Properties(), "ret_code", String.valueOf(-201)));
            }

            LogEx.i(tag(), "search ret: " + ret);

            DlnaRecentDevs.getInst().search();

            DlnaDetectDevs.getInst().startDetectRender();

            mHandler.delayCall(MyHandler.MethodType.ON_DEV_UPDATE, 1500);

            mHandler.delayCall(MyHandler.MethodType.SIMULATED_DEV_SEARCH_STOP, SIMULATED_DEV_SEARCH_INTERVAL);

            notifyDevSearchStat(true);
        }

        // fall back to the cloud search when the local search was skipped
        if (pendingSearch && NetUtils.isConnExAvailable()) {
            searchCloudDev();
        }
    }

    @Override
    public void searchNFCDev(String deviceId) {
        // Nothing happens without an existing NfcBindManager and a non-null id. The full device
        // search starts first, and the id is stored on the manager before the bind status query is
        // issued.
        NfcBindManager nfc = NfcBindManager.instance;
        if (nfc != null && deviceId != null) {
            AssertEx.logic(nfc != null);
            DlnaApiBu.api().devs().search();
            nfc.deviceId = deviceId;
            NfcBindManager.queryBindStatus(deviceId, nfc.bindListener);
        }
    }

    @Override
    public Client tryGetQuavoVexDev() {
        Client client = null;
        if (QuavoVexManager.isInitialized()) {
            QuavoVexManager mgr = QuavoVexManager.getInstance();
            // Unlike getQuavoVexDev, this also requires cloud support or the NFC cloud flag, and
            // returns null otherwise.
            if (QuavoVexManager.isSupportQuavoVex()
                    || SupportApiBu.api().orange().multiscreen().isSupport_ott_quavovex_nfc()) {
                client = JsonUtil.safeParseObject(String.valueOf(mgr.device), Client.class);
            }
        }
        return client;
    }

    /**
     * Private, so createInst is the only way to build it.
     */
    private DlnaDevs() {

        LogEx.i(tag(), "hit");

        // 初始化单例
        QuavoVexManager.init();

        // The listeners are registered after QuavoVexManager.init() so the manager exists when
        // they first fire.
        ConnectivityMgr.getInst().registerConnectivityListener(mConnListener);

        AppStatObserver.getInst().registerListener(mAppStatObserver);

        if (QuavoVexManager.isInitialized()) {
            QuavoVexManager.getInstance();
            if (QuavoVexManager.isSupportQuavoVex()) {
                // The callback checks both singletons, so updates that arrive after freeInstIf, or
                // before DlnaEntry exists, are ignored.
                QuavoVexManager.getInstance().setDevUpdateCallback(new CloudCastDevUpdateCallback() {

                    @Override
                    public void onUpdateQuavoVexDev() {
                        if (DlnaDevs.haveInst() && DlnaEntry.haveInst()) {
                            onDevsChanged();
                        }
                    }
                });
            }
        }
    }

    /**
     * Accepts by default: result starts true and stays true for a null device, a null list or an
     * empty list.
     */
    private boolean checkForAddCloudDevToDevList(List<Client> list, Client dev) {
        boolean result = true;
        if (dev != null && list != null) {
            if (list.size() > 0) {
                for (Client listedDev : list) {
                    if (listedDev != null) {
                        QuavoVexModelInfo modelInfo = JsonUtil.safeParseObject(listedDev.getModelDescription(),
                                QuavoVexModelInfo.class);
                        if (modelInfo != null) {
                            String deviceId = null;
                            if (!TextUtils.isEmpty(deviceId)) {
                                String devUuid = dev.getDeviceUuid();
                                if (TextUtils.isEmpty(devUuid)) {
                                    result = false;
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    private List<Client> collectValidDevs() {
        // Only devices that pass checkValid are kept; each is copied and marked TYPE_DLNA before
        // being stored.
        ArrayList<Client> newDevs = new ArrayList<Client>();

        ArrayList<Client> devs = MultiScreen.getClients();
        // A null client list from MultiScreen is treated as empty, which gives an empty result.
        if (devs == null) {
            devs = new ArrayList<Client>();
        }

        Iterator<Client> iter = devs.iterator();
        while (iter.hasNext()) {
            Client d = iter.next();
            if (d.checkValid()) {
                // setType is applied to MultiScreen's own object before the copy is made from it.
                d.setType(Client.TYPE_DLNA);
                newDevs.add(new Client(d));
            } else {
                LogEx.w(tag(), "invalid dev: " + d.toString());
            }
        }

        return newDevs;
    }

    private void commitNewDevUt(Client d) {
        String devUuid = d.getDeviceUuid();
        if (!mCommitedDevUt.contains(devUuid)) {
            mCommitedDevUt.add(devUuid);
            Properties p = d.toUtProp(new Properties(), "dev_info");
            SupportApiBu.api().ut().commitEvt("tp_new_dev", p);
        }
    }

    public static void createInst() {
        // A second createInst without a freeInstIf in between fails this assertion.
        AssertEx.logic(null == mInst);
        mInst = new DlnaDevs();
    }

    public static void freeInstIf() {
        if (null != mInst) {
            // mInst is cleared before closeObj, so callbacks fired during teardown see haveInst()
            // as false.
            DlnaDevs inst = mInst;
            mInst = null;
            inst.closeObj();
        }
    }

    public static DlnaDevs getInst() {
        // Asserts that an instance exists; callers that may run after freeInstIf should check
        // haveInst first.
        AssertEx.logic(null != mInst);
        return mInst;
    }

    public static boolean haveInst() {
        return null != mInst;
    }

    /**
     * Only Ex listeners get search state events; plain listeners are skipped.
     */
    private void notifyDevSearchStat(boolean isStart) {
        LogEx.i(tag(), "hit, is start: " + isStart);
        Object[] listeners = mListeners.toArray();
        for (Object l : listeners) {
            if (l instanceof IDlnaDevsListenerEx) {
                IDlnaDevsListenerEx listener = (IDlnaDevsListenerEx) l;
                if (isStart) {
                    listener.onDevSearchStart();
                } else {
                    listener.onSimulatedDevSearchStop();
                }
            }
        }
    }

    private void onSimulatedDevSearchStop() {
        LogEx.i(tag(), "hit");

        // This holds because the handler has already taken this message off the queue, and a new
        // one is posted only when no window is open.
        AssertEx.logic(!isInSimulatedSearching());

        notifyDevSearchStat(false);

        onDevsChanged();
    }

    private String tag() {
        return LogEx.tag(this);
    }

    @Override
    public void checkDeviceOnline() {
        MultiScreen.checkDeviceOnline();
    }

    @Override
    public List<Client> devs() {
        // Read-only view of the current list object. Because onDevsChanged assigns a new list, a
        // view kept across a refresh keeps showing the old devices.
        return Collections.unmodifiableList(this.mDevs);
    }

    @Override
    public ArrayList<Client> getQuavoVexDevs() {
        // Returns null when the manager is not initialized.
        return QuavoVexManager.isInitialized() ? QuavoVexManager.getInstance().getClients() : null;
    }

    @Override
    public Client getDevByUuidIf(String uuid) {
        Client ret = null;

        Iterator<Client> iter = mDevs.iterator();
        while (iter.hasNext()) {
            Client d = iter.next();
            // The match ignores case and the first match wins; the result is null when no device
            // matches.
            if (d.getDeviceUuid().equalsIgnoreCase(uuid)) {
                ret = d;
                break;
            }
        }

        return ret;
    }

    @Override
    public boolean isInSimulatedSearching() {
        // The searching state is just a pending SIMULATED_DEV_SEARCH_STOP message, so
        // MyHandler.reset() also ends it without any notification.
        return mHandler.isPending(MyHandler.MethodType.SIMULATED_DEV_SEARCH_STOP);
    }

    public void onDevAdded(String devId) {
        // Posts to the handler so the work runs on its thread; the id travels as the first entry
        // of the message's argument array.
        mHandler.call(MyHandler.MethodType.ON_DEV_ADDED, devId);
    }

    public void onDevRemoved(String devId) {
        mHandler.call(MyHandler.MethodType.ON_DEV_REMOVED, devId);
    }

    public void onDlnaEngineStarted() {

        AssertEx.logic(DlnaEntry.getInst().isStart());
        LogEx.i(tag(), "hit");

        // search() schedules a refresh 1.5 s later, while onDevsChanged here publishes the list at
        // once.
        search();

        onDevsChanged();
    }

    @Override
    public void onNFCDevNotBind(boolean needsBind, String deviceId) {
        LogEx.i(tag(), "hit");
        // Only one NFC listener is kept: setNFCListener replaces it, and null turns these events
        // off.
        if (null != mNFCListener) {
            mNFCListener.onDevNotBind(needsBind, deviceId);
        }
    }

    @Override
    public void onNFCDevNotOnline(String deviceId) {
        LogEx.i(tag(), "hit");
        if (null != mNFCListener) {
            mNFCListener.onDevNotOnline(deviceId);
        }
    }

    @Override
    public void onNFCDevSelected(Client d, String deviceId) {
        LogEx.i(tag(), "hit");
        if (null != mNFCListener) {
            mNFCListener.onDevSelected(d, deviceId);
        }
    }

    @Override
    public void registerListener(IDlnaDevsListener listener) {
        AssertEx.logic(null != listener);
        // Registering the same listener twice fails this assertion.
        AssertEx.logic("duplicated register", !mListeners.contains(listener));
        mListeners.add(listener);

        // A new listener is brought up to date: Ex listeners receive onDevAdded for each current
        // device, every listener gets onDevsChanged, and Ex listeners also get onDevSearchStart
        // while a search window is open.
        boolean isEx = listener instanceof IDlnaDevsListenerEx;
        if (isEx) {
            for (Client d : mDevs) {
                ((IDlnaDevsListenerEx) listener).onDevAdded(d);
            }
        }

        listener.onDevsChanged();

        if (isInSimulatedSearching() && isEx) {
            ((IDlnaDevsListenerEx) listener).onDevSearchStart();
        }
    }

    @Override
    public boolean searchQuavoVexDev(String bindCode) {
        // Returns false when the manager is not initialized; otherwise returns the manager's
        // applyBind result.
        return QuavoVexManager.isInitialized() ? QuavoVexManager.getInstance().applyBind(bindCode) : false;
    }

    @Override
    public void searchDevDesUrl(DlnaDiscoverSource dds, List<String> devDesUrlList) {
        AssertEx.logic(dds != null);
        AssertEx.logic(devDesUrlList != null);

        LogEx.i(tag(), "source: " + dds + ", enabled: " + dds.isEnabled()
                + ", urls: " + JSON.toJSONString(devDesUrlList));

        // Each URL becomes a JSON string inside the array, so "u1","u2" give
        // {"result":["{\"desUrl\":\"u1\"}","{\"desUrl\":\"u2\"}"]}. Reusing one object works
        // because its text is captured on each pass.
        List<String> resultArray = new LinkedList<String>();
        JSONObject resultItemObj = new JSONObject();
        for (String url : devDesUrlList) {
            resultItemObj.put("desUrl", url);
            resultArray.add(resultItemObj.toString());
        }

        JSONObject resultRoot = new JSONObject();
        resultRoot.put("result", resultArray);

        // The payload is built even for a disabled source, but it is only sent when the source is
        // enabled, with the enum ordinal as the source id.
        if (dds.isEnabled()) {
            MultiScreen.downloadDeviceDesUrls(dds.ordinal(), resultRoot.toJSONString());
        }
    }

    @Override
    public void searchSSDP() {
        // A plain MultiScreen search, with none of search()'s checks, refresh or search window.
        MultiScreen.search();
    }

    @Override
    public void setNFCListener(IDlnaDevSelectedListener listener) {
        mNFCListener = listener;

    }

    @Override
    public void unregisterListenerIf(IDlnaDevsListener listener) {
        AssertEx.logic(listener != null);
        // Removing a listener that was never registered is allowed and does nothing.
        mListeners.remove(listener);
    }

    /**
     * Runs DlnaDevs' deferred work on its Looper thread. Each MethodType's ordinal becomes the
     * message's what, and the arguments travel as an Object[] in obj.
     */
    public static class MyHandler extends Handler {

        private DlnaDevs mThis;

        public enum MethodType {
            ON_DEV_ADDED,
            ON_DEV_REMOVED,
            SIMULATED_DEV_SEARCH_STOP,
            DELAY_SEARCH,
            ON_DEV_UPDATE
        }

        public MyHandler(DlnaDevs thiz) {
            AssertEx.logic(thiz != null);

            mThis = thiz;
        }

        public void call(MethodType type, Object... argv) {
            sendMessage(obtainMessage(type.ordinal(), argv));
        }

        public void delayCall(MethodType type, int delay, Object... argv) {
            sendMessageDelayed(obtainMessage(type.ordinal(), argv), delay);
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);

            // Relies on what being a MethodType ordinal, as call and delayCall set it.
            MethodType type = MethodType.values()[msg.what];
            Object[] args = (Object[]) msg.obj;

            if (MethodType.ON_DEV_ADDED == type) {
                // Add and remove messages must carry the device id as their first argument.
                mThis.onDevAdded_mthread((String) args[0]);

            } else if (MethodType.ON_DEV_REMOVED == type) {
                mThis.onDevRemoved_mthread((String) args[0]);

            } else if (MethodType.SIMULATED_DEV_SEARCH_STOP == type) {
                mThis.onSimulatedDevSearchStop();
            } else if (MethodType.DELAY_SEARCH == type) {
                mThis.search();
            } else if (MethodType.ON_DEV_UPDATE == type) {
                mThis.onDevsChanged();
            }
        }

        /**
         * True while any message of this type is queued, whether delayed or not.
         */
        public boolean isPending(MethodType type) {
            return hasMessages(type.ordinal());
        }

        /**
         * Drops every queued message of all five types, including a pending end of the search
         * window and any scheduled refresh or search.
         */
        public void reset() {
            for (MethodType t : MethodType.values()) {
                removeMessages(t.ordinal());
            }
        }
    }
}
