package com.aliyun.player.aliplayerscreenprojection.bean;

/**
 * <pre>
 *      @desc           : 状态枚举
 * </pre>
 */
public enum AliPlayerScreenProjectProState {
    /**
     * NONE means no playback state has been reported yet.
     */
    NONE,
    STOPPED,
    PAUSED_PLAYBACK,
    PLAYING,
}
