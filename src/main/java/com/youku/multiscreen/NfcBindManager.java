/*
 * Queries the NFC bind status of a device over mtop and turns the answer into bus events.
 * queryBindStatus asserts a non-null device uuid and logs its steps. It then sends a search
 * request to the given listener, with QuavoVexSearchResp as the response class. bindListener is
 * one such listener: it reports a success event carrying the response text, or a failure event
 * carrying the error code and message. The constructor creates an NfcUnbindListener but keeps no
 * reference to it.
 */
package com.youku.multiscreen;

import com.alibaba.fastjson.JSON;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.youku.phone.keycenter.YkKeyCenterConstant;
import com.yunos.tvhelper.support.api.MtopPublic;
import com.yunos.tvhelper.support.api.SupportApiBu;

import nordefen.QuavoVexParamBuilder;
import nordefen.QuavoVexSearchParam;
import nordefen.QuavoVexSearchReq;
import nordefen.QuavoVexSearchResp;

public final class NfcBindManager {
    public static NfcBindManager instance;
	public String deviceId;
	/**
	 * Both callbacks report through the shared QuavoVexEventBus with upload set and scene 3, and
	 * they use different fixed codes, so a bus listener can tell success from failure by code
	 * alone.
	 */
	public final MtopPublic.IMtopListener bindListener = new MtopPublic.IMtopListener() {

        @Override
        public final void onMtopSucc(MtopPublic.MtopBaseReq req, MtopPublic.IMtopDo respObj,
                                     MtopPublic.MtopDataSource mtopDataSrc) {
            // The cast assumes the request was sent with QuavoVexSearchResp as its response
            // class, as queryBindStatus does.
            final QuavoVexSearchResp castResp = (QuavoVexSearchResp) respObj;
            LogEx.i("QuavoVexNFC", castResp.toString());
            QuavoVexUtils.getDefaultVersion();
            QuavoVexEventBus.getInstance().reportEvent(true, 3, -324001, -1, castResp.toString());
        }

        @Override
        public final void onMtopFailed(MtopPublic.MtopBaseReq req, MtopPublic.MtopErr err) {
            final String result;
            final int errCode;
            if (null != err) {
            	LogEx.i("QuavoVexNFC", err.toString());
                result = (err.getErrCode() + "," + err.getErrMsg());
                errCode = err.getErrCode();
            } else {
                // A null error still produces a failure event, with subCode 1 and an empty
                // message.
                result = "";
                errCode = 1;
            }
            QuavoVexEventBus.getInstance().reportEvent(true, 3, -322000, errCode, result);
        }
    };

    public NfcBindManager() {
        new Object() {};
        new NfcUnbindListener();
    }

    public static void queryBindStatus(final String deviceUuid, final MtopPublic.IMtopListener bindlistener) {
    	AssertEx.logic(null != deviceUuid);
        LogEx.i("QuavoVexNFC", "nfc queryNFCBindStatus in, online :false");
        QuavoVexSearchParam quavoVexParam = new QuavoVexSearchParam();
        new QuavoVexParamBuilder().setClientType("nfc").setUtdid(deviceUuid)
                .setAppKey(YkKeyCenterConstant.getAppkeyRelease()).build().setToken("");
        LogEx.i("QuavoVexNFC", "nfc queryNFCBindStatus start request");
        QuavoVexSearchReq req = new QuavoVexSearchReq();
        JSON.toJSONString(quavoVexParam);
        // Passing QuavoVexSearchResp.class here is what lets bindListener's success callback cast
        // the response it receives.
        SupportApiBu.api().mtop().sendReq(req, QuavoVexSearchResp.class, bindlistener);
        LogEx.i("QuavoVexNFC", "nfc queryNFCBindStatus out");
    }
}
