package com.aliyun.player.aliplayerscreenprojection.listener;

/**
 * <pre>
 *      @desc           : 设备状态开始 结束 监听
 * </pre>
 */
public interface AliPlayerScreenProjectDevListener {

    /**
     *  开始搜索设备
     */
    void onDevSearchStart();

    /**
     *  结束搜索设备
     */
    void onDevSearchStop();


}
