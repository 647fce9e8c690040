package com.quamemex.fq.main.video.enums;

import com.quamemex.fq.main.database.enums.EResourceType;

/**
 * What a download is, by the resource type stored with it (EResourceType): it decides which
 * definitions (video or music) the downloader picks from.
 */
public enum EAliVodDownloadType {
    /**
     * Each constant's number must be distinct, because getType(short) returns the first match and
     * would hide any later constant with the same number.
     */
    VIDEO(EResourceType.VIDEO), MUSIC(EResourceType.AUDIO), LIVE(EResourceType.LIVE);

    private final short type;

    EAliVodDownloadType(short type) {
        this.type = type;
    }

    public short getType() {
        return type;
    }

    /**
     * Returns null for a number no constant uses, so callers must handle null.
     */
    public static EAliVodDownloadType getType(short type) {
        for (EAliVodDownloadType eType : values()) {
            if (eType.type == type) {
                return eType;
            }
        }
        return null;
    }
}
