/*
 * Gives empty bodies to every callback of AliVodPlayerViewListener: view init, all control events
 * and all player events. A screen can subclass it and override only what it handles. It does not
 * extend AliVodDefaultPlayerListener, so the player callbacks have their own empty bodies here. A
 * method added to AliVodPlayerListener or AliVodControlListener needs an empty body added here as
 * well, and for player events in AliVodDefaultPlayerListener too, or those classes stop compiling.
 */
package com.quamemex.fq.main.video.listener;

import android.view.View;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.quamemex.fq.main.video.enums.EAliVodTimer;
import com.quamemex.fq.main.video.model.AliVodDefinitionModel;
import com.quamemex.fq.main.video.view.AliVodPlayerSurfaceView;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodSpeed;

public class AliVodDefaultPlayerViewListener implements AliVodPlayerViewListener {
    /**
     * This comes from AliVodPlayerViewListener itself, not from either parent interface.
     */
    @Override
    public void onInitAliVodPlayerViewSuccess() {

    }

    @Override
    public void onControlPlay() {

    }

    @Override
    public void onControlSeekTo(long progress) {

    }

    @Override
    public void onControlSpeed(EAliVodSpeed type) {

    }

    @Override
    public void onControlLoop(boolean isLoop) {

    }

    @Override
    public void onControlChangeDefinition(AliVodDefinitionModel definitionModel) {

    }

    /**
     * The name must stay spelled exactly as in AliVodControlListener for the override to match.
     */
    @Override
    public void onControlScaletFit() {

    }

    @Override
    public void onControlFullScreen() {

    }

    @Override
    public void onAskClick() {

    }

    @Override
    public void onControlMusic() {

    }

    /**
     * The no-argument and enum onControlTimer are separate overloads. Overriding one does not
     * catch calls to the other.
     */
    @Override
    public void onControlTimer() {

    }

    @Override
    public void onControlTimer(EAliVodTimer type) {

    }

    @Override
    public void onControlDownload(View view) {

    }

    @Override
    public void switchLiveDefinition(View definition) {

    }

    @Override
    public void onControlPlayNext() {

    }

    @Override
    public void onFullScreenControlShareWechatFriend() {

    }

    @Override
    public void onFullScreenControlShareWechatSpace() {

    }

    @Override
    public void onGiftClick() {

    }

    @Override
    public void onMiniControlBack() {

    }

    @Override
    public void onMiniControlShare() {

    }

    @Override
    public void onDanMuIsOpen(boolean isOpen) {

    }

    @Override
    public void onSendDanMuClick() {

    }

    @Override
    public void replayPartsComplete() {

    }

    /**
     * The player callbacks from AliVodPlayerListener begin here.
     */
    @Override
    public void onAliVodPlayerPlayerInitSuccess(AliVodPlayerSurfaceView playerSurfaceView) {

    }

    /**
     * onClickBuyCourse belongs to AliVodControlListener even though it sits among the player
     * callbacks.
     */
    @Override
    public void onClickBuyCourse() {
    }

    /**
     * Player errors are dropped unless a subclass overrides this.
     */
    @Override
    public void onAliVodPlayerPlayerError(ErrorInfo errWorinfo) {

    }

    @Override
    public void onAliVodPlayerVideoChangeListener(long currentPosition, MediaInfo mediaInfo) {

    }

    @Override
    public void onAliVodPlayerLoadingBegin() {

    }

    @Override
    public void onAliVodPlayerLoadingProgress(int percent, float kbps) {

    }

    @Override
    public void onAliVodPlayerLoadingEnd() {

    }

    @Override
    public void onAliVodPlayerInfoListener(InfoBean infoBean) {

    }

    @Override
    public void onAliVodPlayerSpeedChange(EAliVodSpeed type) {

    }

    @Override
    public void onAliVodPlayerStateChangedListener(int newState) {

    }

    @Override
    public void onAliVodPlayerDefinitionChangeListener(AliVodDefinitionModel definitionModel, boolean changeSuccess) {

    }

    @Override
    public void onAliVodPlayerTimerEnd() {

    }

    @Override
    public void onAliVodPlayerTimerChange(int minutes) {

    }

    @Override
    public void onAliVodPlayerTryPlayEnd() {

    }

    @Override
    public void onAliVodPlayerNoBuyPlayEnd() {

    }

    @Override
    public void onAliVodPlayerPlayEnd() {

    }

    @Override
    public void onAliVodPlayerAllPlayEnd() {

    }
}
