/*
 * Central state for cloud casting: the selected protocol, the playback status, pending callbacks
 * and a handler that checks results after a delay. init must run once before getInstance.
 * applyBind parses a JSON device description and returns early if that device already belongs to a
 * client. Otherwise it picks a protocol by version and lets that protocol bind. The handler maps
 * message codes through MsgCodes and resolves the action, common-command and info callbacks
 * against the status and the cmdState flag. stop tears this state down. The constructor hooks the
 * event bus so that target-offline events post an info check.
 */
package com.youku.multiscreen;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import analytics.MsgCodes;
import quavovex.PlaybackStatus;
import nordefen.QuavoVexAccsConnector;
import nordefen.QuavoVexMtopManager;
import nordefen.QuavoVexModelDesc;
import dlna.DlnaUtils;

import com.alibaba.fastjson.JSON;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.JsonUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.youku.multiscreen.callback.ActionCallback;
import com.youku.multiscreen.callback.CloudCastDevUpdateCallback;
import com.youku.multiscreen.callback.CommonCmdCallback;
import com.yunos.lego.LegoApp;
import com.yunos.tvhelper.support.api.SupportApiBu;
import com.yunos.tvhelper.support.api.command.DopGetPlayerInfoRespExt;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;

import java.util.ArrayList;
import java.util.HashMap;

public final class QuavoVexManager {
    public QuavoVexProtocol protocol; // set by selectProtocol()
    public final PlaybackStatus status = new PlaybackStatus();
    
    public ActionCallback actionCallback = null;  //action callback
    public CloudCastDevUpdateCallback devUpdateCallback = null;  //device status update callback
    public CommonCmdCallback commonCmdCallback = null; //common callback
    public Client device; //device the actions are sent to
    /**
     * applyBind and stop clear cmdState.flag. The handler treats a set flag as an answer received
     * and clears it after each expired info check.
     */
    public final ExpiringFlag cmdState = new ExpiringFlag(); //record are cmd response completed

    public final HashMap<String, ExpiringFlag> clients = new HashMap<>(); //record clients connection status
    public boolean started = false;
    public boolean alive = false;
    public boolean prepared = false;
    public long startCmdIndex = 0;
    
    /**
     * Set by init; getInstance asserts it is non-null, and isInitialized lets callers check first.
     */
    public static QuavoVexManager instance = null;
    
    /**
     * The implicit no-argument Handler constructor binds to the constructing thread's Looper, so
     * the manager must be built on a thread that has one.
     */
    public final QuavoVexHandler handler = new QuavoVexHandler(this);
    public QuavoVexAccsConnector accs = null;
    public boolean accsAvailable = false;
    
    public final ActionListenerImpl actionListener = new ActionListenerImpl(this);
    
    public final DeviceListenerImpl deviceListener = new DeviceListenerImpl();
    
    public final SearchListenerImpl searchListener = new SearchListenerImpl();
    
    public final StatusListenerImpl statusListener = new StatusListenerImpl(this);
    
    public QuavoVexManager(){
        // The hook is added to the shared bus and nothing here removes it.
        QuavoVexEventListener eventHook = new QuavoVexEventListener() {
            @Override
            public void onEvent(QuavoVexEvent event) {
                final int code = event.code;
                switch (code) {
                // This code posts what 4 with arg1 -601 only when the message contains
                // ERR_TARGET_OFFLINE; any other message under this code is ignored.
                case -424601:
                    final String msg = event.message;
                    if(TextUtils.isEmpty(msg) || !msg.contains("ERR_TARGET_OFFLINE")) {
                        break;
                    }
                    // A zero delay still queues the message, so the check runs later on the
                    // handler's thread rather than inside reportEvent.
                    handler.sendMessageDelayed(handler.obtainMessage(4, -601, 0), 0);
                	break;
                case -424602:
                    handler.sendMessageDelayed(handler.obtainMessage(4, -602, 0), 0);
                	break;
                default:
                    break;
                }
            }
        };
        QuavoVexEventBus.getInstance().addListener(eventHook);
    }

