package com.quamemex.fq.main.listener;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list of visibility listeners. Nothing here removes one: a listener stays in the list
 * unless its owner removes it from the list that getOnSmallAudioVisListeners returns.
 */
public class SmallAudioListener {

    private static SmallAudioListener mInstance;
    private List<OnSmallAudioVisListener>  listeners = new ArrayList<>();

    /**
     * 构造函数
     */
    private SmallAudioListener() {
    }

    /**
     * 单例模式
     */
    public static SmallAudioListener getInstance() {
        // Creates the instance while holding the class lock when none exists yet.
        if (mInstance == null) {
            synchronized (SmallAudioListener.class) {
                mInstance = new SmallAudioListener();
            }
        }
        return mInstance;
    }

    /**
     * Returns the live list of visibility listeners. Changes to it affect all readers.
     */
    public List<OnSmallAudioVisListener> getOnSmallAudioVisListeners() {
        return listeners;
    }

    public void setOnSmallAudioVisListener(OnSmallAudioVisListener onSmallAudioVisListener) {
        // Despite the name "set", this appends. Earlier listeners stay, and duplicates are kept.
        listeners.add(onSmallAudioVisListener);
    }

    public interface OnSmallAudioVisListener{
        void isShow(boolean isShow);

    }
}
