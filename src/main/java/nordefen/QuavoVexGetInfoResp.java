/*
 * Get-info response that is always valid; its JSON string is the bind result the action listener
 * receives.
 */
package nordefen;

import com.alibaba.fastjson.JSON;
import com.yunos.tvhelper.support.api.MtopPublic;

public final class QuavoVexGetInfoResp implements MtopPublic.IMtopDo {
    @Override
    public boolean checkValidMtopDo() {
        return true;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
