/*
 * Reply type named in each info poll's sendReq; it has no fields and every instance passes
 * checkValidMtopDo.
 */
package quavovex;

import com.youku.multiscreen.CastPayload;
import com.yunos.tvhelper.support.api.MtopPublic;

@SuppressWarnings({ "unused" })
public final class GetInfoResp implements MtopPublic.IMtopDo, CastPayload {

    @Override
    public boolean checkValidMtopDo() {
        return true;
    }

}
