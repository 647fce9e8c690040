package com.quamemex.fq.main.video.listener;

import android.view.View;

import com.quamemex.fq.main.video.enums.EAliVodTimer;
import com.quamemex.fq.main.video.model.AliVodDefinitionModel;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodSpeed;

/**
 * Callbacks from the player's control overlay in portrait and landscape modes.
 */
public interface AliVodControlListener {
    // 播放暂停按钮点击事件
    void onControlPlay();

    // 视频拖动
    void onControlSeekTo(long progress);

    // 视频倍速
    void onControlSpeed(EAliVodSpeed type);

    // 视频循环
    void onControlLoop(boolean isLoop);

    // 视频切换清晰度
    void onControlChangeDefinition(AliVodDefinitionModel definitionModel);

    // 设置/取消缩放填充
    void onControlScaletFit();

    // 全屏
    void onControlFullScreen();

    // 横屏 - 提问
    void onAskClick();

    // 竖屏 - 音频模式大图点击
    void onControlMusic();

    // 横屏全屏 - 定时器点击
    void onControlTimer();

    // 横屏全屏 - 定时器操作
    void onControlTimer(EAliVodTimer type);

    // 横屏全屏 - 下载点击
    void onControlDownload(View view);

    // 横屏全屏 - 切换播放清晰度
    void switchLiveDefinition(View definition);

    // 横屏全屏 - 播放下一个视频
    void onControlPlayNext();

    // 横屏/竖屏 - 分享
    void onFullScreenControlShareWechatFriend();
    /**
     * Share to the WeChat moments space.
     */
    void onFullScreenControlShareWechatSpace();

    // 横屏/竖屏 - 礼物点击
    void onGiftClick();

    // 竖屏 - 返回点击
    void onMiniControlBack();

    // 竖屏 - 分享点击
    void onMiniControlShare();

    // 横屏全屏 - 弹幕开关控制
    void onDanMuIsOpen(boolean isOpen);

    // 竖屏 - 发送弹幕
    void onSendDanMuClick();

    // 竖屏 - 观看完成
    void replayPartsComplete();

    /**
     * Buy-course button click.
     */
    void onClickBuyCourse();
}
