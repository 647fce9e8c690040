/*
 * Holds download settings: a save directory and the video and audio definitions to fetch, each
 * with a default that can be replaced.
 */
package com.quamemex.fq.main.video.model;

import com.welvoria.git.video.aliplayer.bean.enums.EAliVodMusicDefinition;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodVideoDefinition;

public class AliVodDownloaderConfig {
    /**
     * 存储路径
     */
    private String saveDir="vod/download";
    /**
     * 视频质量
     */
    private EAliVodVideoDefinition aliVodVideoDefinition;
    /**
     * 音频质量
     */
    private EAliVodMusicDefinition aliVodMusicDefinition;

    /**
     * Audio starts as HQ and video as LD. The save directory starts as the relative path
     * vod/download until setSaveDir replaces it.
     */
    public AliVodDownloaderConfig() {
        this.aliVodMusicDefinition = EAliVodMusicDefinition.HQ;
        this.aliVodVideoDefinition = EAliVodVideoDefinition.LD;
    }

    public String getSaveDir() {
        return saveDir;
    }

    /**
     * The new value is not checked, so null or an empty string is stored as given.
     */
    public void setSaveDir(String saveDir) {
        this.saveDir = saveDir;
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
}
