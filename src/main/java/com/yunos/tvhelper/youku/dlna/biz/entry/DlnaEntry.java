/*
 * Starts and stops the MultiScreen UPnP engine as connectivity changes: a Wi-Fi event schedules an
 * engine start on a dedicated HandlerThread one second later, and any other connectivity type
 * queues an immediate stop. The worker thread runs MultiScreen.init and release, then posts
 * mOnEngineStarted through LegoApp.handler(), which records the started state and tells DlnaDevs.
 * Each side keeps its own flag, so the main-thread code and the worker never write the same field.
 * createInst must run before getInst, and freeInstIf unregisters the listener, queues a stop and
 * quits the thread.
 */
package com.yunos.tvhelper.youku.dlna.biz.entry;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr.ConnectivityType;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr.IConnectivityListener;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ThreadUtil;
import com.youku.multiscreen.MultiScreen;
import com.yunos.lego.LegoApp;
import com.yunos.tvhelper.support.api.NetUtils;
import com.yunos.tvhelper.youku.dlna.biz.devs.DlnaDevs;

public class DlnaEntry {

    private static DlnaEntry mInst;
    /**
     * Delay in milliseconds before a start runs. Because startUpnp cancels any pending start,
     * several Wi-Fi events within this window lead to a single start.
     */
    private static final int DELAY_DURATION = 1000;
    private HandlerThread mHandlerThread = new HandlerThread(DlnaEntry.class.getName());
    private MyHandler mWorkerThreadHandler;
    private IConnectivityListener mConnListener = new IConnectivityListener() {
        public void onConnectivityChanged(ConnectivityType ct) {
            LogEx.i(tag(), "conn type: " + ct + ", caller: " + LogEx.getCaller());
            // Only Wi-Fi starts the engine; every other type, including the NONE that closeObj
            // sends, stops it.
            if (ConnectivityType.WIFI == ct) {
                startUpnp();
            } else {
                stopUpnpIf();
            }
        }
    };
    /**
     * Main-side view: set only once mOnEngineStarted has accepted a start. startUpnp and
     * stopUpnpIf clear it.
     */
    private boolean mIsStart_mainThread;
    /**
     * Worker-side view: true from a MultiScreen.init call until the next release, so init is not
     * repeated.
     */
    private boolean mIsStart_workThread;

    /**
     * Ignores the report if a start was already reported or the network is unavailable. As a
     * result, DlnaDevs hears onDlnaEngineStarted at most once until a flag reset.
     */
    private Runnable mOnEngineStarted = new Runnable() {
        public void run() {
            if (mIsStart_mainThread) {
                LogEx.w(tag(), "already start");
                return;
            }
            if (!NetUtils.isConnExAvailable()) {
                LogEx.w(tag(), "entry not start");
                return;
            }
            LogEx.i(tag(), "engine started");
            mIsStart_mainThread = true;
            DlnaDevs.getInst().onDlnaEngineStarted();
        }
    };

    public static class MyHandler extends Handler {

        private DlnaEntry mThis;

        public MyHandler(DlnaEntry aThis) {
            super(aThis.mHandlerThread.getLooper());
            mThis = aThis;
        }

        public enum MethodType {
            START_UPNP_ENGINE,
            STOP_UPNP_ENGINE,
        }

        public void cancelCallIf(MethodType mt) {
            removeMessages(mt.ordinal());
        }

        public void delayCall(MethodType mt, int delayDuration, Object... args) {
            sendMessageDelayed(obtainMessage(mt.ordinal(), args), delayDuration);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MethodType mt = MethodType.values()[msg.what];
            LogEx.i(mThis.tag(), "message: " + mt);
            if (MethodType.START_UPNP_ENGINE == mt) {
                mThis.startUpnpEngine();
            } else if (MethodType.STOP_UPNP_ENGINE == mt) {
                mThis.stopUpnpEngineIf();
            }
        }
    }

    /**
     * The thread must be started before MyHandler is built, because the handler takes the thread's
     * looper.
     */
    private DlnaEntry() {
        LogEx.i(tag(), "hit");
        mHandlerThread.start();
        mWorkerThreadHandler = new MyHandler(this);
        ConnectivityMgr.getInst().registerConnectivityListener(mConnListener);
    }

