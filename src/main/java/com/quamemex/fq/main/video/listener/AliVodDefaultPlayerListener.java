/*
 * Gives every AliVodPlayerListener callback an empty body. A caller can subclass it and override
 * only the events it needs. Any event that is not overridden is dropped.
 */
package com.quamemex.fq.main.video.listener;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.quamemex.fq.main.video.model.AliVodDefinitionModel;
import com.quamemex.fq.main.video.view.AliVodPlayerSurfaceView;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodSpeed;

public class AliVodDefaultPlayerListener implements AliVodPlayerListener {
    @Override
    public void onAliVodPlayerPlayerInitSuccess(AliVodPlayerSurfaceView playerSurfaceView) {

    }

    /**
     * Errors are ignored by default, so a subclass must override this to react to playback
     * failures.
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

    /**
     * The raw state int is passed without interpretation.
     */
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

    /**
     * Trial-end and purchase-related endings do nothing unless overridden.
     */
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
