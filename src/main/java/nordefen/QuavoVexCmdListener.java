/*
 * Handles the result of a command request. On success it logs the response, writes a record, and
 * reports event type 4 with status -423999. On failure it reports status -422000 with the error
 * code.
 */
package nordefen;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.youku.multiscreen.QuavoVexEventBus;
import com.youku.multiscreen.QuavoVexUtils;
import com.yunos.tvhelper.support.api.MtopPublic;

public final class QuavoVexCmdListener implements MtopPublic.IMtopListener {
    @Override
    public void onMtopSucc(MtopPublic.MtopBaseReq request, MtopPublic.IMtopDo response, MtopPublic.MtopDataSource source) {
        // The cast holds because the manager sends command requests with QuavoVexCmdResp as the
        // response class.
        QuavoVexCmdResp cmdResp = (QuavoVexCmdResp) response;
        LogEx.i(QuavoVexMtopManager.TAG, cmdResp.toString());
        QuavoVexUtils.writeRecord();
        QuavoVexEventBus.getInstance().reportEvent(true, 4, -423999, -1, null);
    }

    @Override
    public void onMtopFailed(MtopPublic.MtopBaseReq request, MtopPublic.MtopErr error) {
        // With a null error the report carries code 0 and an empty message.
        int errorCode = 0;
        String errorMsg = "";
        if (error != null) {
            LogEx.i(QuavoVexMtopManager.TAG, error.toString());
            errorCode = error.getErrCode();
            errorMsg = error.getErrCode() + "," + error.getErrMsg();
        }
        QuavoVexEventBus.getInstance().reportEvent(true, 4, -422000, errorCode, errorMsg);
    }
}