    private void closeObj() {
        LogEx.i(tag(), "hit");
        ConnectivityMgr.getInst().unregisterConnectivityListenerIf(mConnListener);
        // Feeding NONE directly runs stopUpnpIf, which cancels a pending start and queues a
        // release before the thread quits. It must therefore be called on the main thread.
        mConnListener.onConnectivityChanged(ConnectivityType.NONE);
        mWorkerThreadHandler = null;
        // quitSafely() lets messages already due run first, so the STOP queued just above still runs.
        mHandlerThread.quitSafely();
    }

    public static void createInst() {
        AssertEx.logic(null == mInst);
        mInst = new DlnaEntry();
    }

    public static void freeInstIf() {
        DlnaEntry inst = mInst;
        if (null != inst) {
            mInst = null;
            inst.closeObj();
        }
    }

    public static DlnaEntry getInst() {
        AssertEx.logic(null != mInst);
        return mInst;
    }

    public static boolean haveInst() {
        return null != mInst;
    }

    private void startUpnp() {
        AssertEx.logic(ThreadUtil.isMainThread());
        LogEx.i(tag(), "hit, is start: " + mIsStart_mainThread);
        // The flag is cleared so an earlier report does not stay visible while the new start
        // waits. Cancelling first keeps only one START queued.
        mIsStart_mainThread = false;
        mWorkerThreadHandler.cancelCallIf(MyHandler.MethodType.START_UPNP_ENGINE);
        mWorkerThreadHandler.delayCall(MyHandler.MethodType.START_UPNP_ENGINE, DELAY_DURATION);
    }

    private void startUpnpEngine() {
        AssertEx.logic(!ThreadUtil.isMainThread());
        LogEx.i(tag(), "hit, is start: " + mIsStart_workThread);
        if (mIsStart_workThread) {
            // If the engine is already initialized, init is skipped and only the report is
            // re-posted, so a repeated Wi-Fi event is reported again.
            LegoApp.handler().post(mOnEngineStarted);
            return;
        }
        // The current gateway is passed to MultiScreen before init. The init result is only
        // logged, and the start is reported whatever its value.
        MultiScreen.setGatewayIp(ConnectivityMgr.getInst().getGatewayIpOfCurrentConnectivity());
        long t0 = System.currentTimeMillis();
        int init = MultiScreen.init();
        LogEx.i(tag(), "init result: " + init + ", time cost: " + (System.currentTimeMillis() - t0));
        LegoApp.handler().post(mOnEngineStarted);
        mIsStart_workThread = true;
    }

    private void stopUpnpEngineIf() {
        AssertEx.logic(!ThreadUtil.isMainThread());
        LogEx.i(tag(), "hit, is start: " + mIsStart_workThread);
        if (!mIsStart_workThread) {
            return;
        }
        mIsStart_workThread = false;
        // Drops a start report still queued on the main looper, so a stop is not followed by an
        // outdated start report.
        LegoApp.handler().removeCallbacks(mOnEngineStarted);
        long t0 = System.currentTimeMillis();
        int release = MultiScreen.release();
        LogEx.i(tag(), "release result: " + release + ", time cost: " + (System.currentTimeMillis() - t0));
    }

    private void stopUpnpIf() {
        AssertEx.logic(ThreadUtil.isMainThread());
        LogEx.i(tag(), "hit, is start: " + mIsStart_mainThread);
        mIsStart_mainThread = false;
        LegoApp.handler().removeCallbacks(mOnEngineStarted);
        // Both pending calls are cleared before a zero-delay STOP is queued. This means an earlier
        // delayed START cannot run after it, and only one STOP waits.
        mWorkerThreadHandler.cancelCallIf(MyHandler.MethodType.START_UPNP_ENGINE);
        mWorkerThreadHandler.cancelCallIf(MyHandler.MethodType.STOP_UPNP_ENGINE);
        mWorkerThreadHandler.delayCall(MyHandler.MethodType.STOP_UPNP_ENGINE, 0);
    }

    private String tag() {
        return LogEx.tag(this);
    }

    public boolean isStart() {
        AssertEx.logic(ThreadUtil.isMainThread());
        return mIsStart_mainThread;
    }

    public void restartUpnp() {
        // Calls from other threads are ignored, since both steps assert the main thread.
        if (!ThreadUtil.isMainThread()) return;

        stopUpnpIf();
        startUpnp();
    }
}
