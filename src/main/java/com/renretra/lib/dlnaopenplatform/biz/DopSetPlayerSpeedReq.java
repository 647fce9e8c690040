/*
 * Request that sets playback speed; initBaseProps sets its API name, version 1 and timeout 0.
 */
package com.renretra.lib.dlnaopenplatform.biz;

import com.renretra.lib.dlnaopenplatform.DopComDef;

public class DopSetPlayerSpeedReq extends DopComDef.BaseDopReq {
    public int speed;

    public boolean checkValid() {
        // On top of the base checks, a zero or negative speed makes the request invalid.
        return super.checkValid() && this.speed > 0;
    }

    public void initBaseProps() {
        super.initBaseProps();
        this.DOP_API_NAME = "com.youku.dop.player.setspeed";
        this.DOP_VERSION = 1;
        this.DOP_TIMEOUT = 0;
    }
}
