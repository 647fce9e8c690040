/*
 * Search response type that passes the validity check unconditionally; its JSON string is what the
 * success event reports.
 */
package nordefen;

import com.alibaba.fastjson.JSON;
import com.youku.multiscreen.CastPayload;
import com.yunos.tvhelper.support.api.MtopPublic;

public final class QuavoVexSearchResp implements MtopPublic.IMtopDo, CastPayload {
    @Override
    public boolean checkValidMtopDo() {
        return true;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
