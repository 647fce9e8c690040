/*
 * Static entry points that route actions to the current cast device. setCurrentUuid records the
 * target. dispatchAction resolves that uuid through the DLNA device list, stores the device on the
 * manager and sends the action through the manager's selected protocol. sendCommonCmd registers
 * the callback, schedules a delayed result check and then dispatches a new sequenced action.
 */
package com.youku.multiscreen;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.UrlEncodeUtil;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb_commonCmd;

import quavovex.SequencedObj;

public final class QuavoVexFacade {
	public static String currentUuid;

	/**
	 * Does nothing before QuavoVexManager.init(). The device is looked up again on each call, so
	 * the latest uuid takes effect.
	 */
	public static void dispatchAction(final SequencedObj action) {
		if (QuavoVexManager.isInitialized()) {
			QuavoVexManager.getInstance().device = DlnaApiBu.api().devs().getDevByUuidIf(currentUuid);
			QuavoVexManager manager = QuavoVexManager.getInstance();
			QuavoVexProtocol protocol = manager.protocol;
			if (protocol != null) {
				protocol.sendToDevice(manager.device, action);
			}
		}	
	}
    
    public static void sendCommonCmd(final String commonCmdUri, final DlnaCb_commonCmd callback) {

    	if (QuavoVexManager.isInitialized()) {
    		QuavoVexManager manager = QuavoVexManager.getInstance();
    		manager.commonCmdCallback = callback;
    		// wait for the common command result
    		manager.handler.removeMessages(1);
    		manager.handler.sendMessageDelayed(manager.handler.obtainMessage(1), 500);
    	}
    	SequencedObj.SeqKey seqKey = new SequencedObj.SeqKey();
    	UrlEncodeUtil.encode(commonCmdUri);
    	dispatchAction(new SequencedObj(seqKey));
    }

    public static void setCurrentUuid(final String uuid) {
        currentUuid = uuid;
    }
}
