/*
 * Drives three request flows: bind (get-info), search and command. Each flow builds a request and
 * posts it to a main-looper handler under code 100, 101 or 102. The handler then sends it through
 * the request API with the matching response class and result listener. Results reach callers
 * either through the action listener (bind answers and ACCS messages) or through the event bus,
 * with one event type and set of status codes per flow. Because the handler runs on the main
 * looper, every sendReq call happens on the main thread, whichever thread called applyBind, search
 * or sendToDevice.
 */
package nordefen;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.JsonUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.ut.device.UTDevice;
import com.youku.multiscreen.ActionListenerImpl;
import com.youku.multiscreen.CastPayload;
import com.youku.multiscreen.Client;
import com.youku.multiscreen.QuavoVexEventBus;
import com.youku.multiscreen.QuavoVexProtocol;
import com.youku.multiscreen.QuavoVexUtils;
import com.youku.multiscreen.DeviceListenerImpl;
import com.youku.multiscreen.NfcBindManager;
import com.youku.multiscreen.SearchListenerImpl;
import com.youku.multiscreen.StatusListenerImpl;
import com.youku.phone.keycenter.YkKeyCenterConstant;
import com.yunos.lego.LegoApp;
import com.yunos.tvhelper.support.api.MtopPublic;
import com.yunos.tvhelper.support.api.SupportApiBu;

import org.json.JSONObject;

import quavovex.QuavoVexParams;
import quavovex.SequencedObj;

public final class QuavoVexMtopManager implements QuavoVexProtocol, AccsConnectorBase.AccsMessageListener {
    /**
     * Also serves as the log tag in QuavoVexCmdListener.
     */
    static final String TAG = "CloudCastMtopManagerV2";
    /**
     * Set by addActionListener and null until then; every use below checks it for null first.
     */
    public ActionListenerImpl listener;
    public static volatile QuavoVexMtopManager instance;
    /**
     * Bound to the main looper, so queued requests are sent from the main thread in the order they
     * were posted.
     */
    public final Handler handler;
    public final  MtopPublic.IMtopListener getInfoListener;
    public final  MtopPublic.IMtopListener searchListener;
    public final QuavoVexCmdListener cmdListener;

