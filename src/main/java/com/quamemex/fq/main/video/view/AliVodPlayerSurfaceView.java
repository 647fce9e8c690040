/*
 * Wraps an Aliyun AliPlayer in a SurfaceView and relays player events to the owning
 * AliVodPlayerView. The constructor creates the player, ties it to this view's surface, and
 * registers listeners; playback then starts through one of the play methods, each of which sets a
 * data source, enables auto-play and calls prepare. When preparation succeeds, a default
 * definition track is chosen and selected. Shared fields hold the last player state, the last
 * reported position, and the link between an external subtitle file and its track. Play, start,
 * pause and stop also tell AudioVideoPlayListener callbacks about the current courseware from
 * VideoPlayerUtils.
 */
package com.quamemex.fq.main.video.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.CacheConfig;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;
import com.aliyun.subtitle.SubtitleView;
import com.quamemex.fq.main.listener.AudioVideoPlayListener;
import com.quamemex.fq.main.utils.PlayProgressUtil;
import com.quamemex.fq.main.utils.VideoPlayerUtils;
import com.quamemex.fq.main.video.model.AliVodDefinitionModel;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodMusicDefinition;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodSpeed;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodVideoDefinition;
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils;
import com.welvoria.ll.git.base_logic.utils.FileUtils;
import com.welvoria.ll.git.base_logic.utils.LogUtils;
import com.welvoria.ll.git.core.App;

import java.io.File;
import java.util.List;

public class AliVodPlayerSurfaceView extends SurfaceView {

    /**
     * Duration threshold for seekTo: a 240000 ms video is at or under it and seeks accurately,
     * while a 600000 ms video seeks inaccurately.
     */
    private static final int ACCURATE = 300000; // 单位：毫秒
    //点播播放器
    private AliPlayer aliPlayer;
    /**
     * Owner that receives every forwarded player event; most listeners call it without a null
     * check, so it must be non-null for the player's lifetime.
     */
    private AliVodPlayerView aliVodPlayerView;
    /**
     * Last value seen by OnStateChangedListener, or -1 until the first change; setState can
     * overwrite it from outside.
     */
    private int state = -1;
    /**
     * Absolute path produced by the latest getSubTitleFile call; onSubtitleExtAdded compares
     * incoming subtitle URLs against it to find the matching track.
     */
    private String curSubTitlePath;
    /**
     * Subtitle track whose show and hide events are drawn; stays 0 until onSubtitleExtAdded sees a
     * matching external subtitle.
     */
    private int curTrackIndex;
    /**
     * Set by addExtSubtitle and cleared after the next seek runs, so only the first seek after
     * adding a subtitle is delayed.
     */
    private Boolean addSubtitle = false;
    /**
     * Extra value of the most recent CurrentPosition info event, returned by getCurrentTime.
     */
    private long currentTime;

    /**
     * initAliPlayer must run before initAliPlayerListener, because the listener setup dereferences
     * the player it creates.
     */
    public AliVodPlayerSurfaceView(Context context, AliVodPlayerView aliVodPlayerView) {
        super(context);
        this.aliVodPlayerView = aliVodPlayerView;

        initAliPlayer();
        initAliPlayerListener();
    }

    /**
     * 是否显示字幕
     */
    public boolean showSubTitle() {
        return VideoPlayerUtils.getInstance().showSubTitle();
    }

    /**
     * Does nothing when subtitle display is off or the player is gone; the track is only
     * auto-selected later if url equals curSubTitlePath.
     */
    public void addExtSubtitle(String url) {
        if (showSubTitle()) {
            if (aliPlayer != null) {
                addSubtitle = true;
                aliPlayer.addExtSubtitle(url);
            }
        }
    }

    /**
     * Each call deletes the whole subTitle directory, recreates it, and returns a new File named
     * video<millis>.srt inside it; only the directory is created on disk, not the file itself.
     */
    public File getSubTitleFile() {
        String subTitleDir = FileUtils.getExternalFileDir(App.instance);
        File file = new File(subTitleDir, "subTitle");
        if (file.exists()) {
            FileUtils.deleteFile(file);
        }
        file.mkdirs();

        File subTitleFile = new File(file, "video" + System.currentTimeMillis() + ".srt");
        curSubTitlePath = subTitleFile.getAbsolutePath();
        return subTitleFile;
    }

