/*
 * Collects the options for one player session: speed, playback timer, audio and video definitions,
 * and flags for audio-only, looping, scale-to-fit, 4G playback, live and live-room video. The
 * constructor gives speed and timer fixed defaults. It reads the 4G permission and the stored
 * definitions from the VideoUtils singleton. Later, setAliVodDefinitionModel lets the track that
 * was actually chosen overwrite the matching definition field.
 */
package com.quamemex.fq.main.video.model;

import com.quamemex.fq.learn.utils.VideoUtils;
import com.quamemex.fq.main.video.enums.EAliVodTimer;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodMusicDefinition;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodSpeed;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodVideoDefinition;

public class AliVodPlayerConfig {
    /**
     * 播放速度
     */
    private EAliVodSpeed aliVodSpeed;
    /**
     * 播放时定时器
     */
    private EAliVodTimer aliVodTimer;
    /**
     * 音频质量
     */
    private EAliVodMusicDefinition aliVodMusicDefinition;
    /**
     * 视频清晰度
     */
    private EAliVodVideoDefinition aliVodVideoDefinition;
    /**
     * 是否是音频
     */
    private boolean isMusic;
    /**
     * 是否循环
     */
    private boolean isLoop;
    /**
     * 是否自适应缩放
     */
    private boolean isScaleFit;
    /**
     * 是否允许在4G网络下播放
     */
    private boolean isAllow4G;
    /**
     * 是否是直播
     */
    private boolean isLive;
    /**
     * 是否是直播间视频
     */
    private boolean isLiveVideo;
    /**
     * 当前视频定义信息
     */
    private AliVodDefinitionModel aliVodDefinitionModel;

    public AliVodPlayerConfig() {
        // Every boolean flag not set here starts false. The definition model stays null until
        // setAliVodDefinitionModel is called.
        this.aliVodSpeed=EAliVodSpeed.X1_0;
        this.aliVodTimer=EAliVodTimer.CANCEL;
        this.isAllow4G= VideoUtils.getInstance().getCan4GPlayNew();
        // These values are read once per instance, so later changes in VideoUtils do not reach a
        // config that already exists.
        this.aliVodMusicDefinition = EAliVodMusicDefinition.getDefinition(VideoUtils.getInstance().getMusicDefinition());
        this.aliVodVideoDefinition = EAliVodVideoDefinition.getDefinition(VideoUtils.getInstance().getVideoDefinition());
    }

    public AliVodDefinitionModel getAliVodDefinitionModel() {
        return aliVodDefinitionModel;
    }

    public boolean isLiveVideo() {
        return isLiveVideo;
    }

    public void setLiveVideo(boolean liveVideo) {
        isLiveVideo = liveVideo;
    }

    /**
     * model must be non-null, because its getters are called right away. For example, a model that
     * resolved to a video definition updates only aliVodVideoDefinition and leaves the audio field
     * as it was. A model with neither enum set is stored but changes neither field.
     */
    public void setAliVodDefinitionModel(AliVodDefinitionModel aliVodDefinitionModel) {
        this.aliVodDefinitionModel = aliVodDefinitionModel;
        if (aliVodDefinitionModel.getAliVodVideoDefinition()!=null){
            setAliVodVideoDefinition(aliVodDefinitionModel.getAliVodVideoDefinition());
        }else if (aliVodDefinitionModel.getAliVodMusicDefinition()!=null){
            setAliVodMusicDefinition(aliVodDefinitionModel.getAliVodMusicDefinition());
        }
    }

    public EAliVodMusicDefinition getAliVodMusicDefinition() {
        return aliVodMusicDefinition;
    }

    public void setAliVodMusicDefinition(EAliVodMusicDefinition aliVodMusicDefinition) {
        this.aliVodMusicDefinition = aliVodMusicDefinition;
    }

    public EAliVodVideoDefinition getAliVodVideoDefinition() {
        return aliVodVideoDefinition;
    }

    public void setAliVodVideoDefinition(EAliVodVideoDefinition aliVodVideoDefinition) {
        this.aliVodVideoDefinition = aliVodVideoDefinition;
    }

    public boolean isMusic() {
        return isMusic;
    }

    public void setMusic(boolean music) {
        isMusic = music;
    }

    public EAliVodSpeed getAliVodSpeed() {
        return aliVodSpeed;
    }

    public void setAliVodSpeed(EAliVodSpeed aliVodSpeed) {
        this.aliVodSpeed = aliVodSpeed;
    }

    public EAliVodTimer getAliVodTimer() {
        return aliVodTimer;
    }

    public void setAliVodTimer(EAliVodTimer aliVodTimer) {
        this.aliVodTimer = aliVodTimer;
    }

    public boolean isLoop() {
        return isLoop;
    }

    public void setLoop(boolean loop) {
        isLoop = loop;
    }

    public boolean isScaleFit() {
        return isScaleFit;
    }

    public void setScaleFit(boolean scaleFit) {
        isScaleFit = scaleFit;
    }

    public boolean isAllow4G() {
        return isAllow4G;
    }

    /**
     * Replaces the value read from VideoUtils at construction, for this config only.
     */
    public void setAllow4G(boolean allow4G) {
        isAllow4G = allow4G;
    }

    public boolean isLive() {
        return isLive;
    }

    public void setLive(boolean live) {
        isLive = live;
    }
}
