/*
 * Callback contract from the player surface to its host. It covers initialization, errors,
 * loading, info events, speed, state, definition-switch results, the timer, trial end and the end
 * of playback. AliVodDefaultPlayerListener gives an all-empty implementation.
 */
package com.quamemex.fq.main.video.listener;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.quamemex.fq.main.video.model.AliVodDefinitionModel;
import com.quamemex.fq.main.video.view.AliVodPlayerSurfaceView;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodSpeed;

public interface AliVodPlayerListener {
    /**
     * Passes the surface view once the player has initialized.
     */
    void onAliVodPlayerPlayerInitSuccess(AliVodPlayerSurfaceView playerSurfaceView);

    // 播放错误
    void onAliVodPlayerPlayerError(ErrorInfo errWorinfo);

    // 视频切换(直播：直播视频切换)
    void onAliVodPlayerVideoChangeListener(long currentPosition, MediaInfo mediaInfo);

    /**
     * Loading begin and loading end mark the edges of a loading phase.
     */
    void onAliVodPlayerLoadingBegin();

    // 视频加载中...
    void onAliVodPlayerLoadingProgress(int percent, float kbps);

    void onAliVodPlayerLoadingEnd();

    /**
     * The player's raw InfoBean is passed through.
     */
    void onAliVodPlayerInfoListener(InfoBean infoBean);

    // 播放速度变化
    void onAliVodPlayerSpeedChange(EAliVodSpeed type);

    // 播放状态变化
    void onAliVodPlayerStateChangedListener(int newState);

    // 清晰度切换
    void onAliVodPlayerDefinitionChangeListener(AliVodDefinitionModel definitionModel, boolean changeSuccess);

    // 定时器结束
    void onAliVodPlayerTimerEnd();

    // 剩余时间
    void onAliVodPlayerTimerChange(int minutes);

    // 可试看结束
    void onAliVodPlayerTryPlayEnd();

    // 未购买播放完成
    void onAliVodPlayerNoBuyPlayEnd();

    // 播放完成（直播）
    void onAliVodPlayerPlayEnd();

    // 播放完成（点播）
    void onAliVodPlayerAllPlayEnd();
}
