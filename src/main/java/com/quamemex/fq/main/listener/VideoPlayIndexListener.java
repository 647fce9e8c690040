/*
 * Process-wide holder for one play-index callback, reached through getInstance; one side registers
 * with the setter and another fetches it to call videoIndex with the current index. Each set
 * replaces the previous callback, and the getter returns null until one is set.
 */
package com.quamemex.fq.main.listener;

/**
 * 功能描述: 笔记视频播放下标
 **/

public class VideoPlayIndexListener {

    private static VideoPlayIndexListener mInstance;
    private OnVideoPlayIndexListener onVideoPlayIndexListener;

    /**
     * 构造函数
     */
    private VideoPlayIndexListener() {
    }

    /**
     * 单例模式
     */
    public static VideoPlayIndexListener getInstance() {
        // Creates the instance whenever the unlocked check sees null; the lock is held only for
        // that construction.
        if (mInstance == null) {
            synchronized (VideoPlayIndexListener.class) {
                mInstance = new VideoPlayIndexListener();
            }
        }
        return mInstance;
    }

    public OnVideoPlayIndexListener getOnVideoPlayIndexListener() {
        return onVideoPlayIndexListener;
    }

    public void setOnVideoPlayIndexListener(OnVideoPlayIndexListener onVideoPlayIndexListener) {
        this.onVideoPlayIndexListener = onVideoPlayIndexListener;
    }

    public interface OnVideoPlayIndexListener {
        //视频播放下标
        void videoIndex(int index);

    }
}
