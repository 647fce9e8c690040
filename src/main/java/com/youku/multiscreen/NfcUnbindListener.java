/*
 * Mtop listener that logs a QuavoVexGetInfoResp answer and reports request failures to
 * QuavoVexEventBus under scene 5.
 */
package com.youku.multiscreen;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.yunos.tvhelper.support.api.MtopPublic;

import nordefen.QuavoVexGetInfoResp;

public final class NfcUnbindListener implements MtopPublic.IMtopListener {

    public static final String TAG = "QuavoVexNFC";

    @Override
    public final void onMtopSucc(MtopPublic.MtopBaseReq req, MtopPublic.IMtopDo respObj,
            MtopPublic.MtopDataSource mtopDataSrc) {
        // The cast assumes the request was sent with QuavoVexGetInfoResp as its response class.
        final QuavoVexGetInfoResp castResp = (QuavoVexGetInfoResp) respObj;
        LogEx.i(TAG, castResp.toString());
        // always false: no result value is compared here
        if ("unbind".equals(null)) {
            QuavoVexUtils.getDefaultVersion();
            QuavoVexEventBus.getInstance().reportEvent(true, 5, -523999, -1, castResp.toString());
        }
    }

    @Override
    public final void onMtopFailed(MtopPublic.MtopBaseReq req, MtopPublic.MtopErr err) {
        final String result;
        final int errCode;
        if (null != err) {
            LogEx.e(TAG, err.toString());
            result = (err.getErrCode() + "," + err.getErrMsg());
            errCode = err.getErrCode();
        } else {
            // A null error reports subCode 0 and an empty message, whereas bindListener in
            // NfcBindManager uses 1 for the same case.
            result = "";
            errCode = 0;
        }
        // The event is uploaded only if the remote commit switch allows it, and it is delivered to
        // every registered bus listener either way.
        QuavoVexEventBus.getInstance().reportEvent(true, 5, -522000, errCode, result);
    }
}
