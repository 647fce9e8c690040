/*
 * Info-poll request; bizParam carries the bound params as JSON, and every instance passes
 * checkValidMtopDo.
 */
package quavovex;

import com.yunos.tvhelper.support.api.MtopPublic;

@SuppressWarnings({ "unused" })
public final class GetInfoReq extends MtopPublic.MtopBaseReq {

    @Override
    public boolean checkValidMtopDo() {
        return true;
    }

    public String bizParam;

}
