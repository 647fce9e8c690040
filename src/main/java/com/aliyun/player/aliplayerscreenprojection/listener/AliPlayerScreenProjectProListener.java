package com.aliyun.player.aliplayerscreenprojection.listener;

import com.aliyun.player.aliplayerscreenprojection.bean.AliPlayerScreenProjectProState;

/**
 * <pre>
 *      @desc           : 投屏进度和状态的监听
 * </pre>
 */
public interface AliPlayerScreenProjectProListener {

    /**
     *  投屏进度监听
     */
    void onProgressUpdate(int progress);


    /**
     *  投屏状态监听
     */
    void onStateChanged(AliPlayerScreenProjectProState pi);

}
