/*
 * Request that toggles danmaku display, with the requested state in toggle; initBaseProps sets its
 * API name, version 1 and timeout 0, and validation is the base request's.
 */
package com.renretra.lib.dlnaopenplatform.biz;

import com.renretra.lib.dlnaopenplatform.DopComDef;

public class DopDanmakuToggleReq extends DopComDef.BaseDopReq {
    public boolean toggle;

    public boolean checkValid() {
        return super.checkValid();
    }

    public void initBaseProps() {
        super.initBaseProps();
        this.DOP_API_NAME = "com.youku.dop.danmaku.toggle";
        this.DOP_VERSION = 1;
        this.DOP_TIMEOUT = 0;
    }
}
