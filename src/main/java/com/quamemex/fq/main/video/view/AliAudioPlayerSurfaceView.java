/*
 * Wraps one AliPlayer instance, ties its display to this view's surface, and forwards every player
 * callback that has a handler to the owning AliAudioPlayerView, mostly unchanged. Only the
 * three-argument constructor creates the player and registers the listeners, so the playback
 * methods need an instance built that way. play, start, pause and stop drive the player and then
 * notify listeners held by the AudioVideoPlayListener singleton, passing courseware and course ids
 * read from VideoPlayerUtils and AudioPlayerUtils. Once preparation finishes, getDefTrackInfo
 * picks the definition track that matches the owner's config, and the last state the player
 * reports is cached in state.
 */
package com.quamemex.fq.main.video.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;
import com.quamemex.fq.main.listener.AudioVideoPlayListener;
import com.quamemex.fq.main.utils.AudioPlayerUtils;
import com.quamemex.fq.main.utils.PlayProgressUtil;
import com.quamemex.fq.main.utils.VideoPlayerUtils;
import com.quamemex.fq.main.video.model.AliVodDefinitionModel;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodMusicDefinition;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodSpeed;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodVideoDefinition;

import java.util.List;

/**
 * 阿里云点播播放器SurfaceView
 */
public class AliAudioPlayerSurfaceView extends SurfaceView {
    /**
     * 精准seek的临界值（时长不超过此值时精准seek）
     */
    private static final int ACCURATE = 5 * 60 * 1000;
    /**
     * 阿里云点播播放器
     */
    private AliPlayer aliPlayer;

    /**
     * 主控件
     */
    private AliAudioPlayerView aliAudioPlayerView;

    /**
     * Last state index passed to onStateChanged. It is -1 until the first callback, and setState
     * can overwrite it from outside.
     */
    private int state = -1;

    /**
     * Builds the view without a player or owner: aliPlayer and aliAudioPlayerView stay null
     * because neither init method runs.
     */
    public AliAudioPlayerSurfaceView(Context context) {
        super(context);
    }

    /**
     * Used for layout inflation; like the one-argument form, it leaves the player and owner unset.
     */
    public AliAudioPlayerSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The owner must be assigned before the listeners are registered, because every forwarding
     * callback calls it.
     */
    public AliAudioPlayerSurfaceView(Context context, AliAudioPlayerView aliAudioPlayerView) {
        super(context);
        this.aliAudioPlayerView = aliAudioPlayerView;
        // initAliPlayer has to run first, because initAliPlayerListener registers its handlers on
        // the player that this call creates.
        initAliPlayer();
        initAliPlayerListener();

    }

    /**
     * 获取默认清晰度信息
     */
    public TrackInfo getDefTrackInfo() {
        // Reads the tracks of the prepared media. The first pass returns the first track whose
        // definition equals the configured one, using the music setting when isMusic is true and
        // the video setting otherwise.
        List<TrackInfo> list = aliPlayer.getMediaInfo().getTrackInfos();
        for (TrackInfo trackInfo : list) {
            if (aliAudioPlayerView.getPlayerConfig().isMusic()) {
                if (trackInfo.getVodDefinition().equals(aliAudioPlayerView.getPlayerConfig().getAliVodMusicDefinition().getDefinition())) {
                    return trackInfo;
                }
            } else {
                if (trackInfo.getVodDefinition().equals(aliAudioPlayerView.getPlayerConfig().getAliVodVideoDefinition().getDefinition())) {
                    return trackInfo;
                }
            }
        }

        // 未找到配置的清晰度时，按枚举顺序取第一个可用的
        if (aliAudioPlayerView.getPlayerConfig().isMusic()) {
            // Fallback: enum values are tried in declaration order against all tracks, so the enum
            // order sets priority, not the track order. If tracks carry definitions B then A and
            // the enum declares A before B, A is returned.
            for (EAliVodMusicDefinition definition : EAliVodMusicDefinition.values()) {
                for (TrackInfo trackInfo : aliPlayer.getMediaInfo().getTrackInfos()) {
                    if (definition.getDefinition().equals(trackInfo.getVodDefinition())) {
                        return trackInfo;
                    }
                }
            }
        } else {
            for (EAliVodVideoDefinition definition : EAliVodVideoDefinition.values()) {
                for (TrackInfo trackInfo : aliPlayer.getMediaInfo().getTrackInfos()) {
                    if (definition.getDefinition().equals(trackInfo.getVodDefinition())) {
                        return trackInfo;
                    }
                }
            }
        }
        // Null means no track carries any known definition. Both callers, onPrepared and
        // switchMusic, check for it.
        return null;
    }