    /**
     * 获取默认清视度的 轨道信息
     */
    public TrackInfo getDefTrackInfo() {
        // Two passes: first a track whose definition equals the configured one (music or video,
        // per config); failing that, the first enum constant, in declaration order, that any track
        // matches. Null if there is no player, no media info or no match.
        if (aliPlayer != null && aliPlayer.getMediaInfo() != null) {
            for (TrackInfo trackInfo : aliPlayer.getMediaInfo().getTrackInfos()) {
                if (aliVodPlayerView.getPlayerConfig().isMusic()) {
                    if (TextUtils.equals(trackInfo.getVodDefinition(), aliVodPlayerView.getPlayerConfig().getAliVodMusicDefinition().getDefinition()))
                        return trackInfo;
                } else {
                    if (TextUtils.equals(trackInfo.getVodDefinition(), aliVodPlayerView.getPlayerConfig().getAliVodVideoDefinition().getDefinition()))
                        return trackInfo;
                }
            }

            // Fallback example: if the configured definition is absent and the tracks match the
            // second and fourth enum constants, the track for the second constant is returned.
            if (aliVodPlayerView.getPlayerConfig().isMusic()) {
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
        }

        return null;
    }

    //初始化播放器
    public void initAliPlayer() {
        // Trace id is taken from the device id, so every player created on the same device reports
        // the same value.
        aliPlayer = AliPlayerFactory.createAliPlayer(getContext());
        aliPlayer.setTraceId(AppBaseUtils.getDeviceId());

        // Null checks are needed because destoryAliPlayer clears the player while surface
        // callbacks may still arrive.
        getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                if (aliPlayer == null) {
                    return;
                }

                //surface创建成功，设置surface到播放器中
                aliPlayer.setSurface(surfaceHolder.getSurface());
            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
                if (aliPlayer == null) {
                    return;
                }
                //surface大小发生变化，重绘画面
                aliPlayer.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                //surfaceview销毁，传递一个null的surface到播放器中
                if (aliPlayer == null) {
                    return;
                }
                aliPlayer.setSurface(null);
            }
        });
    }

    public long getCurrentTime() {
        return currentTime;
    }

    //初始化监听
    public void initAliPlayerListener() {
        //字幕
        aliPlayer.setOnSubtitleDisplayListener(new IPlayer.OnSubtitleDisplayListener() {
            @Override
            public void onSubtitleHeader(int index, String header) {

            }

            // The cue id is turned into a string key so onSubtitleHide can dismiss the same entry;
            // cues from any other track are ignored.
            @Override
            public void onSubtitleShow(int trackIndex, long id, String data) {

                if (trackIndex == curTrackIndex) {
                    if (aliVodPlayerView == null) {
                        return;
                    }
                    SubtitleView.Subtitle subtitle = new SubtitleView.Subtitle();
                    subtitle.id = "" + id;
                    subtitle.content = data;
                    aliVodPlayerView.getSubtitleView().show(subtitle);
                    try {
                        // Adds a black shadow to the first child if it is a TextView; any
                        // exception here is swallowed so subtitle display continues.
                        View view = aliVodPlayerView.getSubtitleView().getChildAt(0);
                        if (view instanceof TextView) {
                            ((TextView) view).setShadowLayer(10, 1, 3, Color.BLACK);
                        }
                    } catch (Exception e) {
                    }
                    LogUtils.e("SubtitleDisplay onSubtitleShow trackIndex=" + trackIndex + "  id=" + id);
                }
            }

            @Override
            public void onSubtitleHide(int trackIndex, long id) {
                // Uses the same string form of the id as onSubtitleShow so the matching cue is
                // removed.
                if (trackIndex == curTrackIndex) {
                    if (aliVodPlayerView == null) {
                        return;
                    }
                    aliVodPlayerView.getSubtitleView().dismiss("" + id);
                    LogUtils.e("SubtitleDisplay onSubtitleHide trackIndex=" + trackIndex + "  id=" + id);
                }
            }

            @Override
            public void onSubtitleExtAdded(int trackIndex, String url) {

                // Only the file registered through getSubTitleFile is selected, and storing its
                // index enables the track filter in the show and hide callbacks.
                if (TextUtils.equals(curSubTitlePath, url)) {
                    curTrackIndex = trackIndex;
                    if (aliPlayer != null) {
                        aliPlayer.selectExtSubtitle(trackIndex, true);
                    }
                    LogUtils.e("SubtitleDisplay selectExtSubtitle curTrackIndex=" + curTrackIndex);
                }

            }

        });
        //报错
        aliPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // The owner is notified before the error is logged.
                aliVodPlayerView.onAliVodPlayerPlayerError(errorInfo);
                LogUtils.e("播放" + errorInfo.getMsg() + "getMsg=========>" + errorInfo.getMsg() + "=========>getCode" + errorInfo.getCode());
            }
        });
        //播放信息
        aliPlayer.setOnInfoListener(new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                aliVodPlayerView.onAliVodPlayerInfoListener(infoBean);
                // Every info event goes to the owner first; only CurrentPosition events update
                // currentTime.
                if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    //当前播放时间
                    currentTime = infoBean.getExtraValue();
                }
            }
        });
        //准备成功 比如切换清视度
        aliPlayer.setOnPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Reports duration and media info first, then selects the default track and
                // reports it to the owner as a success right away, without waiting for the
                // track-change callback.
                if (aliPlayer != null) {
                    aliVodPlayerView.onAliVodPlayerVideoChangeListener(aliPlayer.getDuration(), aliPlayer.getMediaInfo());
                }
                TrackInfo trackInfo = getDefTrackInfo();

                if (aliPlayer != null && trackInfo != null) {
                    aliPlayer.selectTrack(trackInfo.getIndex());
                    aliVodPlayerView.onAliVodPlayerDefinitionChangeListener(new AliVodDefinitionModel(trackInfo), true);
                }

            }
        });
        //视频宽高变化通知
        aliPlayer.setOnVideoSizeChangedListener(new IPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(int width, int height) {

            }
        });
        //首帧加载完成
        aliPlayer.setOnRenderingStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
            }

        });
        //监听缓冲
        aliPlayer.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                aliVodPlayerView.onAliVodPlayerLoadingBegin();
            }

            @Override
            public void onLoadingProgress(int percent, float kbps) {
                aliVodPlayerView.onAliVodPlayerLoadingProgress(percent, kbps);
            }

            @Override
            public void onLoadingEnd() {
                aliVodPlayerView.onAliVodPlayerLoadingEnd();
            }
        });
        // 跳转完成
        aliPlayer.setOnSeekCompleteListener(new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
            }
        });
        //轨道切换
        aliPlayer.setOnTrackChangedListener(new IPlayer.OnTrackChangedListener() {
            @Override
            public void onChangedSuccess(TrackInfo trackInfo) {
                aliVodPlayerView.onAliVodPlayerDefinitionChangeListener(new AliVodDefinitionModel(trackInfo), true);
            }

            @Override
            public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {
                aliVodPlayerView.onAliVodPlayerDefinitionChangeListener(new AliVodDefinitionModel(trackInfo), false);
            }
        });
        //状态变化
        aliPlayer.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int newState) {
                // The owner is notified before state is stored, so getState still returns the
                // previous state inside that callback.
                aliVodPlayerView.onAliVodPlayerStateChangedListener(newState);
                state = newState;
            }
        });
        //播放结束
        aliPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                aliVodPlayerView.onAliVodPlayerPlayEnd();
            }
        });
        //截图回调
        aliPlayer.setOnSnapShotListener(new IPlayer.OnSnapShotListener() {
            @Override
            public void onSnapShot(Bitmap bitmap, int width, int height) {

            }
        });
    }

    /**
     * 点播开始播放
     */
    public void play(VidSts vidSts) {
        // Order is data source, auto-play, cache config, then prepare. Live configs return before
        // any courseware notification; otherwise the single callback and the listener list each
        // get playCourseWareId(false, coursewareId, courseId), but only when coursewareId is
        // non-null.
        if (aliPlayer != null && vidSts != null) {
            //播放方式
            aliPlayer.setDataSource(vidSts);
            //自动播放
            aliPlayer.setAutoPlay(true);
            aliCacheConfig();
            //准备
            aliPlayer.prepare();
            // 直播不通知课件播放
            if (aliVodPlayerView.getPlayerConfig() != null && aliVodPlayerView.getPlayerConfig().isLiveVideo())
                return;
            // The single registered callback is notified apart from the list; its exception is
            // caught and printed.
            AudioVideoPlayListener.OnCurrentPlayPositionListener onCurrentPlayPositionListener = AudioVideoPlayListener.getInstance().getCallBack();
            if (onCurrentPlayPositionListener != null) {
                if (VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId() != null) {
                    try {
                        onCurrentPlayPositionListener.playCourseWareId(false, VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId(), VideoPlayerUtils.getInstance().getVideoProgressBean().getCourseId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // One try covers the whole loop, so an exception from one listener skips the listeners
            // after it.
            List<AudioVideoPlayListener.OnCurrentPlayPositionListener> arr = AudioVideoPlayListener.getInstance().getOnCurrentPlayPositionListener();
            try {
                if (VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId() != null)
                    if (arr != null && arr.size() > 0) {
                        for (int i = 0; i < arr.size(); i++) {
                            arr.get(i).playCourseWareId(false, VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId(), VideoPlayerUtils.getInstance().getVideoProgressBean().getCourseId());
                        }
                    }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only play(VidSts) applies this cache setup; play(UrlSource) and playLive leave the player's
     * cache settings as they are.
     */
    private void aliCacheConfig() {
        if (aliPlayer == null) {
            return;
        }
        CacheConfig cacheConfig = new CacheConfig();
        //开启缓存功能
        cacheConfig.mEnable = true;
        //最长缓存时长 300 秒
        cacheConfig.mMaxDurationS = 300;
        // The cache goes in the app cache directory from FileUtils rather than beside the subtitle
        // files.
        String cacheRoot = FileUtils.getCacheDir(getContext());
        cacheConfig.mDir = cacheRoot;
        //缓存大小最大200M
        cacheConfig.mMaxSizeMB = 200;
        aliPlayer.setCacheConfig(cacheConfig);
    }

    /**
     * 地址播放
     */
    public void play(UrlSource urlSource) {
        // Same sequence and courseware notifications as play(VidSts), but with no cache config, no
        // live check and no null check on urlSource.
        if (aliPlayer == null) {
            return;
        }
        //播放方式
        aliPlayer.setDataSource(urlSource);
        //自动播放
        aliPlayer.setAutoPlay(true);
        //准备
        aliPlayer.prepare();
        AudioVideoPlayListener.OnCurrentPlayPositionListener onCurrentPlayPositionListener = AudioVideoPlayListener.getInstance().getCallBack();
        if (onCurrentPlayPositionListener != null) {
            if (VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId() != null) {
                try {
                    onCurrentPlayPositionListener.playCourseWareId(false, VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId(), VideoPlayerUtils.getInstance().getVideoProgressBean().getCourseId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        List<AudioVideoPlayListener.OnCurrentPlayPositionListener> arr = AudioVideoPlayListener.getInstance().getOnCurrentPlayPositionListener();
        try {
            if (VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId() != null)
                if (arr != null && arr.size() > 0) {
                    for (int i = 0; i < arr.size(); i++) {
                        arr.get(i).playCourseWareId(false, VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId(), VideoPlayerUtils.getInstance().getVideoProgressBean().getCourseId());
                    }
                }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets up and prepares the stream only; no courseware listeners are notified.
     */
    public void playLive(UrlSource urlSource) {
        if (aliPlayer == null) {
            return;
        }
        //播放方式
        aliPlayer.setDataSource(urlSource);
        //自动播放
        aliPlayer.setAutoPlay(true);
        //准备
        aliPlayer.prepare();
    }

    /**
     * 暂停
     */
    public void pause() {
        // Only the listener list gets pauseCourseWareId(false); the single callback is not told.
        // There is no try here, so a listener exception reaches the caller.
        if (aliPlayer == null) {
            return;
        }
        aliPlayer.pause();

        List<AudioVideoPlayListener.OnCurrentPlayPositionListener> arr = AudioVideoPlayListener.getInstance().getOnCurrentPlayPositionListener();
        if (arr != null && arr.size() > 0) {
            for (int i = 0; i < arr.size(); i++) {
                arr.get(i).pauseCourseWareId(false);
            }
        }
    }

    /**
     * 继续播放
     */
    public void start() {
        // Resumes and sends the same playCourseWareId notifications as the play methods, under the
        // same non-null coursewareId condition.
        if (aliPlayer == null) {
            return;
        }
        aliPlayer.start();
        AudioVideoPlayListener.OnCurrentPlayPositionListener onCurrentPlayPositionListener = AudioVideoPlayListener.getInstance().getCallBack();
        if (onCurrentPlayPositionListener != null) {
            if (VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId() != null) {
                try {
                    onCurrentPlayPositionListener.playCourseWareId(false, VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId(), VideoPlayerUtils.getInstance().getVideoProgressBean().getCourseId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        List<AudioVideoPlayListener.OnCurrentPlayPositionListener> arr = AudioVideoPlayListener.getInstance().getOnCurrentPlayPositionListener();
        try {
            if (VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId() != null)
                if (arr != null && arr.size() > 0) {
                    for (int i = 0; i < arr.size(); i++) {
                        arr.get(i).playCourseWareId(false, VideoPlayerUtils.getInstance().getVideoProgressBean().getCoursewareId(), VideoPlayerUtils.getInstance().getVideoProgressBean().getCourseId());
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
        // Notifies listeners the same way as pause, with pauseCourseWareId(false) on each entry of
        // the list.
        if (aliPlayer == null) {
            return;
        }
        aliPlayer.stop();

        List<AudioVideoPlayListener.OnCurrentPlayPositionListener> arr = AudioVideoPlayListener.getInstance().getOnCurrentPlayPositionListener();
        if (arr != null && arr.size() > 0) {
            for (int i = 0; i < arr.size(); i++) {
                arr.get(i).pauseCourseWareId(false);
            }
        }

    }

    /**
     * 根据窗口调整视频大小
     */
    public void switchScale() {
        // Always switches to aspect fit and records scaleFit false, whatever the current mode is.
        if (aliPlayer != null) {
            aliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
        }

        if (aliVodPlayerView != null) {
            aliVodPlayerView.getPlayerConfig().setScaleFit(false);
        }
    }

    /**
     * 全屏幕拉伸
     */
    public void switchScaleToFill() {
        // Toggles: if the mode is fill, it becomes aspect fit with scaleFit false; otherwise it
        // becomes fill with scaleFit true. The player must not have been destroyed.
        if (aliPlayer.getScaleMode().getValue() == IPlayer.ScaleMode.SCALE_TO_FILL.getValue()) {
            aliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FIT);
            aliVodPlayerView.getPlayerConfig().setScaleFit(false);
        } else {
            aliPlayer.setScaleMode(IPlayer.ScaleMode.SCALE_TO_FILL);
            aliVodPlayerView.getPlayerConfig().setScaleFit(true);
        }
    }

    /**
     * 是否循环播放
     */
    public void setLoop(boolean isLoop) {
        if (aliPlayer != null) {
            aliPlayer.setLoop(isLoop);
        }
    }

    /**
     * Asks the owner to switch to the default track for the current music/video config, and shows
     * a short toast when getDefTrackInfo finds none.
     */
    public void switchMusic() {
        TrackInfo defTrackInfo = getDefTrackInfo();

        if (defTrackInfo != null) {
            aliVodPlayerView.onControlChangeDefinition(new AliVodDefinitionModel(defTrackInfo));
        } else {
            Toast.makeText(getContext(), "暂无音频播放源", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 快进到特定位置
     */
    public void seekTo(long position) {
        // The first seek after PlayProgressUtil's flag is false is forced to position 0 and sets
        // the flag; later calls keep the given position. Example: a first call with 90000 seeks to
        // 0, and the next call with 90000 seeks to 90000.
        boolean isFirst = PlayProgressUtil.getIsFirst();
        if (!isFirst) {
            PlayProgressUtil.setIsFirst(true);
            position = 0;
        }

        long finalPosition = position;
        // Delay is 400 ms when subtitles are shown and one was just added, otherwise 0.
        postDelayed(() -> {
            // The player is checked again inside the delayed task because it may be destroyed
            // during the delay.
            if (aliPlayer != null && aliPlayer.getDuration() <= ACCURATE) {
                aliPlayer.seekTo(finalPosition, IPlayer.SeekMode.Accurate);
            } else if (aliPlayer != null) {
                aliPlayer.seekTo(finalPosition, IPlayer.SeekMode.Inaccurate);
            }
            addSubtitle = false;
        }, showSubTitle() && addSubtitle ? 400 : 0);
    }

    //设置倍速
    public void setSpeed(EAliVodSpeed speed) {
        // Applies the speed, then notifies the owner; there is no null check, so this must not be
        // called after destoryAliPlayer.
        aliPlayer.setSpeed(speed.getSpeed());
        aliVodPlayerView.onAliVodPlayerSpeedChange(speed);
    }

    //切换播放清晰度
    public void selectTrack(TrackInfo trackInfo) {
        // The outcome arrives through OnTrackChangedListener, which reports success or failure to
        // the owner.
        aliPlayer.selectTrack(trackInfo.getIndex());
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Throws if the player has been destroyed, because there is no null check.
     */
    public MediaInfo getMediaInfo() {
        return aliPlayer.getMediaInfo();
    }

    /**
     * Must be called at most once: afterwards the null-checking methods become no-ops, while a
     * second call here, or to the unchecked methods, dereferences null.
     */
    public void destoryAliPlayer() {
        aliPlayer.stop();
        // Stop comes before reset and release; the player reference is dropped only after these.
        aliPlayer.reset();
        aliPlayer.release();
        aliPlayer = null;
    }
}
