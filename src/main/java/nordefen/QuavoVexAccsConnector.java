/*
 * Registers a data listener with the ACCS client under a fixed service name and then starts a
 * background handler thread for message delivery. It also holds the listener list that AccsHandler
 * copies under this object's lock. registerAccs starts the thread only after registration
 * succeeds, and an AccsException skips the thread start. isAccsReady checks only whether the
 * client lookup for the config tag returns an instance.
 */
package nordefen;

import android.app.Application;
import android.os.HandlerThread;

import com.taobao.accs.ACCSClient;
import com.taobao.accs.AccsException;
import com.taobao.accs.base.AccsAbstractDataListener;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.youku.multiscreen.QuavoVexUtils;

import java.util.LinkedList;

public final class QuavoVexAccsConnector extends AccsConnectorBase {
    private static final String TAG = "QuavoVexAccsConnector";

    /**
     * Config tag that selects the ACCS client instance used by both registration and the readiness
     * check.
     */
    public final String configTag = "default";

    /**
     * Null until startThread runs; after that the null check turns repeat calls into no-ops.
     */
    public HandlerThread thread = null;

    /**
     * Guarded by this object's monitor: addListener is synchronized, and AccsHandler copies the
     * list while holding the same lock.
     */
    public final LinkedList<AccsConnectorBase.AccsMessageListener> listeners = new LinkedList();

    static {
        "1".equals(QuavoVexUtils.getSystemProperty("debug.p2p.accs", "0"));
    }

    public final class AccsDataListener extends AccsAbstractDataListener {
        AccsDataListener() {
        }
    }

    public void registerAccs(Application application) {
        try {
            application.getApplicationContext();
            AccsDataListener dataListener = new AccsDataListener();
            // A failure here throws AccsException, so the log line and startThread below are
            // skipped.
            ACCSClient.getAccsClient(this.configTag).registerDataListener("ottcloudcast_v2", dataListener);
            LogEx.i(TAG, "AccsSignalConnector, registerDataListener, mConfigTag:" + this.configTag);
            startThread();
        } catch (AccsException e) {
            e.printStackTrace();
        }
    }

    public void startThread() {
        if (this.thread == null) {
            this.thread = new HandlerThread("quavovex_accs_thread");
            this.thread.start();
            new AccsHandler(this, this.thread.getLooper());
        }
    }

    /**
     * Adds each listener at most once, and null is ignored; the contains check uses equals, so the
     * same manager added twice stays a single entry.
     */
    public synchronized void addListener(QuavoVexMtopManager listener) {
        if (listener != null) {
            if (!this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }
        }
    }

    public boolean isAccsReady() {
        boolean ready;
        try {
            // Either a null client or an AccsException from the lookup yields false.
            if (ACCSClient.getAccsClient(this.configTag) != null) {
                ready = true;
            } else {
                ready = false;
            }
        } catch (AccsException e) {
            ready = false;
        }
        LogEx.i(TAG, "check accs is ready:" + ready);
        return ready;
    }
}
