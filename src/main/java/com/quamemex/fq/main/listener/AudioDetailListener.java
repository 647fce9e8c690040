/*
 * Process-wide holder for one audio-detail callback, reached through getInstance; a page registers
 * itself with the setter and other code fetches it with the getter to push setData, setEmpty or
 * toId. A new registration replaces the old one, and the getter returns null until one exists.
 */
package com.quamemex.fq.main.listener;

/**
 * 音频详情页面网络请求数据监听
 */

public class AudioDetailListener {
    private static AudioDetailListener mInstance;
    private OnAudioDetailListener onAudioDetailListener;

    /**
     * 构造函数
     */
    private AudioDetailListener() {
    }

    /**
     * 单例模式
     */
    public static AudioDetailListener getInstance() {
        // Builds the instance on the first call, re-testing for null inside the lock.
        if (mInstance == null) {
            synchronized (AudioDetailListener.class) {
                if (mInstance == null) {
                    mInstance = new AudioDetailListener();
                }
            }
        }
        return mInstance;
    }

    public OnAudioDetailListener getOnAudioDetailListener() {
        return onAudioDetailListener;
    }

    public void setOnAudioDetailListener(OnAudioDetailListener onAudioDetailListener) {
        this.onAudioDetailListener =onAudioDetailListener;
    }


    public interface OnAudioDetailListener {

        void setData();

        void setEmpty();

        void toId(int id,int position);

    }
}
