/*
 * Request sending the player a play list (episodeInfos plus showid and vid); checkValid adds no
 * field checks, so empty fields still pass.
 */
package com.yunos.tvhelper.support.api.command;

import com.renretra.lib.dlnaopenplatform.DopComDef;

public class DopSetPlayListReq extends DopComDef.BaseDopReq {
    public String episodeInfos;
    public String showid;
    public String vid;

    @Override
    public void initBaseProps() {
        super.initBaseProps();
        DOP_API_NAME = "com.youku.dop.player.playlist";
        DOP_VERSION = 1;
        DOP_TIMEOUT = 0;
    }

    public boolean checkValid() {
        return super.checkValid();
    }
}
