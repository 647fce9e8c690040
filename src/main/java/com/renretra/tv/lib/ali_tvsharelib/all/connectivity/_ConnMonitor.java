/*
 * Tracks which connectivity type the device is using and tells registered listeners when it
 * changes. A connectivity broadcast queues a CONN_EVT message on a private HandlerThread; the
 * worker probes each type for a CONNECTED network and its network interface, then posts the result
 * to the main handler. There onConnectivityChanged stores the type and interface string and
 * notifies listeners, remembering per listener the last type delivered so repeats are dropped.
 * createInst must run before anything else, and every listener must be unregistered before
 * freeInstIf.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;

import java.net.NetworkInterface;
import java.util.HashMap;
import java.util.LinkedList;

public class _ConnMonitor {
    private static _ConnMonitor mInst;
    /**
     * Registration order; connect events reach listeners front to back and NONE back to front, so
     * the last registered hears of a disconnect first.
     */
    private final LinkedList<ConnectivityMgr.IConnectivityListener> mConnListeners = new LinkedList<>();
    /**
     * Last type delivered to each listener; a listener with no entry has not been notified yet, so
     * its first notification of any type, NONE included, is delivered.
     */
    private final HashMap<ConnectivityMgr.IConnectivityListener, ConnectivityMgr.ConnectivityType> mConnListenerTypes = new HashMap<>();
    /**
     * Null until the first worker result arrives; getCurrentConnectivity reports NONE in that
     * case.
     */
    private ConnectivityMgr.ConnectivityType mConnType;
    private final BroadcastReceiver mConnectivityBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogEx.d(_ConnMonitor.this.tag(), "receive action: " + action);
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(action)) {
                // Dropping a still-queued CONN_EVT before sending a new one coalesces a burst of
                // broadcasts into one probe; a probe already running is not interrupted.
                _ConnMonitor.this.mWorkerThreadHandler.cancelCallIf(ConnEvtHandler.MethodType.CONN_EVT);
                _ConnMonitor.this.mWorkerThreadHandler.call(ConnEvtHandler.MethodType.CONN_EVT);
            }
        }
    };
    /**
     * Interface string for the current connection, empty when none was found; together with
     * mConnType it tells a reconnect on the same interface from a switch.
     */
    private String mNiInfo;
    private final HandlerThread mHandlerThread = new HandlerThread(_ConnMonitor.class.getName());
    private ConnEvtHandler mWorkerThreadHandler;

    private _ConnMonitor() {
    }

    public static void createInst() {
        AssertEx.logic(mInst == null);
        // mInst is set before init because the ConnEvtHandler constructor reaches the looper
        // through getInst().
        mInst = new _ConnMonitor();
        getInst().init();
    }

    public static _ConnMonitor getInst() {
        AssertEx.logic(mInst != null);
        return mInst;
    }

    public static boolean haveInst() {
        return mInst != null;
    }

    public static void freeInstIf() {
        if (mInst != null) {
            _ConnMonitor inst = mInst;
            mInst = null;
            inst.closeObj();
        }
    }

    private void init() {
        LogEx.i(tag(), "hit");
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        try {
            SharelibCtx.ctx().registerReceiver(this.mConnectivityBroadcastReceiver, filter);
        } catch (SecurityException ex) {
            // Init continues without the receiver; since only onReceive queues CONN_EVT, the type
            // would then stay unknown and read as NONE.
            LogEx.w(tag(), "SecurityException: " + ex.toString());
        }
        // The thread must be started before the handler is built, as HandlerThread.getLooper
        // returns null for a thread that has not started.
        this.mHandlerThread.start();
        this.mWorkerThreadHandler = new ConnEvtHandler();
    }

    private void closeObj() {
        LogEx.i(tag(), "hit");
        AssertEx.checkEmptyArr(this.mConnListeners.toArray(), "connectivity listener");
        AssertEx.logic(this.mConnListenerTypes.isEmpty());
        // The receiver goes first so no broadcast can reach onReceive once mWorkerThreadHandler is
        // null.
        SharelibCtx.ctx().unregisterReceiver(this.mConnectivityBroadcastReceiver);
        this.mWorkerThreadHandler = null;
        this.mHandlerThread.quit();
    }

    private String tag() {
        return LogEx.tag("_ConnMonitor", this);
    }

    public ConnectivityMgr.ConnectivityType getCurrentConnectivity() {
        if (this.mConnType == null) {
            return ConnectivityMgr.ConnectivityType.NONE;
        }
        return this.mConnType;
    }

    public void registerListener(ConnectivityMgr.IConnectivityListener listener) {
        AssertEx.logic(listener != null);
        AssertEx.logic("duplicated register", !this.mConnListeners.contains(listener) && !this.mConnListenerTypes.containsKey(listener));
        this.mConnListeners.add(listener);
        // Only a known, connected type is replayed at once; a listener registered while the type
        // is NONE or unknown gets no call now and no map entry.
        if (this.mConnType != null && this.mConnType != ConnectivityMgr.ConnectivityType.NONE) {
            this.mConnListenerTypes.put(listener, this.mConnType);
            listener.onConnectivityChanged(this.mConnType);
        }
    }

    public void unregisterListenerIf(ConnectivityMgr.IConnectivityListener listener) {
        AssertEx.logic(listener != null);
        this.mConnListenerTypes.remove(listener);
        this.mConnListeners.remove(listener);
    }

    /**
     * Carries one worker result to the main thread; run goes through getInst(), so the instance
     * must still exist when it executes.
     */
    public static class ConnInfoRunnable implements Runnable {
        private final ConnectivityMgr.ConnectivityType mConnType;
        private final String mNiInfo;

        public ConnInfoRunnable(ConnectivityMgr.ConnectivityType type, String ni) {
            AssertEx.logic(type != null);
            this.mConnType = type;
            this.mNiInfo = ni;
        }

        public void run() {
            _ConnMonitor.getInst().onConnectivityChanged(this.mConnType, this.mNiInfo);
        }
    }

    private void onConnectivityChanged(ConnectivityMgr.ConnectivityType type, String niInfo) {
        AssertEx.logic(type != null);
        ConnectivityMgr.ConnectivityType oldType = this.mConnType;
        String oldNiInfo = this.mNiInfo;
        this.mConnType = type;
        this.mNiInfo = niInfo;
        LogEx.i(tag(), "previous connectivity type: " + oldType + "(" + oldNiInfo + "), current: " + this.mConnType + "(" + this.mNiInfo + ")");
        // switching directly between two different connections: listeners first see NONE
        if (!(oldType == null || ConnectivityMgr.ConnectivityType.NONE == oldType || ConnectivityMgr.ConnectivityType.NONE == this.mConnType || (this.mConnType == oldType && this.mNiInfo.equalsIgnoreCase(oldNiInfo)))) {
            LogEx.i(tag(), "force a none notify");
            notifyConnectivityChanged(ConnectivityMgr.ConnectivityType.NONE);
        }
        notifyConnectivityChanged(this.mConnType);
    }

    private void notifyConnectivityChanged(ConnectivityMgr.ConnectivityType type) {
        AssertEx.logic(type != null);
        LogEx.i(tag(), "notify: " + type);
        // Iterating a snapshot lets a listener unregister itself during its callback without
        // disturbing the loop.
        Object[] listeners = this.mConnListeners.toArray();
        if (type != ConnectivityMgr.ConnectivityType.NONE) {
            for (int i = 0; i < listeners.length; i++) {
                notifyPerListener((ConnectivityMgr.IConnectivityListener) listeners[i], type);
            }
            return;
        }
        // disconnection is notified in reverse registration order
        for (int i = listeners.length - 1; i >= 0; i--) {
            notifyPerListener((ConnectivityMgr.IConnectivityListener) listeners[i], type);
        }
    }

    private void notifyPerListener(ConnectivityMgr.IConnectivityListener listener, ConnectivityMgr.ConnectivityType type) {
        AssertEx.logic(listener != null);
        AssertEx.logic(type != null);
        // A repeat is skipped: a listener already given type X gets nothing when X is sent again,
        // as on a reconnect to the same type and interface.
        if (this.mConnListenerTypes.get(listener) != type) {
            this.mConnListenerTypes.put(listener, type);
            listener.onConnectivityChanged(type);
        }
    }

    public static class ConnEvtHandler extends Handler {

        public enum MethodType {
            CONN_EVT
        }

        public ConnEvtHandler() {
            super(_ConnMonitor.getInst().mHandlerThread.getLooper());
        }

        public void call(MethodType type) {
            // The message's what is the enum ordinal, mapped back to the enum in handleMessage.
            sendMessage(obtainMessage(type.ordinal()));
        }

        public void cancelCallIf(MethodType type) {
            removeMessages(type.ordinal());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MethodType type = MethodType.values()[msg.what];
            if (MethodType.CONN_EVT == type) {
                handleConnEvt();
                return;
            }
            AssertEx.logic(false);
        }

        private void handleConnEvt() {
            ConnectivityMgr.ConnectivityType determined = determineConnectivity();
            NetworkInterface ni;
            String niInfo;
            // The interface is looked up only for a connected type; NONE or no matching interface
            // with an IPv4 address gives an empty string.
            if (ConnectivityMgr.ConnectivityType.NONE != determined && (ni = _ConnProp.getNetworkInterface(determined)) != null) {
                niInfo = ni.toString();
            } else {
                niInfo = "";
            }
            LogEx.i(_ConnMonitor.getInst().tag(), "current connectivity info: " + determined + "(" + niInfo + ")");
            // Posting hands the result to the main thread, where the monitor state and listener
            // calls live; the worker itself changes none of them.
            SharelibCtx.mainHandler().post(new ConnInfoRunnable(determined, niInfo));
        }

        private ConnectivityMgr.ConnectivityType determineConnectivity() {
            ConnectivityMgr.ConnectivityType[] types = ConnectivityMgr.ConnectivityType.values();
            boolean found = false;
            // Probing starts at the second declared type and goes in declaration order; the first
            // CONNECTED one wins, so if the types at indexes 1 and 2 are both connected, index 1
            // is returned, and none connected gives NONE.
            int i = 1;
            while (true) {
                if (i < types.length) {
                    NetworkInfo connInfo = null;
                    try {
                        connInfo = SharelibCtx.connMgr().getNetworkInfo(types[i].param().mSdkVal);
                    } catch (RuntimeException ex) {
                        LogEx.e(_ConnMonitor.getInst().tag(), "conn: " + types[i] + ", failed to getNetworkInfo: " + ex);
                        ex.printStackTrace();
                    }
                    if (connInfo == null) {
                        LogEx.d(_ConnMonitor.getInst().tag(), "conn: " + types[i] + ", null getNetworkInfo");
                    } else {
                        NetworkInfo.State stat = connInfo.getState();
                        if (stat != NetworkInfo.State.CONNECTED) {
                            LogEx.d(_ConnMonitor.getInst().tag(), "conn: " + types[i] + ", not connected, stat: " + stat);
                        } else {
                            LogEx.i(_ConnMonitor.getInst().tag(), "found conn: " + types[i]);
                            found = true;
                        }
                    }
                    if (found) {
                        break;
                    }
                    i++;
                } else {
                    break;
                }
            }
            if (found) {
                return types[i];
            }
            return ConnectivityMgr.ConnectivityType.NONE;
        }
    }
}
