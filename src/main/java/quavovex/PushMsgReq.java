/*
 * Push request whose bizParam carries the bound params as JSON; every instance passes
 * checkValidMtopDo.
 */
package quavovex;

import com.yunos.tvhelper.support.api.MtopPublic;

public final class PushMsgReq extends MtopPublic.MtopBaseReq {

    @Override
    public boolean checkValidMtopDo() {
        return true;
    }

    public String bizParam;

}
