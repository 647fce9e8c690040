/*
 * Runs a cloud-cast session over Mtop requests. applyBind parses bind JSON into params, then
 * starts an info poll loop and a device retry countdown. Both run as self-rescheduling messages on
 * CastHandler, which reads and writes the manager's counters, isPaused and callback. Each poll
 * serializes params into a GetInfoReq, and sendToDevice pushes the same params in a PushMsgReq.
 * When the countdown ends, the status listener's outer manager is told through devUpdateCallback.
 * start restarts polling; stop and closeObj drop queued messages.
 */
package quavovex;

import android.os.Handler;
import android.os.Message;

import analytics.MsgCodes;

import com.alibaba.fastjson.JSON;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.JsonUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogExDef;
import com.youku.multiscreen.ActionListenerImpl;
import com.youku.multiscreen.CastPayload;
import com.youku.multiscreen.Client;
import com.youku.multiscreen.QuavoVexManager;
import com.youku.multiscreen.QuavoVexProtocol;
import com.youku.multiscreen.DeviceListenerImpl;
import com.youku.multiscreen.SearchListenerImpl;
import com.youku.multiscreen.StatusListenerImpl;
import com.youku.multiscreen.callback.CloudCastDevUpdateCallback;
import com.yunos.tvhelper.support.api.MtopPublic;
import com.yunos.tvhelper.support.api.SupportApiBu;

public final class QuavoVexMtopManager implements QuavoVexProtocol {

    public static volatile QuavoVexMtopManager sInstance;

    public QuavoVexMtopManager() {
        // nothing
    }

    @Override
    public void start() {
        // Resets only the poll budget; remainingRetries keeps its value. Removing a queued
        // GET_INFO_MSG first keeps a single poll chain, and the zero delay runs the first poll on
        // the handler's next loop.
        remainingPolls = 10;
        handler.removeMessages(GET_INFO_MSG);
        handler.sendMessageDelayed(handler.obtainMessage(GET_INFO_MSG, new Object[0]), 0);
        LogEx.d("QuavoVexMtopManager", "start.");
    }

    @Override
    public void stop() {
        // Removes queued messages for the codes MsgCodes.values(2) yields; remainingPolls and
        // remainingRetries keep their values.
        for (int code : MsgCodes.values(2)) {
            handler.removeMessages(MsgCodes.ordinal(code));
        }
        LogEx.d("QuavoVexMtopManager", "stop.");
    }

    @Override
    public void closeObj() {
        // Same message removal as stop, logged at info level; params and callback stay set.
        for (int code : MsgCodes.values(2)) {
            handler.removeMessages(MsgCodes.ordinal(code));
        }
        LogEx.i("QuavoVexMtopManager", "hit");
    }

    @Override
    public void sendToDevice(Client dev, CastPayload data) {
        // Nothing is sent before applyBind has set params, and only SequencedObj payloads trigger
        // a push; the request body is the JSON of params, not of data.
        if (null != params) {
            if (data instanceof SequencedObj) {
                data.toString();

                System.currentTimeMillis();

                PushMsgReq req = new PushMsgReq();
                req.bizParam = JSON.toJSONString(params);
                LogEx.d("QuavoVexMtopManager", "req.bizParam :" + req.bizParam);

                // PushMsgListener casts the reply to PushMsgResp, matching the class passed here.
                SupportApiBu.api().mtop().cancelReqIf(pushListener);
                SupportApiBu.api().mtop().sendReq(req, PushMsgResp.class, pushListener);
            }
        }
    }

    @Override
    public void addStatusListener(StatusListenerImpl listener) {
        // Keeps only the latest listener; CastHandler later casts it back to StatusListenerImpl to
        // reach its outer manager.
        callback = listener;
    }

    @Override
    public void addDeviceListener(DeviceListenerImpl listener) {
    }

    @Override
    public void addActionListener(ActionListenerImpl listener) {
    }

    @Override
    public void addSearchListener(SearchListenerImpl listener) {
    }

    @Override
    public boolean applyBind(String bindData) {
        boolean result = false;

        // params is replaced on every call, so bind data that parses to null clears an earlier
        // binding, and later polls and pushes then send nothing.
        params = JsonUtil.safeParseObject(bindData, QuavoVexParams.class);
        // check params is valid or not
        if (null != params) {
            if (params.isEmptyInfo()) {
                remainingPolls = 10;
                // Worked count: remainingPolls goes from 10 to 9 here, and the GET_INFO_MSG chain
                // queued below uses the other nine, ten requests in all. The GET_DEVICE countdown
                // starts one second later with ten retries.
                pollQuavoVexInfo();

                remainingRetries = 10;
                handler.removeMessages(GET_DEVICE);
                handler.sendMessageDelayed(handler.obtainMessage(GET_DEVICE, new Object[0]), 1000);
                handler.removeMessages(GET_INFO_MSG);
                handler.sendMessageDelayed(handler.obtainMessage(GET_INFO_MSG, new Object[0]), 0);
                result = true;
            }
        }

        return result;
    }

