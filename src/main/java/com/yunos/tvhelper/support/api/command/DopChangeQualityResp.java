/*
 * Reply to the quality-switch request; bSucc holds the outcome, and the checks are only the base
 * ones.
 */
package com.yunos.tvhelper.support.api.command;

import com.renretra.lib.dlnaopenplatform.DopComDef;

public class DopChangeQualityResp extends DopComDef.BaseDopResp {

    public boolean bSucc;

    @Override
    public boolean checkValid() {
        return super.checkValid();
    }

}
