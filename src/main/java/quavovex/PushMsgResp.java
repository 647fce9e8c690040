/*
 * Empty reply type for push requests; every instance passes checkValidMtopDo.
 */
package quavovex;

import com.yunos.tvhelper.support.api.MtopPublic;

@SuppressWarnings("unused")
public final class PushMsgResp implements MtopPublic.IMtopDo {

    @Override
    public boolean checkValidMtopDo() {
        return true;
    }

}
