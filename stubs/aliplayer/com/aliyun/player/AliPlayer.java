// Stand-in for the Aliyun player SDK's com.aliyun.player.AliPlayer: a player of URL and VOD sources.
package com.aliyun.player;

import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;

public interface AliPlayer extends IPlayer {
    void setDataSource(UrlSource source);

    void setDataSource(VidSts source);
}