    /**
     * Must run once, before getInstance or any facade call, and it asserts that no instance exists
     * yet.
     */
    public static void init() {
        AssertEx.logic(null == instance);
        instance = new QuavoVexManager();
    }

    public static QuavoVexManager getInstance() {
        AssertEx.logic(null != instance);
        return instance;
    }
    
    public static boolean isInitialized() {
        return null != instance;
    }
    
    public static boolean isSupportQuavoVex() {
        return SupportApiBu.api().orange().multiscreen().isSupport_ott_quavovex();
    }
    
    public final void setDevUpdateCallback(final CloudCastDevUpdateCallback callback) {
        devUpdateCallback = callback;
    }
    
    /**
     * Steps run in this order: the protocol stops, then each pending handler message for the
     * MsgCodes values is removed so that no delayed check fires after the reset. Next the status
     * goes to STOPPED with zero times and the flags clear. The device-update callback is then told
     * once. Only after that are the common-command and action callbacks discarded, without being
     * called.
     */
    public final void stop() {
        QuavoVexProtocol protocol = this.protocol;
        if (protocol != null) {
            protocol.stop();
        }
        for (int code : MsgCodes.values(6)) {
            handler.removeMessages(MsgCodes.ordinal(code));
        }
        status.durationMs = 0L;
        status.transportUri = null;
        status.positionMs = 0L;
        status.playState = "STOPPED";
        cmdState.flag = false;
        alive = false;
        started = false;
        if (devUpdateCallback != null) {
            devUpdateCallback.onUpdateQuavoVexDev();
        }
        commonCmdCallback = null;
        actionCallback = null;
        LogEx.d(LogEx.tag(this), "stop.");
    }
    
    /**
     * Clears cmdState.flag in every case. Returns false for an invalid string or a null
     * description, and a null description also reports an event. Returns true at once when a
     * non-version-2 description names a device uuid already held by a client. Otherwise returns
     * the selected protocol's applyBind result, or false if no protocol was selected.
     */
    public final boolean applyBind(String jsonStr) {
        boolean result = false;
        cmdState.flag = false;
        if (!StrUtil.isValidStr(jsonStr)) {
            return false;
        }
        QuavoVexModelDesc desc = JSON.parseObject(jsonStr, QuavoVexModelDesc.class);
        if (desc != null) {
            if (2 != desc.getVersion()) {
                // already bound to this device
                for (Client client : getClients()) {
                    if (client != null && !TextUtils.isEmpty(desc.getDeviceUuid()) && desc.getDeviceUuid().equals(client.getDeviceUuid())) {
                        return true;
                    }
                }
            }
            // selectProtocol also adds the four listeners to the chosen protocol each time it
            // runs.
            selectProtocol(desc.getVersion());
            QuavoVexProtocol protocol = this.protocol;
            if (protocol != null) {
                result = protocol.applyBind(jsonStr);
            }
        } else {
            QuavoVexEventBus.getInstance().reportEvent(1, -121000, "apply bind,tpDevInfo is valid:" + jsonStr);
        }
        return result;
    }
    
    /**
     * Builds a fresh list on each call by re-parsing each non-null flag's toString as Client JSON.
     * The list holds whatever safeParseObject returns for each value, which is why applyBind
     * null-checks each entry.
     */
    public final ArrayList<Client> getClients() {
        ArrayList<Client> list = new ArrayList<>();
        for (ExpiringFlag flag : clients.values()) {
            if (flag != null) {
                list.add(JsonUtil.safeParseObject(flag.toString(), Client.class));
            }
        }
        return list;
    }
    
