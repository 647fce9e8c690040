/*
 * Wraps one player TrackInfo and maps its definition code to a video definition enum or, failing
 * that, an audio definition enum. getDefinitionDesc and isEquals read whichever enum was set. Two
 * models match only when both hold the same kind of enum and those enums report equal definition
 * values.
 */
package com.quamemex.fq.main.video.model;

import com.aliyun.player.nativeclass.TrackInfo;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodMusicDefinition;
import com.welvoria.git.video.aliplayer.bean.enums.EAliVodVideoDefinition;

public class AliVodDefinitionModel {
    /**
     * 视频清晰度
     */
    private EAliVodVideoDefinition aliVodVideoDefinition;
    /**
     * 音频质量
     */
    private EAliVodMusicDefinition aliVodMusicDefinition;

    private TrackInfo trackInfo;

    /**
     * trackInfo must be non-null, because its definition is read right away.
     */
    public AliVodDefinitionModel(TrackInfo trackInfo) {
        this.trackInfo = trackInfo;

        this.aliVodVideoDefinition = EAliVodVideoDefinition.getDefinition(trackInfo.getVodDefinition());
        // The audio lookup runs only when the video lookup returns null, so after construction at
        // most one enum is set. Both stay null when the audio lookup also returns null.
        if (this.aliVodVideoDefinition==null){
            this.aliVodMusicDefinition = EAliVodMusicDefinition.getDefinition(trackInfo.getVodDefinition());
        }
    }

    public String getDefinitionDesc(){
        if (getAliVodVideoDefinition()!=null){
            return getAliVodVideoDefinition().getDesc();
        }else if (getAliVodMusicDefinition()!=null){
            return getAliVodMusicDefinition().getDesc();
        }

        // Returned when neither enum is set.
        return "NAN";
    }

    public boolean isEquals(AliVodDefinitionModel model){
        if (model==null){
            return false;
        }

        // Video is compared first. A video model against an audio model, or a model with neither
        // enum set, yields false rather than an exception.
        if (getAliVodVideoDefinition()!=null && model.getAliVodVideoDefinition()!=null){
            return getAliVodVideoDefinition().getDefinition().equals(model.getAliVodVideoDefinition().getDefinition());
        }else if (getAliVodMusicDefinition()!=null && model.getAliVodMusicDefinition()!=null){
            return getAliVodMusicDefinition().getDefinition().equals(model.getAliVodMusicDefinition().getDefinition());
        }

        return false;
    }

    public EAliVodVideoDefinition getAliVodVideoDefinition() {
        return aliVodVideoDefinition;
    }

    public void setAliVodVideoDefinition(EAliVodVideoDefinition aliVodVideoDefinition) {
        this.aliVodVideoDefinition = aliVodVideoDefinition;
    }

    public EAliVodMusicDefinition getAliVodMusicDefinition() {
        return aliVodMusicDefinition;
    }

    public void setAliVodMusicDefinition(EAliVodMusicDefinition aliVodMusicDefinition) {
        this.aliVodMusicDefinition = aliVodMusicDefinition;
    }

    public TrackInfo getTrackInfo() {
        return trackInfo;
    }

    public void setTrackInfo(TrackInfo trackInfo) {
        this.trackInfo = trackInfo;
    }
}
