/*
 * Request asking the player to switch playback quality; checkValid adds a non-empty quality
 * requirement to the base checks.
 */
package com.yunos.tvhelper.support.api.command;

import android.text.TextUtils;

import com.renretra.lib.dlnaopenplatform.DopComDef;

public class DopChangeQualityReq extends DopComDef.BaseDopReq {

    public String quality;

    @Override
    public void initBaseProps() {
        // Runs first so the assignments below take effect last.
        super.initBaseProps();
        DOP_API_NAME = "com.youku.dop.player.changequality";
        DOP_VERSION = 1;
        DOP_TIMEOUT = 0;
    }

    @Override
    public boolean checkValid() {
        return super.checkValid() && !TextUtils.isEmpty(this.quality);
    }
}
