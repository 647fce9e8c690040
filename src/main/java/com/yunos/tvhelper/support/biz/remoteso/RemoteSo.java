/*
 * Waits for a named native library to become loadable and tells one listener when it is. start
 * checks for the library file under the app's files directory in a nativeLib folder tied to the
 * app version, then tries to load it. A posted step then either notifies at once, if the load
 * worked, or records a start event and registers a local broadcast receiver for the install
 * broadcast. Each matching broadcast checks again and reports the result and elapsed time. On
 * success, notifyResult clears state, calls stop, then calls the listener. A new start is allowed
 * only after stop or notification.
 */
package com.yunos.tvhelper.support.biz.remoteso;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.PropUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.TimeUtil.ElapsedTick;
import com.yunos.lego.LegoApp;
import com.yunos.tvhelper.support.api.RemoteSoPublic.IOnRemoteSoInstalledListener;
import com.yunos.tvhelper.support.api.RemoteSoPublic.IRemoteSo;
import com.yunos.tvhelper.support.api.SupportApiBu;

import java.io.File;
import java.util.Properties;

public class RemoteSo implements IRemoteSo {

    private static final String ON_INSTALLED_BROADCAST = "com.taobao.lego.nativelib.ON_INSTALLED_BROADCAST";
    /**
     * Started when waiting begins. Each install broadcast reports the milliseconds elapsed since
     * then.
     */
    private ElapsedTick mElapsedTick = new ElapsedTick();
    private CheckSoResult mCheckSoResult;
    private String mName;
    private IOnRemoteSoInstalledListener mListener;

    /**
     * Posted rather than run inside start, so the listener is never called from within start
     * itself.
     */
    private Runnable mPostStartRunnable = new Runnable() {
        @Override
        public void run() {
            if (CheckSoResult.SUCC == mCheckSoResult) {
                LogEx.i(tag(), "so already existed");
                notifyResult();
            } else {
                LogEx.i(tag(), "waiting so download");
                SupportApiBu.api().ut().commitEvt("tp_remoteso_start",
                        PropUtil.get(new Properties(), "so_name", mName, "check_so_result", mCheckSoResult.name()));
                mElapsedTick.start();
                LocalBroadcastManager.getInstance(LegoApp.ctx()).registerReceiver(
                        mBroadcastReceiver,
                        new IntentFilter(ON_INSTALLED_BROADCAST));
            }
        }
    };

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase(ON_INSTALLED_BROADCAST)) {
                String libName = intent.getStringExtra("lib_name");
                // This is a substring match. For example, mName "foo" accepts a lib_name of
                // "libfoo".
                if (StrUtil.isValidStr(libName) && libName.contains(mName)) {
                    // If this check still fails, the receiver stays registered and waits for later
                    // broadcasts.
                    mCheckSoResult = checkSo();
                    SupportApiBu.api().ut().commitEvt("tp_remoteso_result",
                            PropUtil.get(new Properties(),
                                    "so_name", mName,
                                    "check_so_result", mCheckSoResult.name(),
                                    "time_cost", String.valueOf(mElapsedTick.elapsedMilliseconds())));

                    if (mCheckSoResult != CheckSoResult.SUCC) {
                        LogEx.e(tag(), "so still not available");
                    } else {
                        notifyResult();
                    }
                } else {
                    LogEx.w(tag(), "not expected lib_name: " + libName);
                }
            }
        }
    };

    /**
     * The do/while(false) lets each failed step break out with its own result. The path joins the
     * files dir, "nativeLib-" plus the version name, and System.mapLibraryName(mName), which is
     * "libfoo.so" for "foo" on Android. Catching Throwable also covers UnsatisfiedLinkError.
     */
    private CheckSoResult checkSo() {
        CheckSoResult result = CheckSoResult.NOT_EXISTED;

        do {
            final String path = LegoApp.ctx().getFilesDir() +
                    "/nativeLib-" + LegoApp.verName() +
                    "/" + System.mapLibraryName(mName);
            if (!new File(path).exists()) {
                result = CheckSoResult.NOT_EXISTED;
                break;
            }
            try {
                System.loadLibrary(mName);
            } catch (Throwable e) {
                LogEx.e(tag(), mName + ", load so failed: " + e.toString());
                result = CheckSoResult.LOAD_FAILED;
                break;
            }
            result = CheckSoResult.SUCC;
        } while (false);

        LogEx.i(tag(), "check so result: " + result);
        return result;
    }

    /**
     * The listener and name are copied and cleared before stop and the callback. A later broadcast
     * therefore cannot notify twice, and a callback that calls start again passes the
     * duplicate-call assertion.
     */
    private void notifyResult() {
        if (mListener != null) {
            final IOnRemoteSoInstalledListener listener = mListener;
            mListener = null;

            AssertEx.logic(StrUtil.isValidStr(mName));
            final String name = mName;
            mName = null;

            stop();
            listener.onRemoteSoInstalled(name);
        }
    }

    private String tag() {
        return LogEx.tag(this);
    }

    @Override
    public boolean isSoReady() {
        // Reflects the last checkSo result. stop does not reset it.
        return CheckSoResult.SUCC == mCheckSoResult;
    }

    @Override
    public void start(String name, IOnRemoteSoInstalledListener listener) {
        AssertEx.logic(StrUtil.isValidStr(name));
        AssertEx.logic(listener != null);
        LogEx.i(tag(), "hit, name: " + name + ", listener: " + listener);
        // A previous run must have ended through stop or notification, both of which null
        // mListener.
        AssertEx.logic("duplicated called", null == mListener);
        mName = name;
        mListener = listener;

        mCheckSoResult = checkSo();
        LegoApp.handler().post(mPostStartRunnable);
    }

    @Override
    public void stop() {
        LogEx.i(tag(), "hit");
        mName = null;
        mListener = null;
        LegoApp.handler().removeCallbacks(mPostStartRunnable);
        mElapsedTick.stop();
        LocalBroadcastManager.getInstance(LegoApp.ctx()).unregisterReceiver(mBroadcastReceiver);
    }

    public enum CheckSoResult {
        SUCC,
        NOT_EXISTED,
        LOAD_FAILED,
    }

}
