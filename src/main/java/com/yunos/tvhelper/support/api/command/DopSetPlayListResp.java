/*
 * Reply to the play-list request; bSucc holds the outcome, with only inherited validation.
 */
package com.yunos.tvhelper.support.api.command;

import com.renretra.lib.dlnaopenplatform.DopComDef;

public class DopSetPlayListResp extends DopComDef.BaseDopResp {
    public boolean bSucc;

    public boolean checkValid()
    {
        return super.checkValid();
    }
}
