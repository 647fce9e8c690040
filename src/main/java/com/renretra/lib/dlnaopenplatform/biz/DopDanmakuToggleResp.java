package com.renretra.lib.dlnaopenplatform.biz;

import com.renretra.lib.dlnaopenplatform.DopComDef;

/**
 * Answer to DopDanmakuToggleReq; it carries no fields beyond the base ones.
 */
public class DopDanmakuToggleResp extends DopComDef.BaseDopResp {
    /**
     * Adds no checks of its own: valid exactly when the base fields are.
     */
    public boolean checkValid() {
        return super.checkValid();
    }
}