    @Override
    public void search() {
        // nothing
    }

    public QuavoVexParams params = null;

    public boolean isPaused = false;

    /**
     * Sends one GetInfoReq when params is set, and spends one poll either way. Trace from 10:
     * calls one to nine return true (9 down to 1), and the tenth leaves 0 and returns false, which
     * ends the handler chain.
     */
    public boolean pollQuavoVexInfo() {
        if (null != params) {
            System.currentTimeMillis();
            GetInfoReq req = new GetInfoReq();
            req.bizParam = JSON.toJSONString(params);
            LogEx.d("QuavoVexMtopManager", "req.bizParam :" + req.bizParam);

            // Once device retries are used up, requests tied to getInfoListener are passed to
            // cancelReqIf before the new one goes out.
            if (remainingRetries <= 0)
                SupportApiBu.api().mtop().cancelReqIf(getInfoListener);
            SupportApiBu.api().mtop().sendReq(req, GetInfoResp.class, getInfoListener);
        }

        remainingPolls--;

        return remainingPolls > 0;
    }

    /**
     * 控制重试逻辑
     */
    public int remainingRetries = 5;
    /**
     * Spent once per pollQuavoVexInfo call; start and applyBind reset it to 10. remainingRetries
     * starts at 5 until applyBind sets it to 10.
     */
    public int remainingPolls = 10;

    /**
     * handler message codes
     */
    private static final int GET_INFO_MSG = 0, GET_DEVICE = 1;

    /**
     * The no-argument Handler constructor binds to the constructing thread's Looper, so the
     * manager must be built on a thread that has one, and every step below runs there.
     */
    public final CastHandler handler = new CastHandler(this);

    public static final class CastHandler extends Handler {

        public final QuavoVexMtopManager manager;

        public CastHandler(QuavoVexMtopManager manager) {
            AssertEx.logic(manager != null);
            this.manager = manager;
        }

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // values() maps each message code to a 1-based id
            switch (MsgCodes.values(2)[msg.what]) {
            case 1:
                // Info poll. Queued copies are removed before rescheduling so only one poll stays
                // pending. The delay is the configured interval in seconds times 1000, with a
                // floor of 1000 ms: an interval of 0 gives 1000 ms, and 5 gives 5000 ms.
                boolean keepPolling = manager.pollQuavoVexInfo();
                removeMessages(GET_INFO_MSG);
                if (keepPolling) {
                    int delayMs = SupportApiBu.api().orange().multiscreen().quavovex_get_info_interval * 1000;
                    if (delayMs < 1000)
                        delayMs = 1000;
                    sendMessageDelayed(obtainMessage(GET_INFO_MSG, new Object[0]), delayMs);
                }
                break;

            case 2:
                // Device countdown: while retries remain, one is spent and, unless paused, the
                // step repeats after one second; when paused, the spent retry falls through and
                // notifies at once. Trace from 10: firings one to ten each spend one, and firing
                // eleven finds 0 and notifies, about 11 s after applyBind.
                if (manager.remainingRetries > 0) {
                    manager.remainingRetries--;
                    if (!manager.isPaused) {
                        manager.handler.removeMessages(GET_DEVICE);
                        manager.handler.sendMessageDelayed(manager.handler.obtainMessage(GET_DEVICE, new Object[0]), 1000);
                        break;
                    }
                }

                // Notifies only if a status listener was added and its outer manager has a
                // devUpdateCallback; the cast assumes callback holds a StatusListenerImpl.
                final ProtocolStatusListener cb = manager.callback;
                if (null != cb) {
                    final QuavoVexManager oc = ((StatusListenerImpl) cb).outer;
                    final CloudCastDevUpdateCallback devUpdateCallback = oc.devUpdateCallback;
                    if (null != devUpdateCallback) {
                        devUpdateCallback.onUpdateQuavoVexDev();
                    }
                }
                break;

            default:
                break;
            }
        }
    }

    public ProtocolStatusListener callback = null;

    public final PushMsgListener pushListener = new PushMsgListener();

    /**
     * Listener for every GetInfoReq; pollQuavoVexInfo also hands it to cancelReqIf.
     */
    public final MtopPublic.IMtopListener getInfoListener = new MtopPublic.IMtopListener() {
        @Override
        public void onMtopSucc(MtopPublic.MtopBaseReq req, MtopPublic.IMtopDo respObjs, MtopPublic.MtopDataSource ds) {
            GetInfoResp resp = (GetInfoResp) respObjs;
        }

        @Override
        public void onMtopFailed(MtopPublic.MtopBaseReq req, MtopPublic.MtopErr mtopErr) {
            // The message string is built only when debug logging is enabled.
            if (LogEx.need(LogExDef.LogLvl.DEBUG))
                LogEx.d("QuavoVexMtopManager", "getInfoMtopResp mtopErr:" + mtopErr.toString());
        }

    };

}
