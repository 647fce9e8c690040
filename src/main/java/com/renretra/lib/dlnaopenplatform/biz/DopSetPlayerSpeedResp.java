package com.renretra.lib.dlnaopenplatform.biz;

import com.renretra.lib.dlnaopenplatform.DopComDef;

/**
 * Answer to DopSetPlayerSpeedReq; it carries no fields beyond the base ones.
 */
public class DopSetPlayerSpeedResp extends DopComDef.BaseDopResp {
    /**
     * Adds no checks of its own: valid exactly when the base fields are.
     */
    public boolean checkValid() {
        return super.checkValid();
    }
}