    /**
     * 初始化阿里云点播播放器
     */
    public void initAliPlayer() {
        // One player is created per call. The surface callback below attaches and detaches its
        // display as this view's surface comes and goes.
        aliPlayer = AliPlayerFactory.createAliPlayer(getContext());
        getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                aliPlayer.setDisplay(surfaceHolder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                // Re-renders the current frame after the surface changes size or format, so a
                // paused image is not left stale.
                aliPlayer.redraw();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                // Detaches the display before the surface is released, so the player stops drawing
                // into a holder that no longer exists.
                aliPlayer.setDisplay(null);
            }
        });
    }

    /**
     * 初始化阿里云播放器监听
     */
    public void initAliPlayerListener() {
        /* 设置错误监听
         **/
        aliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // Errors are passed through unchanged; this class takes no action of its own on
                // failure.
                aliAudioPlayerView.onAliVodPlayerPlayerError(errorInfo);
            }
        });

        /* 设置信息监听
         **/
        aliPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                aliAudioPlayerView.onAliVodPlayerInfoListener(infoBean);
            }
        });

        /* 设置准备成功监听
         * 在播放开始之前触发
         **/
        aliPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // The owner gets the duration and media info before any track is selected, so it
                // learns about the new media before the definition notice that follows.
                aliAudioPlayerView.onAliVodPlayerVideoChangeListener(aliPlayer.getDuration(), aliPlayer.getMediaInfo());
                TrackInfo defTrackInfo = getDefTrackInfo();
                if (defTrackInfo != null) {
                    // Selects the default track by its index and reports it to the owner as a
                    // successful definition change straight away.
                    aliPlayer.selectTrack(defTrackInfo.getIndex());
                    aliAudioPlayerView.onAliVodPlayerDefinitionChangeListener(new AliVodDefinitionModel(defTrackInfo), true);
                }
            }
        });

        /* 视频分辨率变化回调
         */
        aliPlayer.setOnVideoSizeChangedListener(new IPlayer.OnVideoSizeChangedListener() {

            // Registered with an empty body, so size changes have no effect here; the same holds
            // for the first-frame, seek-complete and snapshot handlers.
            @Override
            public void onVideoSizeChanged(int width, int height) {
            }
        });

        /* 首帧显示回调
         * 首帧显示时触发该事件
         **/
        aliPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
            }
        });

        /* 缓冲状态回调
         * percent 缓冲进度[0-100]，kbps 当前速率
         **/
        aliPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {

            @Override
            public void onLoadingBegin() {
                // Buffering begin, progress (percent 0 to 100 plus rate) and end are all relayed
                // so the owner can show loading state.
                aliAudioPlayerView.onAliVodPlayerLoadingBegin();
            }

            @Override
            public void onLoadingProgress(int percent, float kbps) {
                aliAudioPlayerView.onAliVodPlayerLoadingProgress(percent, kbps);
            }

            @Override
            public void onLoadingEnd() {
                aliAudioPlayerView.onAliVodPlayerLoadingEnd();
            }
        });

        /* seek结束回调
         **/
        aliPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
            }
        });

        /* track切换结果监听
         **/
        aliPlayer.setOnTrackChangedListener(new IPlayer.OnTrackChangedListener() {
            @Override
            public void onChangedSuccess(TrackInfo trackInfo) {
                // The model is built from the track the player reports. The boolean tells the
                // owner whether the switch took effect.
                aliAudioPlayerView.onAliVodPlayerDefinitionChangeListener(new AliVodDefinitionModel(trackInfo), true);
            }

            @Override
            public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {
                // On failure the owner still receives the requested track, but flagged false; the
                // ErrorInfo is not passed on.
                aliAudioPlayerView.onAliVodPlayerDefinitionChangeListener(new AliVodDefinitionModel(trackInfo), false);
            }
        });

        /* 状态改变监听
         **/
        aliPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int index) {
                // The owner is notified before the cache is updated, so a getState call made
                // inside that callback still returns the previous state.
                aliAudioPlayerView.onAliVodPlayerStateChangedListener(index);
                state = index;
            }
        });

        /* 播放完成监听
         **/
        aliPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                // Playback end goes only to the owner; the loop setting from setLoop is applied
                // inside the player.
                aliAudioPlayerView.onAliVodPlayerPlayEnd();
            }
        });

        /* 截图完成监听
         * @param bitmap 返回获取到的bitmap
         * @param with   返回获取到的截帧的宽
         * @param height 返回获取到的截帧的高
         **/
        aliPlayer.setOnSnapShotListener(new IPlayer.OnSnapShotListener() {

            @Override
            public void onSnapShot(Bitmap bitmap, int with, int height) {
            }
        });
    }

    /**
     * 点播对象
     *
     * @param vidSts vid
     */
    public void play(VidSts vidSts) {
        // Sets the source, enables autoplay and prepares. Preparation completes through
        // onPrepared, which picks the default track and then playback starts by itself.
        aliPlayer.setDataSource(vidSts);
        aliPlayer.setAutoPlay(true);
        aliPlayer.prepare();
        // The single callback is notified with flag false and the VideoPlayerUtils ids, but only
        // when a callback exists and the courseware id is non-null. Exceptions it throws are
        // printed and swallowed so playback continues.
        AudioVideoPlayListener.OnCurrentPlayPositionListener callBack = AudioVideoPlayListener.getInstance().getCallBack();
        if (callBack != null && VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId() != null) {
            try {
                callBack.playCourseWareId(false, VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId()
                        , VideoPlayerUtils.getInstance().getVideoProgressBean().getCourseId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Every listener in the list is then notified with flag true and the AudioPlayerUtils ids.
        // The id check comes first, and any exception, including one from these lookups, is caught
        // below.
        List<AudioVideoPlayListener.OnCurrentPlayPositionListener> onCurrentPlayPositionListener = AudioVideoPlayListener.getInstance().getOnCurrentPlayPositionListener();

        try {
            if (AudioPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId() != null && onCurrentPlayPositionListener != null && onCurrentPlayPositionListener.size() > 0) {
                for (int i = 0; i < onCurrentPlayPositionListener.size(); i++) {
                    onCurrentPlayPositionListener.get(i).playCourseWareId(true,
                            AudioPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId(),
                            AudioPlayerUtils.getInstance().getVideoProgressBean().getCourseId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点播URL
     *
     * @param urlSource url
     */
    public void play(UrlSource urlSource) {
        // Same sequence as the VidSts overload; only the type of data source differs.
        aliPlayer.setDataSource(urlSource);
        aliPlayer.setAutoPlay(true);
        aliPlayer.prepare();
        AudioVideoPlayListener.OnCurrentPlayPositionListener callBack = AudioVideoPlayListener.getInstance().getCallBack();
        if (callBack != null && VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId() != null) {
            try {
                callBack.playCourseWareId(false, VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId()
                        , VideoPlayerUtils.getInstance().getVideoProgressBean().getCourseId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        List<AudioVideoPlayListener.OnCurrentPlayPositionListener> onCurrentPlayPositionListener = AudioVideoPlayListener.getInstance().getOnCurrentPlayPositionListener();

        try {
            if (AudioPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId() != null && onCurrentPlayPositionListener != null && onCurrentPlayPositionListener.size() > 0) {
                for (int i = 0; i < onCurrentPlayPositionListener.size(); i++) {
                    onCurrentPlayPositionListener.get(i).playCourseWareId(true,
                            AudioPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId(),
                            AudioPlayerUtils.getInstance().getVideoProgressBean().getCourseId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        // Pauses first, then calls pauseCourseWareId(true) on each listener. There is no
        // courseware id check here, and exceptions from listeners are not caught, so they reach
        // the caller.
        aliPlayer.pause();
        List<AudioVideoPlayListener.OnCurrentPlayPositionListener> onCurrentPlayPositionListener = AudioVideoPlayListener.getInstance().getOnCurrentPlayPositionListener();
        if (onCurrentPlayPositionListener != null && onCurrentPlayPositionListener.size() > 0) {
            for (int i = 0; i < onCurrentPlayPositionListener.size(); i++) {
                onCurrentPlayPositionListener.get(i).pauseCourseWareId(true);
            }
        }
    }

    /**
     * 开始
     */
    public void start() {
        // The flag is set before starting, so a seekTo that follows start keeps its requested
        // position instead of being reset to zero.
        PlayProgressUtil.setIsFirst(true);
        aliPlayer.start();
        AudioVideoPlayListener.OnCurrentPlayPositionListener callBack = AudioVideoPlayListener.getInstance().getCallBack();
        if (callBack != null && VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId() != null) {
            try {
                // Same two-step notification as play: the single callback with flag false, then
                // the listener list with flag true.
                callBack.playCourseWareId(false, VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId(), VideoPlayerUtils.getInstance().getVideoProgressBean().getCourseId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        List<AudioVideoPlayListener.OnCurrentPlayPositionListener> onCurrentPlayPositionListener = AudioVideoPlayListener.getInstance().getOnCurrentPlayPositionListener();

        try {
            if (AudioPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId() != null && onCurrentPlayPositionListener != null && onCurrentPlayPositionListener.size() > 0) {
                for (int i = 0; i < onCurrentPlayPositionListener.size(); i++) {
                    onCurrentPlayPositionListener.get(i).playCourseWareId(true,
                            AudioPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId(),
                            AudioPlayerUtils.getInstance().getVideoProgressBean().getCourseId());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止
     */
    public void stop() {
        // Stopping notifies listeners exactly as pause does, with pauseCourseWareId(true) and no
        // id check.
        aliPlayer.stop();
        List<AudioVideoPlayListener.OnCurrentPlayPositionListener> onCurrentPlayPositionListener = AudioVideoPlayListener.getInstance().getOnCurrentPlayPositionListener();
        if (onCurrentPlayPositionListener != null && onCurrentPlayPositionListener.size() > 0) {
            for (int i = 0; i < onCurrentPlayPositionListener.size(); i++) {
                onCurrentPlayPositionListener.get(i).pauseCourseWareId(true);
            }
        }
    }

    /**
     * 切换画面缩放模式
     */
    public void switchScale() {
        // Modes are compared by their int values. The config flag records the new mode: true when
        // it becomes fill, false when it becomes aspect-fit.
        if (aliPlayer.getScaleMode().getValue() == IPlayer.ScaleMode.SCALE_TO_FILL.getValue()) {
            aliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            aliAudioPlayerView.getPlayerConfig().setScaleFit(false);
        } else {
            aliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_TO_FILL);
            aliAudioPlayerView.getPlayerConfig().setScaleFit(true);
        }
    }

    /**
     * 设置是否循环播放
     *
     * @param loop 是否循环播放
     */
    public void setLoop(boolean loop) {
        aliPlayer.setLoop(loop);
    }

    /**
     * 获取是否循环播放
     */
    public boolean getLoop() {
        return aliPlayer.isLoop();
    }

    /**
     * 切换音乐
     */
    public void switchMusic() {
        aliPlayer.getMediaInfo().getTrackInfos();
        // Uses the same selection rules as after preparation and asks the owner to switch to that
        // definition. When no track matches, a short toast is shown instead.
        TrackInfo defTrackInfo = getDefTrackInfo();
        if (defTrackInfo != null) {
            aliAudioPlayerView.onControlChangeDefinition(new AliVodDefinitionModel(defTrackInfo));
        } else {
            Toast.makeText(getContext(), "暂无音频播放源", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 拖动
     */
    public void seekTo(long position) {
        // If the flag is unset, the requested position is replaced by 0 and the flag is set. For
        // example, seekTo(90000) with the flag cleared elsewhere seeks to 0, and the next
        // seekTo(90000) goes to 90000.
        if (!PlayProgressUtil.getIsFirst()) {
            PlayProgressUtil.setIsFirst(true);
            position = 0;
        }
        // ACCURATE is 5 × 60 × 1000 = 300000 ms. A 240000 ms track seeks accurately; a 600000 ms
        // track uses inaccurate mode, trading precision for speed on long media.
        if (aliPlayer.getDuration() <= ACCURATE) {
            aliPlayer.seekTo(position, IPlayer.SeekMode.Accurate);
        } else {
            aliPlayer.seekTo(position, IPlayer.SeekMode.Inaccurate);
        }
    }

    /**
     * 设置速度
     *
     * @param eAliVodSpeed 速度枚举
     */
    public void setSpeed(EAliVodSpeed eAliVodSpeed) {
        // Applies the enum's speed value to the player, then tells the owner which enum was chosen
        // so its controls can reflect it.
        aliPlayer.setSpeed(eAliVodSpeed.getSpeed());
        aliAudioPlayerView.onAliVodPlayerSpeedChange(eAliVodSpeed);
    }

    /**
     * 设置清晰度
     *
     * @param trackInfo 清晰度
     */
    public void selectTrack(TrackInfo trackInfo) {
        // Only requests the switch. The result arrives later through onChangedSuccess or
        // onChangedFail.
        aliPlayer.selectTrack(trackInfo.getIndex());
    }

    /**
     * 获取当前播放状态
     *
     * @return 播放状态
     */
    public int getState() {
        // Returns the cached value, not a fresh query to the player, so it reflects the last
        // callback or the last setState call.
        return state;
    }

    /**
     * 设置当前播放状态
     *
     * @param state 播放状态
     */
    public void setState(int state) {
        this.state = state;
    }

    /**
     * 获取媒体信息
     *
     * @return 媒体信息
     */
    public MediaInfo getMediaInfo() {
        // Read live from the player on every call; nothing is cached in this view.
        return aliPlayer.getMediaInfo();
    }
}
