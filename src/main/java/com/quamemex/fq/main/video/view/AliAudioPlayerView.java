/*
 * Hosts an audio surface view that fills this layout, sends control actions down to it and passes
 * player events on to registered listeners. Playback starts from play with a resource model, which
 * prefers the vid/STS source over the URL source. The overload taking a progress bean first checks
 * the course flags, fetches the item over HTTP, and swaps in a finished local download when its
 * path contains the fetched vid. A timer helper counts completed plays; when it reports the end,
 * the timer is cancelled and listeners are told instead of getting a play-end. playerConfig starts
 * null and must be set through setPlayerConfig before any callback that reads it arrives.
 */
package com.quamemex.fq.main.video.view;

import android.content.Context;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.source.UrlSource;
import com.quamemex.fq.main.bean.VideoProgressBean;
import com.quamemex.fq.main.database.repository.AliDownLoadRepository;
import com.quamemex.fq.main.database.table.NewAliVodDownloadResource;
import com.quamemex.fq.main.http.SingleHttp;
import com.quamemex.fq.main.utils.EvenBusUtils;
import com.quamemex.fq.main.video.enums.EAliVodTimer;
import com.quamemex.fq.main.video.listener.AliVodConnectionChangeReceiver;
import com.quamemex.fq.main.video.listener.AliVodControlListener;
import com.quamemex.fq.main.video.listener.AliVodPlayerListener;
import com.quamemex.fq.main.video.listener.AliVodPlayerViewListener;
import com.quamemex.fq.main.video.model.AliAudioTimerCalc;
import com.quamemex.fq.main.video.model.AliVodDefinitionModel;
import com.quamemex.fq.main.video.model.AliVodPlayerConfig;
import com.quamemex.fq.main.video.model.AliVodVideoInfo;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodSpeed;
import com.welvoria.ll.git.base_logic.ext.ExceptionExt;
import com.welvoria.ll.git.base_logic.utils.LogUtils;
import com.welvoria.ll.git.base_logic.utils.ToastUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AliAudioPlayerView extends RelativeLayout implements AliVodControlListener, AliVodPlayerListener {
    private static final java.lang.String TAG = "com.quamemex.fq.main.video.view.AliAudioPlayerView";
    //视频播放view
    private AliAudioPlayerSurfaceView surfaceView;
    //播放器配置
    private AliVodPlayerConfig playerConfig;

    /**
     * A CopyOnWriteArrayList means each dispatch loop below iterates a snapshot, so a listener may
     * add or remove listeners while an event is being sent.
     */
    private List<AliVodPlayerViewListener> aliVodPlayerViewListeners = new CopyOnWriteArrayList<>();
    //定时器计时辅助
    private AliAudioTimerCalc aliVodTimerCalc;

    //播放资源model
    private AliVodVideoInfo aliVodVideoInfo;

    public AliAudioPlayerView(Context context) {
        super(context);
        initView();
    }

    public AliAudioPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AliAudioPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public AliVodVideoInfo getAliVodVideoInfo() {
        return aliVodVideoInfo;
    }

    private void initView() {
        //播放view初始化
        initPlayerView();
    }

    private void initPlayerView() {

        //视频播放view
        surfaceView = new AliAudioPlayerSurfaceView(getContext(), this);
        LayoutParams layoutParamsplayerSurfaceView = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Added with MATCH_PARENT in both directions, so the surface view fills this layout; it is
        // the only child added here.
        addView(surfaceView, layoutParamsplayerSurfaceView);
    }

    /**
     * 播放 vidsts or urlsource
     *
     * @param aliVodVideoInfo
     */
    public void play(AliVodVideoInfo aliVodVideoInfo) {
        // The model is stored before anything plays, so onControlPlay can replay it later and
        // play(info, isCheck) can compare the next request against it.
        this.aliVodVideoInfo = aliVodVideoInfo;
        // When both sources are set, the vid/STS source wins. When neither is set, nothing plays,
        // but the model is still stored.
        if (aliVodVideoInfo.getVidSts() != null) {
            LogUtils.e("播放网络文件");
            surfaceView.play(aliVodVideoInfo.getVidSts());
        } else if (aliVodVideoInfo.getUrlSource() != null) {
            LogUtils.e("播放本地文件");
            surfaceView.play(aliVodVideoInfo.getUrlSource());
        }
    }

    /**
     * Resumes the current player instead of reloading when the new model points at the same media.
     * A model that carries a download resource skips this check and always reloads.
     */
    public void play(AliVodVideoInfo aliVodVideoInfo, boolean isCheck) {
        if (this.aliVodVideoInfo != null && aliVodVideoInfo.getNewAliVodDownloadResource() == null) {
            // A matching vid only counts when isCheck is true; the URL comparison below ignores
            // isCheck.
            if (this.aliVodVideoInfo.getVidSts() != null && aliVodVideoInfo.getVidSts() != null && TextUtils.equals(this.aliVodVideoInfo.getVidSts().getVid(), aliVodVideoInfo.getVidSts().getVid()) && isCheck) {
                start();
                return;
            }
            if (this.aliVodVideoInfo.getUrlSource() != null && aliVodVideoInfo.getUrlSource() != null
                    && TextUtils.equals(this.aliVodVideoInfo.getUrlSource().getUri(), aliVodVideoInfo.getUrlSource().getUri())) {
                start();
                return;
            }
        }

        play(aliVodVideoInfo);
    }

    /**
     * Uses the bean to choose between reporting the end of the list, blocking playback, or
     * fetching and playing the item. isClick chooses the not-bought callback when true and the
     * trial-end callback when false.
     */
    public void play(VideoProgressBean videoProgressBean, boolean isClick) {

        if (videoProgressBean.isEnd()) {
            onAliVodPlayerAllPlayEnd();

        } else {
            Log.i("fzg123", "IsOpenCourse=" + videoProgressBean.getIsOpenCourse());
            Log.i("fzg123", "TryListen=" + videoProgressBean.getTryListen());
            // When both IsOpenCourse and TryListen are 0, no request is made and only a callback
            // is sent.
            if (videoProgressBean.getIsOpenCourse() == 0 && videoProgressBean.getTryListen() == 0) {
                if (isClick) {
                    Log.i("fzg123", "onAliVodPlayerNoBuyPlayEnd11111");

                    onAliVodPlayerNoBuyPlayEnd();
                } else {
                    onAliVodPlayerTryPlayEnd();
                }
            } else {
                SingleHttp.getInstance().findOneVideo(videoProgressBean, new SingleHttp.OnLoadingListener<AliVodVideoInfo>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish(AliVodVideoInfo data) {
                        // A null result from the fetch is treated the same way as the flag check
                        // above.
                        if (data == null) {
                            if (isClick) {
                                Log.i("fzg123", "onAliVodPlayerNoBuyPlayEnd22222");

                                onAliVodPlayerNoBuyPlayEnd();
                            } else {
                                onAliVodPlayerTryPlayEnd();
                            }
                        } else {
                            // Downloads are looked up by course id, then matched to this item by
                            // comparing each vod id with the courseware id.
                            List<NewAliVodDownloadResource> aliVodDownloadResources =
                                    AliDownLoadRepository.getInstance().getDownloadItemsByCategoryId(videoProgressBean.getCourseId());
                            if (aliVodDownloadResources != null && aliVodDownloadResources.size() != 0) {
                                for (NewAliVodDownloadResource aliVodDownloadResource : aliVodDownloadResources) {
                                    if (TextUtils.equals(aliVodDownloadResource.getVodId(), videoProgressBean.getCoursewareId())) {

                                        // Only entries whose downStatus is 3 are used; the others
                                        // are left as they are.
                                        if (aliVodDownloadResource.downStatus == 3) {
                                            // If the stored path contains the fetched vid, the vid
                                            // source is cleared and a UrlSource for the local path
                                            // is set, so play chooses the file. The break stops
                                            // the loop at the first such match.
                                            if (aliVodDownloadResource.getFilePath().contains(data.getVidSts().getVid())) {
                                                data.setVidSts(null);
                                                UrlSource urlSource = new UrlSource();
                                                urlSource.setUri(aliVodDownloadResource.getFilePath());
                                                data.setUrlSource(urlSource);
                                                break;
                                            } else {
                                                // Otherwise the entry is attached to the model and
                                                // its file is deleted. Attaching it makes play(data,
                                                // true) skip the same-media check and reload.
                                                data.setNewAliVodDownloadResource(aliVodDownloadResource);
                                                checkCourseOverDue(aliVodDownloadResource);

                                            }
                                        }

                                    }
                                }
                            }
                            // This runs inside the fetch callback, so playback begins only after
                            // the request finishes with data.
                            play(data, true);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }
    }

    /**
     * 删除过期的下载文件并通知界面刷新
     *
     * @param aliVodDownloadResource 下载资源 从数据库当中取出
     */
    private void checkCourseOverDue(NewAliVodDownloadResource aliVodDownloadResource) {

        AliDownLoadRepository.getInstance().deleteFile(aliVodDownloadResource);
        // Deletion is followed by a refresh notice so download state shown elsewhere is reloaded.
        notifiOverDue();
    }

    /**
     * 通知界面状态重置
     */
    public void notifiOverDue() {
        // Only posts a refresh through EvenBusUtils; no state in this view changes.
        EvenBusUtils.reFreshDownState();
    }

    /**
     * 停止播放
     */
    public void stop() {
        surfaceView.stop();

    }

    @Override
    public void onControlPlay() {
        //判断网络是否可用
        NetworkInfo networkInfo = AliVodConnectionChangeReceiver.getNetworkInfo(getContext());
        // With no connection, only a toast is shown; the play/pause handling below still runs.
        if (networkInfo == null || !networkInfo.isConnected()) {
            ToastUtils.showLong("网络不可用");
        }
        // Toggles on the player state: started pauses, paused resumes, and any other state replays
        // the stored model from the start. If nothing was ever played, it does nothing.
        if (surfaceView.getState() == IPlayer.started) {
            surfaceView.pause();
        } else if (surfaceView.getState() == IPlayer.paused) {
            surfaceView.start();

        } else {
            if (aliVodVideoInfo != null) {
                play(aliVodVideoInfo);
            }
        }
    }

    public boolean isPlaying() {
        return surfaceView.getState() == IPlayer.started;
    }

    public boolean isPause() {
        return surfaceView.getState() == IPlayer.paused;
    }

    public boolean isStop() {
        return surfaceView.getState() == IPlayer.stopped;
    }

    public long getDuration() {
        return surfaceView.getMediaInfo().getDuration();
    }

    public void pause() {
        surfaceView.pause();
    }

    public void start() {
        surfaceView.start();
    }

    public void setLoop(boolean loop) {
        surfaceView.setLoop(loop);
    }

    @Override
    public void onControlFullScreen() {
        // Full screen is not handled here; the request only goes to listeners.
        for (AliVodPlayerViewListener listener : aliVodPlayerViewListeners) {
            listener.onControlFullScreen();
        }
    }

    @Override
    public void onControlSeekTo(long time) {
        // The player seeks first, then listeners are given the target time.
        surfaceView.seekTo(time);
        for (AliVodPlayerViewListener listener : aliVodPlayerViewListeners) {
            listener.onControlSeekTo(time);
        }
    }

    @Override
    public void onControlSpeed(EAliVodSpeed aliVodSpeed) {
        surfaceView.setSpeed(aliVodSpeed);
        for (AliVodPlayerViewListener listener : aliVodPlayerViewListeners) {
            listener.onControlSpeed(aliVodSpeed);
        }
    }

    @Override
    public void onControlChangeDefinition(AliVodDefinitionModel aliVodDefinitionModel) {
        surfaceView.selectTrack(aliVodDefinitionModel.getTrackInfo());
        for (AliVodPlayerViewListener listener : aliVodPlayerViewListeners) {
            listener.onControlChangeDefinition(aliVodDefinitionModel);
        }
    }

    @Override
    public void onMiniControlShare() {
        for (AliVodPlayerViewListener listener : aliVodPlayerViewListeners) {
            listener.onMiniControlShare();
        }
    }

    @Override
    public void onMiniControlBack() {
        // Inside the loop, each listener is notified and then playback stops and all children are
        // detached from this layout. With no listeners, nothing stops.
        for (AliVodPlayerViewListener listener : aliVodPlayerViewListeners) {
            listener.onMiniControlBack();
            stop();

            //清除所有view
            detachAllViewsFromParent();
        }
    }

    @Override
    public void onFullScreenControlShareWechatFriend() {
        for (AliVodPlayerViewListener listener : aliVodPlayerViewListeners) {
            listener.onFullScreenControlShareWechatFriend();
        }
    }

    @Override
    public void onFullScreenControlShareWechatSpace() {
        for (AliVodPlayerViewListener listener : aliVodPlayerViewListeners) {
            listener.onFullScreenControlShareWechatSpace();
        }
    }

    @Override
    public void onControlDownload(View v) {
        for (AliVodPlayerViewListener listener : aliVodPlayerViewListeners) {
            listener.onControlDownload(v);
        }
    }

    @Override
    public void onControlTimer() {
        for (AliVodPlayerViewListener listener : aliVodPlayerViewListeners) {
            listener.onControlTimer();
        }
    }

    @Override
    public void onControlLoop(boolean loop) {
        // Throws NullPointerException if setPlayerConfig was never called. Otherwise the flag is
        // kept in the config and also applied to the player.
        playerConfig.setLoop(loop);
        surfaceView.setLoop(loop);
        for (AliVodPlayerViewListener listener : aliVodPlayerViewListeners) {
            listener.onControlLoop(loop);
        }
    }

    @Override
    public void onControlMusic() {
        // The flag is flipped before listeners run, so they read the new value from the config.
        switchMusic();
        for (AliVodPlayerViewListener listener : aliVodPlayerViewListeners) {
            listener.onControlMusic();
        }
    }

    /**
     * Destroys and drops the timer helper, resets the config timer to CANCEL and tells listeners
     * the timer ended.
     */
    private void cancelAliVodTimerCalc() {
        if (aliVodTimerCalc != null) {
            aliVodTimerCalc.destory();
        }
        aliVodTimerCalc = null;
        //清理同时是循环播放
        if (surfaceView.getLoop()) {
            pause();
        }
        playerConfig.setAliVodTimer(EAliVodTimer.CANCEL);
        for (AliVodPlayerViewListener listener : aliVodPlayerViewListeners) {
            listener.onAliVodPlayerTimerEnd();
        }
    }


    @Override
    public void onControlTimer(EAliVodTimer aliVodTimer) {
        // On the CANCEL path, cancelAliVodTimerCalc sends listeners a timer end before they
        // receive onControlTimer below.
        playerConfig.setAliVodTimer(aliVodTimer);
        if (aliVodTimer == EAliVodTimer.CANCEL) {
            cancelAliVodTimerCalc();
        } else {
            // Any existing helper is destroyed before a new one is built, so at most one helper is
            // held at a time.
            if (aliVodTimerCalc != null) {
                aliVodTimerCalc.destory();
            }
            aliVodTimerCalc = new AliAudioTimerCalc(this, aliVodTimer);
        }
        for (AliVodPlayerViewListener listener : aliVodPlayerViewListeners) {
            listener.onControlTimer(aliVodTimer);
        }
    }

    @Override
    public void onControlScaletFit() {
        // Only the surface view is told; listeners get no notice of the scale switch.
        surfaceView.switchScale();
    }

    @Override
    public void onControlPlayNext() {
        for (AliVodPlayerViewListener listener : aliVodPlayerViewListeners) {
            listener.onControlPlayNext();
        }
    }

    @Override
    public void switchLiveDefinition(View v) {
    }

    @Override
    public void onSendDanMuClick() {
    }

    @Override
    public void onClickBuyCourse() {
        for (AliVodPlayerViewListener listener : aliVodPlayerViewListeners) {
            listener.onClickBuyCourse();
        }
    }

    @Override
    public void onAskClick() {

    }

    @Override
    public void onGiftClick() {

    }

    public AliVodPlayerConfig getPlayerConfig() {
        return playerConfig;
    }

    /**
     * The field starts null. Loop, timer, music, state-change, video-change, speed and definition
     * handling all read it, so set it before playback begins.
     */
    public void setPlayerConfig(AliVodPlayerConfig playerConfig) {
        this.playerConfig = playerConfig;
    }

    @Override
    public void onDanMuIsOpen(boolean isOpen) {
    }

    @Override
    public void onAliVodPlayerPlayerInitSuccess(AliVodPlayerSurfaceView aliVodPlayerSurfaceView) {
        for (AliVodPlayerViewListener listener : aliVodPlayerViewListeners) {
            listener.onAliVodPlayerPlayerInitSuccess(aliVodPlayerSurfaceView);
        }
    }

    @Override
    public void onAliVodPlayerStateChangedListener(int newState) {
        //开始播放时 音频模式隐藏画面
        if (newState == IPlayer.started) {
            // Visibility changes only when the state becomes started, so switching music mode
            // mid-playback takes effect on the next start.
            if (playerConfig.isMusic()) {
                surfaceView.setVisibility(INVISIBLE);
            } else {
                surfaceView.setVisibility(VISIBLE);
            }
        }
        for (AliVodPlayerViewListener listener : aliVodPlayerViewListeners) {
            listener.onAliVodPlayerStateChangedListener(newState);
        }
    }

    @Override
    public void onAliVodPlayerLoadingEnd() {
    }

    @Override
    public void onAliVodPlayerPlayerError(ErrorInfo errorInfo) {
        // 音频播放器出错
        ExceptionExt.postExceptionJvm(null, "AliAudioPlayerView 音频播放出错 " + "阿里播放错误码:" + errorInfo.getCode() + "错误信息:" + errorInfo.getMsg(), null);
        for (AliVodPlayerViewListener listener : aliVodPlayerViewListeners) {
            listener.onAliVodPlayerPlayerError(errorInfo);
        }
    }

    @Override
    public void onAliVodPlayerInfoListener(InfoBean infoBean) {
        for (AliVodPlayerViewListener listener : aliVodPlayerViewListeners) {
            listener.onAliVodPlayerInfoListener(infoBean);
        }
    }

    @Override
    public void onAliVodPlayerVideoChangeListener(long duration, MediaInfo mediaInfo) {
        // When 4G is not allowed and the connection is mobile, playback is paused as soon as new
        // media is reported. Listeners are still notified afterwards.
        if (!playerConfig.isAllow4G()) {
            if (AliVodConnectionChangeReceiver.isMobile(getContext())) {
                surfaceView.pause();
            }
        }
        for (AliVodPlayerViewListener listener : aliVodPlayerViewListeners) {
            listener.onAliVodPlayerVideoChangeListener(duration, mediaInfo);
        }
    }

    @Override
    public void onAliVodPlayerSpeedChange(EAliVodSpeed aliVodSpeed) {
        // The new speed is stored so the config reflects what the player uses.
        playerConfig.setAliVodSpeed(aliVodSpeed);
        for (AliVodPlayerViewListener listener : aliVodPlayerViewListeners) {
            listener.onAliVodPlayerSpeedChange(aliVodSpeed);
        }
    }

    @Override
    public void onAliVodPlayerDefinitionChangeListener(AliVodDefinitionModel aliVodDefinitionModel, boolean isSuccess) {
        // Only a successful switch is stored in the config; a failed one is still passed to
        // listeners.
        if (isSuccess) {
            playerConfig.setAliVodDefinitionModel(aliVodDefinitionModel);
        }
        for (AliVodPlayerViewListener listener : aliVodPlayerViewListeners) {
            listener.onAliVodPlayerDefinitionChangeListener(aliVodDefinitionModel, isSuccess);
        }
    }

    @Override
    public void onAliVodPlayerLoadingBegin() {
        for (AliVodPlayerViewListener listener : aliVodPlayerViewListeners) {
            listener.onAliVodPlayerLoadingBegin();
        }
    }

    @Override
    public void onAliVodPlayerLoadingProgress(int percent, float kbps) {
        for (AliVodPlayerViewListener listener : aliVodPlayerViewListeners) {
            listener.onAliVodPlayerLoadingProgress(percent, kbps);
        }
    }

    @Override
    public void onAliVodPlayerPlayEnd() {
        onAudioPlayEnd();
    }

    //统计定时器效果
    public void onAudioPlayEnd() {
        // Each finished play adds one to the timer count. When the count ends the timer, listeners
        // get onAliVodPlayerTimerEnd from cancelAliVodTimerCalc instead of onAliVodPlayerPlayEnd.
        if (aliVodTimerCalc != null) {
            //当前是否结束
            aliVodTimerCalc.appendPlayedCount();
            if (aliVodTimerCalc.isEnd()) {
                cancelAliVodTimerCalc();
                LogUtils.e("播放一条===>");
                return;
            }
        }
        //计时结束时直接返回 其他情况通知播放结束
        for (AliVodPlayerViewListener listener : aliVodPlayerViewListeners) {
            LogUtils.e("setOnCompletionListener===>222222");
            listener.onAliVodPlayerPlayEnd();
        }
    }

    /**
     * Counts a play against the timer in the same way as onAudioPlayEnd, but never sends a
     * play-end to listeners.
     */
    public void checkTimer() {
        if (aliVodTimerCalc != null) {
            //当前是否结束
            aliVodTimerCalc.appendPlayedCount();
            if (aliVodTimerCalc.isEnd()) {
                cancelAliVodTimerCalc();
                LogUtils.e("播放一条===>");
            }
        }
    }

    @Override
    public void onAliVodPlayerTimerEnd() {

        // Listeners receive onAliVodPlayerTimerEnd once from cancelAliVodTimerCalc and again from
        // the loop below.
        surfaceView.stop();
        cancelAliVodTimerCalc();
        for (AliVodPlayerViewListener listener : aliVodPlayerViewListeners) {
            listener.onAliVodPlayerTimerEnd();
        }
    }

    @Override
    public void onAliVodPlayerTimerChange(final int remindTime) {
        for (AliVodPlayerViewListener listener : aliVodPlayerViewListeners) {
            listener.onAliVodPlayerTimerChange(remindTime);
        }
    }

    @Override
    public void replayPartsComplete() {
    }

    @Override
    public void onAliVodPlayerAllPlayEnd() {
        for (AliVodPlayerViewListener listener : aliVodPlayerViewListeners) {
            listener.onAliVodPlayerAllPlayEnd();
        }
    }

    @Override
    public void onAliVodPlayerTryPlayEnd() {
        for (AliVodPlayerViewListener listener : aliVodPlayerViewListeners) {
            listener.onAliVodPlayerTryPlayEnd();
        }
    }

    @Override
    public void onAliVodPlayerNoBuyPlayEnd() {
        for (AliVodPlayerViewListener listener : aliVodPlayerViewListeners) {
            listener.onAliVodPlayerNoBuyPlayEnd();
        }
    }

    public AliAudioPlayerSurfaceView getSurfaceView() {
        return surfaceView;
    }

    public void addAliVodPlayerViewListener(AliVodPlayerViewListener aliVodPlayerViewListener) {
        // Duplicates are not checked, so a listener added twice gets every event twice, and remove
        // drops only the first copy.
        aliVodPlayerViewListeners.add(aliVodPlayerViewListener);
    }

    public void removeAliVodPlayerViewListener(AliVodPlayerViewListener aliVodPlayerViewListener) {
        aliVodPlayerViewListeners.remove(aliVodPlayerViewListener);
    }

    public void switchMusic() {
        //取反
        playerConfig.setMusic(!playerConfig.isMusic());
        //控制音频
        surfaceView.switchMusic();
    }
}
