// Stand-in for the Aliyun player SDK: what a source holds (tracks, duration in ms, cover, title).
package com.aliyun.player.nativeclass;

import java.util.List;

public class MediaInfo {
    private final List<TrackInfo> trackInfos;
    private final int duration;
    private final String coverUrl;
    private final String title;

    public MediaInfo(List<TrackInfo> trackInfos, long duration, String coverUrl, String title) {
        this.trackInfos = trackInfos;
        this.duration = (int) duration;
        this.coverUrl = coverUrl;
        this.title = title;
    }

    public List<TrackInfo> getTrackInfos() {
        return trackInfos;
    }

    public int getDuration() {
        return duration;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getTitle() {
        return title;
    }
}
