/*
 * Process-wide registry of play-position callbacks with two separate slots: a list that grows with
 * each addOnCurrentPlayPositionListener call, and a single callBack that
 * addOnCurrentPlayPositionListenerSingle overwrites. Nothing here notifies anyone; callers either
 * iterate the list returned by getOnCurrentPlayPositionListener or take getCallBack and invoke
 * playCourseWareId or pauseCourseWareId themselves.
 */
package com.quamemex.fq.main.listener;

import java.util.ArrayList;
import java.util.List;

public class AudioVideoPlayListener {

    private static AudioVideoPlayListener mInstance;
    /**
     * Nothing here removes listeners: a listener added stays referenced for the life of the
     * singleton unless its owner removes it from the list that getOnCurrentPlayPositionListener
     * returns.
     */
    private List<OnCurrentPlayPositionListener> listeners = new ArrayList<>();
    /**
     * Independent of the list and null until the single-slot setter runs.
     */
    private OnCurrentPlayPositionListener callBack;

    /**
     * 构造函数
     */
    private AudioVideoPlayListener() {
    }

    /**
     * 单例模式
     */
    public static AudioVideoPlayListener getInstance() {
        if (mInstance == null) {
            synchronized (SmallAudioListener.class) {
                if (mInstance == null) {
                    mInstance = new AudioVideoPlayListener();
                }
            }
        }
        return mInstance;
    }

    public List<OnCurrentPlayPositionListener> getOnCurrentPlayPositionListener() {
        return listeners;
    }

    public void addOnCurrentPlayPositionListener(OnCurrentPlayPositionListener onCurrentPlayPositionListener) {
        // Adding the same listener twice stores it twice, so a caller iterating the list would
        // notify it twice.
        listeners.add(onCurrentPlayPositionListener);

    }

    public OnCurrentPlayPositionListener getCallBack() {
        return callBack;
    }

    public void addOnCurrentPlayPositionListenerSingle(OnCurrentPlayPositionListener onCurrentPlayPositionListener) {
        // Replaces any earlier single callback and leaves the list untouched.
        callBack = onCurrentPlayPositionListener;
    }

    public interface OnCurrentPlayPositionListener {
        void playCourseWareId(boolean isAlive, String courseWareId, String fileUrl);

        void pauseCourseWareId(boolean isAlive);

    }
}
