/*
 * Keeps one shared audio-style player for the small floating window: an AliAudioPlayerView in
 * music mode, built on the application context. Creating the instance stops the audio and live
 * players first. PlayVideo resumes from VideoPlayerUtils' saved progress at the stored speed, but
 * only while smallWindowShow is set. onDestory and onlyDestroy clear that flag, then pause the
 * view and reset its speed, timer and loop rather than releasing it.
 */
package com.quamemex.fq.main.video.utils;

import com.quamemex.fq.main.bean.VideoProgressBean;
import com.quamemex.fq.main.utils.AudioPlayerUtils;
import com.quamemex.fq.main.utils.EvenBusUtils;
import com.quamemex.fq.main.utils.VideoPlayerUtils;
import com.quamemex.fq.main.video.enums.EAliVodTimer;
import com.quamemex.fq.main.video.listener.AliVodDefaultPlayerViewListener;
import com.quamemex.fq.main.video.model.AliVodPlayerConfig;
import com.quamemex.fq.main.video.view.AliAudioPlayerView;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodSpeed;
import com.welvoria.ll.git.base_logic.utils.cache.PlaySettingsCache;
import com.welvoria.ll.git.core.App;

public class SmallVideoPlayerUtil {

    private volatile static SmallVideoPlayerUtil instance = null;
    private AliAudioPlayerView aliVodPlayerView;

    /**
     * Index into EAliVodSpeed used by PlayVideo. onlyDestroy sets the view to index 2 without
     * changing this field.
     */
    private int speedIndex=1;
    public boolean comeFromSmall = false;
    /**
     * PlayVideo plays only while this is true, and both destroy methods reset it.
     */
    public boolean smallWindowShow = false;

    private SmallVideoPlayerUtil() {
        initPlaySource();
    }

    public static SmallVideoPlayerUtil getInstance() {
        if (instance == null) {
            synchronized (SmallVideoPlayerUtil.class) {
                if (instance == null) {
                    instance = new SmallVideoPlayerUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Runs from the constructor and does nothing while a view exists. onlyDestroy pauses the view
     * but keeps it, so later calls reuse the same view.
     */
    public void initPlaySource() {
        if (aliVodPlayerView == null) {
            //停止直播
            AudioPlayerUtils.getInstance().onDestroy();
            LivePlayerUtils.getInstance().onDestory();
            //初始化录播视图
            aliVodPlayerView = new AliAudioPlayerView(App.instance);
            //播放器设置
            AliVodPlayerConfig config = new AliVodPlayerConfig();
            config.setMusic(true);
            aliVodPlayerView.setPlayerConfig(config);
        }
    }

    public AliAudioPlayerView getVideoPlayer() {
        return aliVodPlayerView;
    }

    public void PlayVideo() {
        if (smallWindowShow) {
            VideoProgressBean videoProgressBean = VideoPlayerUtils.getInstance().getVideoProgressBean();
            if (aliVodPlayerView != null) {
                // Each call adds another listener. The listener pauses playback when the state
                // value is 3 if the small window has been closed by then.
                aliVodPlayerView.addAliVodPlayerViewListener(new AliVodDefaultPlayerViewListener() {
                    @Override
                    public void onAliVodPlayerStateChangedListener(int newState) {
                        if (newState == 3) {
                            if (!smallWindowShow) {
                                if (aliVodPlayerView != null) {
                                    aliVodPlayerView.pause();
                                }
                            }
                        }

                    }
                });
                aliVodPlayerView.onControlSpeed(EAliVodSpeed.getIndex(speedIndex));
                aliVodPlayerView.play(videoProgressBean, true);
            }
        }
    }

    /**
     * The constructor has already run initPlaySource, so the view is set by the time an instance
     * exists.
     */
    public boolean isPlayIng() {
        return aliVodPlayerView.isPlaying();
    }

    public static void setPlayResourceBackPlay(boolean canPlayBackGround) {
        PlaySettingsCache.getChangeListener().backPlayVideoChange(canPlayBackGround);
    }

    /**
     * Both getters read the same cached background-play flag: this one is true only for 1,
     * getIsOpenDialogBackGroundPlay only for 0, and any other value makes both false.
     */
    public static boolean getPlayResourceBackPlay() {
        return PlaySettingsCache.getSetting().getBackPlayVideo()==1;
    }

    public static boolean getIsOpenDialogBackGroundPlay() {
        return PlaySettingsCache.getSetting().getBackPlayVideo()==0;
    }

    public int getSpeedIndex() {
        return speedIndex;
    }

    public void setSpeedIndex(int speedIndex) {
        this.speedIndex = speedIndex;
    }

    /**
     * Posts code 18 through EvenBusUtils, then runs onlyDestroy.
     */
    public void onDestory() {
        smallWindowShow = false;
        EvenBusUtils.senLiveCode(18);
        onlyDestroy();
    }

    /**
     * Pauses rather than releases the view so the shared instance can play again later; speed,
     * timer and loop are reset on the view.
     */
    public void onlyDestroy() {
        smallWindowShow = false;
        if (aliVodPlayerView != null) {
            aliVodPlayerView.onControlSpeed(EAliVodSpeed.getIndex(2));
            aliVodPlayerView.onControlTimer(EAliVodTimer.getIndex(5));
            aliVodPlayerView.onControlLoop(false);
            aliVodPlayerView.pause();
        }
        comeFromSmall = false;
    }

}
