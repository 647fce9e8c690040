/*
 * Command request whose validity check accepts every instance.
 */
package nordefen;

import com.yunos.tvhelper.support.api.MtopPublic;

public final class QuavoVexCmdReq extends MtopPublic.MtopBaseReq {
    @Override
    public boolean checkValidMtopDo() {
        return true;
    }
}
