// Stand-in for the Aliyun player SDK: one stream of a source; for a VOD video, one definition
// (clarity) with its play URL and size.
package com.aliyun.player.nativeclass;

public class TrackInfo {
    public enum Type {TYPE_VIDEO, TYPE_AUDIO, TYPE_SUBTITLE, TYPE_VOD}

    private final int index;
    private final Type type;
    private final String vodDefinition;
    private final String vodPlayUrl;
    private final long vodFileSize;

    public TrackInfo(int index, Type type, String vodDefinition, String vodPlayUrl, long vodFileSize) {
        this.index = index;
        this.type = type;
        this.vodDefinition = vodDefinition;
        this.vodPlayUrl = vodPlayUrl;
        this.vodFileSize = vodFileSize;
    }

    public int getIndex() {
        return index;
    }

    public Type getType() {
        return type;
    }

    public String getVodDefinition() {
        return vodDefinition;
    }

    public String getVodPlayUrl() {
        return vodPlayUrl;
    }

    public long getVodFileSize() {
        return vodFileSize;
    }
}