    /**
     * Returns null unless a video projection is active. The start time is the playback position,
     * which is already in milliseconds.
     */
    public final QuavoVexDevInfo getDevInfo() {
        boolean isVideo = DlnaApiBu.api().proj() != null
                && DlnaApiBu.api().proj().stat() != DlnaPublic.DlnaProjStat.IDLE
                && DlnaPublic.DlnaPlayType.VIDTYPE.equals(DlnaApiBu.api().proj().req().mPlayType);
        QuavoVexDevInfo info = null;
        if (isVideo) {
            info = new QuavoVexDevInfo();
            info.deviceId = null;
            info.name = "";
            // Only startTimeMs comes from the status. For example, a positionMs of 95000 gives
            // startTimeMs 95000 and positionMs 0.
            info.startTimeMs = status.positionMs;
            info.positionMs = 0L;
        }
        return info;
    }
    
    /**
     * Each message's what is translated through MsgCodes.values(6) before comparison, so the codes
     * tested below are not the raw what values. msg.what must be a valid index into that array.
     */
    public static final class QuavoVexHandler extends Handler {
        public final QuavoVexManager manager;

        public QuavoVexHandler(final QuavoVexManager manager) {
        	AssertEx.logic(null != manager);
        	this.manager = manager;
        }

        @Override
        public final void handleMessage(final Message msg) {
            super.handleMessage(msg);
            int code = MsgCodes.values(6)[msg.what];
            final int failureCode = msg.arg1;
            if (1 == code) {
                // action result check
                if (manager.actionCallback != null) {
                    // After the wait, an idle status counts as failure with -1 and anything else
                    // as success; either way the callback is used once and cleared.
                    if (manager.status.isIdle()) {
                        manager.actionCallback.failure(-1);
                    } else {
                        manager.actionCallback.success();
                    }
                    manager.actionCallback = null;
                }
            } else if (2 == code) {
                // common command result
                final CommonCmdCallback callback = manager.commonCmdCallback;
                if (callback != null) {
                	// Succeeds or fails only while startCmdIndex is not positive; otherwise the
                	// response is logged and ignored.
                	if (0L >= manager.startCmdIndex) {
	                	// A set flag passes status.transportUri as the result and an unset flag
	                	// fails with -1. The callback is not cleared in this branch.
	                	if (manager.cmdState.flag) {
		                    LogEx.d(LogEx.tag(manager), "common resp data cur cmdIndex:0, startCmdIndex:" + manager.startCmdIndex + "common:" + manager.status.transportUri);
		                    manager.commonCmdCallback.success(manager.status.transportUri);
		                } else {
		                    callback.failure(-1);
		                }
	            	} else {
	                    LogEx.d(LogEx.tag(manager), "ignore common resp data cur cmdIndex:0, startCmdIndex:" + manager.startCmdIndex);
	            	}
                }
            } else if (3 == code) {
                // device update
            	if (manager.devUpdateCallback != null) {
            		manager.devUpdateCallback.onUpdateQuavoVexDev();
            	}
            	// A device update that leaves the status non-idle also completes a pending action
            	// as success, so a later action check finds no callback to resolve.
            	if (manager.actionCallback != null && !manager.status.isIdle()) {
            	    manager.actionCallback.success();
            	    manager.actionCallback = null;
            	}
            } else if (4 == code) {
                // get info result check
                // On expiry, an unset flag means the device stopped answering, so
                // playState becomes STOPPED and listeners are notified.
                if (manager.cmdState.isExpired()) {
                    if (!manager.cmdState.flag) {
                        manager.status.playState = "STOPPED";
                        if (manager.devUpdateCallback != null) {
                            manager.devUpdateCallback.onUpdateQuavoVexDev();
                        }
                        LogEx.i(LogEx.tag(manager), "checkForGetInfoResult quavoVexDev change to alived false.");
                    }
                    // Cleared after each expired check, so the next period needs a fresh answer to
                    // keep the device alive.
                    manager.cmdState.flag = false;
                }
                if (manager.actionCallback != null && !manager.status.isIdle()) {
                    manager.actionCallback.success();
                    manager.actionCallback = null;
                }
            } else if (5 == code) {
                // action failure
                manager.handler.removeMessages(0);
                if (manager.actionCallback != null) {
                    // Failure is reported with arg1 only while the status is idle. A non-idle
                    // status drops the callback without calling it.
                    if (manager.status.isIdle()) {
                        manager.actionCallback.failure(failureCode);
                    }
                    manager.actionCallback = null;
                }
            } else if (6 == code) {
            	final Object obj = msg.obj;
                if (obj instanceof DopGetPlayerInfoRespExt) {
                	DlnaUtils.handleDopResp((DopGetPlayerInfoRespExt) obj);
                }
            }
        }
    }
    
