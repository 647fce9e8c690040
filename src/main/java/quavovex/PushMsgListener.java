/*
 * Receives the results of push requests sent by QuavoVexMtopManager.sendToDevice and only logs
 * them: successes as fastjson JSON, failures by their error string.
 */
package quavovex;

import com.alibaba.fastjson.JSONObject;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.yunos.tvhelper.support.api.MtopPublic;

@SuppressWarnings("unused")
public final class PushMsgListener implements MtopPublic.IMtopListener {

    public static void logPushMsgResp(PushMsgResp pushMsgMtopResp) {
        LogEx.d("QuavoVexMtopManager", "pushMsgMtopResp:" + JSONObject.toJSONString(pushMsgMtopResp));
    }

    @Override
    public void onMtopFailed(MtopPublic.MtopBaseReq req, MtopPublic.MtopErr mtopErr) {
        LogEx.d("QuavoVexMtopManager", "reportInfoMtopResp mtopErr:" + mtopErr.toString());
    }

    @Override
    public void onMtopSucc(MtopPublic.MtopBaseReq req, MtopPublic.IMtopDo respObjs, MtopPublic.MtopDataSource ds) {
        // The cast holds because sendToDevice asks for PushMsgResp.class; any other reply type
        // would throw ClassCastException here.
        PushMsgResp resp = (PushMsgResp) respObjs;
        logPushMsgResp(resp);
    }
}
