/*
 * Process-wide holder for one video-note-change callback, reached through getInstance; one side
 * registers with the setter and another fetches it to call videoNoteChange. A new registration
 * replaces the old one, and the getter returns null until a callback is set.
 */
package com.quamemex.fq.main.listener;

public class VideoNoteChangeListener {

    private static VideoNoteChangeListener mInstance;
    private OnVideoNoteChangeListener onVideoNoteChangeListener;

    /**
     * 构造函数
     */
    private VideoNoteChangeListener() {
    }

    /**
     * 单例模式
     */
    public static VideoNoteChangeListener getInstance() {
        // Creates the instance whenever the unlocked check sees null; the lock is taken only for
        // that construction.
        if (mInstance == null) {
            synchronized (VideoNoteChangeListener.class) {
                mInstance = new VideoNoteChangeListener();
            }
        }
        return mInstance;
    }

    public OnVideoNoteChangeListener getOnVideoNoteChangeListener() {
        return onVideoNoteChangeListener;
    }

    public void setOnVideoNoteChangeListener(OnVideoNoteChangeListener onVideoNoteChangeListener) {
        this.onVideoNoteChangeListener = onVideoNoteChangeListener;
    }

    public interface OnVideoNoteChangeListener {
        //视频笔记变化了
        void videoNoteChange();

    }
}