    public final void selectProtocol(int version) {
 
		try {
			// When the system property debug.cloud is 1, debug.cloud.version overrides the
			// requested version. A non-numeric value throws NumberFormatException, which is
			// swallowed, so the original version stays.
			if ("1".equals(QuavoVexUtils.getSystemProperty("debug.cloud", "0"))) {
				version = Integer.parseInt(QuavoVexUtils.getSystemProperty("debug.cloud.version",
						String.valueOf(version)));
			}
		} catch (final Exception e) {
			
		}

		// Version 2 uses the nordefen manager only when either orange switch allows it; every
		// other case uses the quavovex manager.
		if (version == 2) {
			if (QuavoVexManager.isSupportQuavoVex() || SupportApiBu.api().orange().multiscreen().isSupport_ott_quavovex_nfc()) {
				if (accs == null) {
					accs = new QuavoVexAccsConnector();
				}
				// ACCS readiness is polled only until it first becomes true. After that the cached
				// flag is used, and registerAccs runs again on every version-2 selection.
				if(!accsAvailable)
					accsAvailable = accs.isAccsReady();
				if(accsAvailable) {
					accs.registerAccs(LegoApp.ctx());
	                LogEx.d(LogEx.tag(QuavoVexManager.this), "accs start mAccsDeviceId = ");
	            }
				
				if (QuavoVexMtopManager.instance == null) {
					QuavoVexMtopManager.instance = new QuavoVexMtopManager();
	                Log.d("CloudCastMtopManagerV2", "QuavoVexMtopManager getInstance");
				}
                protocol = QuavoVexMtopManager.instance;
				// The connector gets the manager as a listener on every version-2 selection that
				// reaches this branch.
				accs.addListener(QuavoVexMtopManager.instance);
			}else {
    			if (quavovex.QuavoVexMtopManager.sInstance == null) {
                        synchronized (quavovex.QuavoVexMtopManager.class) {
                            if (quavovex.QuavoVexMtopManager.sInstance == null) {
                            	quavovex.QuavoVexMtopManager.sInstance = new quavovex.QuavoVexMtopManager();
                                Log.d("QuavoVexMtopManager", "QuavoVexMtopManager getInstance");
                            }
                        }
    			}
 				protocol = quavovex.QuavoVexMtopManager.sInstance;
			}
        } else {
			if (quavovex.QuavoVexMtopManager.sInstance == null) {
                    synchronized (quavovex.QuavoVexMtopManager.class) {
                        if (quavovex.QuavoVexMtopManager.sInstance == null) {
                        	quavovex.QuavoVexMtopManager.sInstance = new quavovex.QuavoVexMtopManager();
                            Log.d("QuavoVexMtopManager", "QuavoVexMtopManager getInstance");
                        }
                    }
			}
    		protocol = quavovex.QuavoVexMtopManager.sInstance;
        }
        // The four add calls run on every selection, including repeat selections of the same
        // protocol.
        if (protocol != null) {
            protocol.addActionListener(actionListener);
            protocol.addDeviceListener(deviceListener);
            protocol.addSearchListener(searchListener);
            protocol.addStatusListener(statusListener);
        }
    }

}