    public QuavoVexMtopManager() {
        this.handler = new Handler(Looper.getMainLooper()) {
            public void handleMessage(Message msg) {
                LogEx.d(QuavoVexMtopManager.TAG, "handleMessage msg.what = " + msg.what + ", arg1 = " + msg.arg1);
                // A message with a null payload or an unknown code is dropped without sending
                // anything.
                switch (msg.what) {
                    // Code 100 is posted by applyBind.
                    case 100: {
                        if (null != msg.obj) {
                            SupportApiBu.api().mtop().sendReq((QuavoVexGetInfoReq) msg.obj, QuavoVexGetInfoResp.class, getInfoListener);
                            break;
                        }
                        break;
                    }
                    case 101: {
                        if (null != msg.obj) {
                            // Search responses are routed to searchListener, which reports them
                            // under event type 3.
                            SupportApiBu.api().mtop().sendReq((QuavoVexSearchReq) msg.obj, QuavoVexSearchResp.class, searchListener);
                            break;
                        }
                        break;
                    }
                    // Code 102 is posted by sendToDevice.
                    case 102: {
                        if (null != msg.obj) {
                            SupportApiBu.api().mtop().sendReq((QuavoVexCmdReq) msg.obj, QuavoVexCmdResp.class, cmdListener);
                            break;
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        };
        // Handles bind results: success passes the response JSON to the action listener, and
        // failure passes null and then reports event type 1 with status -122000.
        this.getInfoListener = new MtopPublic.IMtopListener() {
            @Override
            public void onMtopSucc(MtopPublic.MtopBaseReq request, MtopPublic.IMtopDo response, MtopPublic.MtopDataSource source) {
                QuavoVexGetInfoResp getInfoResp = (QuavoVexGetInfoResp) response;
                LogEx.i(TAG, getInfoResp.toString());
                // The action listener gets the bind result, as onMtopFailed gives it null.
                if (listener != null) {
                    listener.onBindResult(getInfoResp.toString());
                }
            }

            @Override
            public void onMtopFailed(MtopPublic.MtopBaseReq request, MtopPublic.MtopErr error) {
                LogEx.d(TAG, "QuavoVexGetInfoResp onMtopFailed");
                if (listener != null) {
                    listener.onBindResult(null);
                }
                // With a null error the report carries code 0 and an empty message; otherwise the
                // message is the code, a comma, and the error text, so code 5 with text "x" gives
                // "5,x".
                int errorCode = 0;
                String errorMsg = "";
                if (error != null) {
                    LogEx.i(TAG, error.toString());
                    errorCode = error.getErrCode();
                    errorMsg = error.getErrCode() + "," + error.getErrMsg();
                }
                QuavoVexEventBus.getInstance().reportEvent(true, 1, -122000, errorCode, errorMsg);
            }
        };

        // On success, writes a record and reports the response JSON with status -323999 and code
        // -1; on failure, reports status -322000 with the error details built as in
        // getInfoListener.
        this.searchListener = new MtopPublic.IMtopListener() {
            @Override
            public void onMtopSucc(MtopPublic.MtopBaseReq request, MtopPublic.IMtopDo response, MtopPublic.MtopDataSource source) {
                QuavoVexSearchResp quavoVexSearchResp = (QuavoVexSearchResp) response;
                LogEx.i(TAG, quavoVexSearchResp.toString());
                QuavoVexUtils.writeRecord();
                QuavoVexEventBus.getInstance().reportEvent(true, 3, -323999, -1, quavoVexSearchResp.toString());
            }

            @Override
            public void onMtopFailed(MtopPublic.MtopBaseReq request, MtopPublic.MtopErr error) {
                int errorCode = 0;
                String errorMsg = "";
                if (error != null) {
                    LogEx.i(TAG, error.toString());
                    errorCode = error.getErrCode();
                    errorMsg = error.getErrCode() + "," + error.getErrMsg();
                }
                QuavoVexEventBus.getInstance().reportEvent(true, 3, -322000, errorCode, errorMsg);
            }
        };
        this.cmdListener = new QuavoVexCmdListener();
    }

    /**
     * The status, search and device listener hooks accept their argument and do nothing with it.
     */
    public void addStatusListener(StatusListenerImpl statusListener) {
    }

    /**
     * Replaces any earlier action listener, since only one is held.
     */
    public void addActionListener(ActionListenerImpl actionListener) {
        listener = actionListener;
    }

    public void addSearchListener(SearchListenerImpl searchListener) {
    }

    public void addDeviceListener(DeviceListenerImpl deviceListener) {
    }

    /**
     * Returns a new builder only when an NFC bind manager instance exists and its device id is
     * non-empty; in every other case it returns null.
     */
    public static QuavoVexParamBuilder createBuilder() {
        QuavoVexParamBuilder builder = null;

        NfcBindManager nfcBindManager = NfcBindManager.instance;
        boolean hasNfcBind = null != nfcBindManager;
        if (hasNfcBind) {
            AssertEx.logic(nfcBindManager != null);
            String deviceId = NfcBindManager.instance.deviceId;
            QuavoVexUtils.hasSavedValue(deviceId);
            if (!TextUtils.isEmpty(deviceId)) {
                builder = new QuavoVexParamBuilder();
            }
        }

        return builder;
    }

    /**
     * Parses the ACCS parameter JSON and, when its isEmptyInfo check returns true, posts a
     * get-info request with code 100 and returns true. Every other path returns false and reports
     * event type 1 with status -121000; when an exception is thrown, its text goes in the report.
     */
    public boolean applyBind(String accsParam) {
        boolean bind = false;
        QuavoVexParams oldParamDesc = null;

        try {
            oldParamDesc = JsonUtil.safeParseObject(accsParam, QuavoVexParams.class);
            // A null parse result is handled like a false check result.
            boolean validOldParam = null != oldParamDesc ? oldParamDesc.isEmptyInfo() : false;
            if (validOldParam) {
                QuavoVexInfo quavoVexInfo = new QuavoVexInfo();
                new QuavoVexParamBuilder().setClientType("mobile")
                     .setUtdid(UTDevice.getUtdid(LegoApp.ctx()))
                     .setAppKey(YkKeyCenterConstant.getAppkeyRelease())
                     .build().setToken("");
                new QuavoVexParamBuilder().setClientType("ott").setUtdid(null).setAppKey(null).build().setToken(null);
                QuavoVexUtils.generateRandomDigits();
                createBuilder();
                QuavoVexGetInfoReq req = new QuavoVexGetInfoReq();
                JSON.toJSONString(quavoVexInfo);
                Message msg = this.handler.obtainMessage();
                msg.what = 100;
                msg.obj = req;
                // Only queues the request: true means the request was posted, not that binding
                // succeeded, and the outcome arrives later through getInfoListener.
                msg.sendToTarget();
                bind = true;
            } else {
                QuavoVexEventBus.getInstance().reportEvent(1, -121000, "apply bind,quavoVexMtopBizParam is valid");
            }
        } catch (Exception e) {
            QuavoVexEventBus.getInstance().reportEvent(1, -121000, "exception:" + e.toString());
        }
        return bind;
    }

    /**
     * Needs a non-null client, a payload that is a SequencedObj, and a model description that
     * parses as QuavoVexModelInfo. Each failed requirement, and any exception, reports event type
     * 4 with status -421000. Otherwise a command request is posted with code 102.
     */
    public void sendToDevice(Client client, CastPayload info) {
        QuavoVexModelInfo modelInfo = null;

        try {
            if (client == null || !(info instanceof SequencedObj)) {
                QuavoVexEventBus.getInstance().reportEvent(4, -421000, "client is null or QuavoVexCmdInfo is error");
            } else {
                modelInfo = JsonUtil.safeParseObject(client.getModelDescription(), QuavoVexModelInfo.class);
                // A null result from the parser is reported together with the raw description
                // text.
                if (modelInfo == null) {
                    QuavoVexEventBus.getInstance().reportEvent(4, -421000, "deviceEntityExtInfo is error, desc:" + client.getModelDescription());
                } else {
                    QuavoVexModelDesc modelDescObj = QuavoVexModelInfo.createDescriptor();
                    info.toString();
                    QuavoVexCmdInfo cmdInfo = new QuavoVexCmdInfo();
                    new QuavoVexParamBuilder()
                            .setClientType("mobile")
                            .setUtdid(UTDevice.getUtdid(LegoApp.ctx()))
                            .setAppKey(YkKeyCenterConstant.getAppkeyRelease())
                            .build()
                            .setToken("");
                    new QuavoVexParamBuilder()
                            .setClientType("ott")
                            .setUtdid(null)
                            .setAppKey(null)
                            .build()
                            .setToken(null);

                    QuavoVexUtils.generateRandomDigits();
                    SystemClock.currentThreadTimeMillis();
                    modelDescObj.toString();
                    QuavoVexCmdReq cmdReq = new QuavoVexCmdReq();
                    JSON.toJSONString(cmdInfo);
                    Message msg = this.handler.obtainMessage();
                    msg.what = 102;
                    msg.obj = cmdReq;
                    // Sending only queues the request; QuavoVexCmdListener reports the outcome
                    // once the handler has sent it.
                    msg.sendToTarget();
                }
            }
        } catch (Exception e) {
            QuavoVexEventBus.getInstance().reportEvent(4, -421000, "exception:" + e.toString());
        }
    }

    /**
     * Posts a search request with code 101; if an exception is thrown first, it reports event type
     * 3 with status -321000 and nothing is posted.
     */
    public void search() {
        try {
            QuavoVexSearchParam info = new QuavoVexSearchParam();
            new QuavoVexParamBuilder().setClientType("mobile")
                    .setUtdid(UTDevice.getUtdid(LegoApp.ctx()))
                    .setAppKey(YkKeyCenterConstant.getAppkeyRelease()).build().setToken("");
            QuavoVexSearchReq req = new QuavoVexSearchReq();
            JSON.toJSONString(info);
            Message msg = this.handler.obtainMessage();
            msg.what = 101;
            msg.obj = req;
            msg.sendToTarget();
        } catch (Exception e) {
            QuavoVexEventBus.getInstance().reportEvent(3, -321000, "exception:" + e.toString());
        }
    }

    /**
     * When this manager is registered with the connector, this method runs on the AccsHandler's
     * looper thread, not on the main thread that sends requests.
     */
    public void onMessage(JSONObject objJson) {
        String jsonStr = objJson.toString();
        // An empty JSON string is dropped without any report.
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                QuavoVexAccsResp accsResp = JSON.parseObject(jsonStr, QuavoVexAccsResp.class);
                // A parsed message goes to the action listener, as a get-info answer does; a null
                // parse result or a parse failure is reported as status -991000.
                if (accsResp != null) {
                    if (listener != null) {
                        listener.onBindResult(accsResp.toString());
                    }
                } else {
                    QuavoVexEventBus.getInstance().reportEvent(-1, -991000, "QuavoVexAccsResp is null");
                    LogEx.e(TAG, "accsResp:" + accsResp);
                }
            } catch (Exception e) {
                QuavoVexEventBus.getInstance().reportEvent(-1, -991000, e.toString());
                LogEx.e(TAG, e.toString());
            }
        }
    }

    /**
     * These lifecycle methods from the protocol have no work to do here.
     */
    public synchronized void start() {
    }

    public void stop() {
    }

    public void closeObj() {
    }
}
