/*
 * Short constants that tag a download resource as video, audio or live.
 */
package com.quamemex.fq.main.database.enums;

public interface EResourceType {
    //视频
    short VIDEO = 1;
    //音频
    short AUDIO = 2;
    //直播
    short LIVE = 3;
}
