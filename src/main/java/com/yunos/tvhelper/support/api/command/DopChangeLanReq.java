/*
 * Request asking the player to switch language, rejected by checkValid when lan is null or empty.
 */
package com.yunos.tvhelper.support.api.command;

import android.text.TextUtils;

import com.renretra.lib.dlnaopenplatform.DopComDef;

public class DopChangeLanReq extends DopComDef.BaseDopReq {
    public String lan;

    @Override
    public void initBaseProps() {
        // Runs first so the values assigned below take effect last.
        super.initBaseProps();
        DOP_API_NAME = "com.youku.dop.player.changelan";
        DOP_VERSION = 1;
        DOP_TIMEOUT = 0;
    }

    public boolean checkValid() {
        return super.checkValid() && !TextUtils.isEmpty(lan);
    }

}
