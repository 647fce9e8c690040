/*
 * Process-wide holder for one position-selection callback, reached through getInstance; one side
 * registers with the setter and another fetches it to call onPositionClick. A new registration
 * replaces the previous one, and the getter returns null until one is set.
 */
package com.quamemex.fq.main.listener;

import com.welvoria.ll.git.common.utils.AppBackgroundListener;

public class MainActivityListener {

    private static MainActivityListener mInstance;
    private OnSelectPositionListener onSelectPositionListener;

    /**
     * 构造函数
     */
    private MainActivityListener() {
    }

    /**
     * 单例模式
     */
    public static MainActivityListener getInstance() {
        if (mInstance == null) {
            // Locks on the AppBackgroundListener class object, so this creation step is serialized
            // with any other code that synchronizes on that class.
            synchronized (AppBackgroundListener.class) {
                if (mInstance == null) {
                    mInstance = new MainActivityListener();
                }
            }
        }
        return mInstance;
    }

    public OnSelectPositionListener getOnSelectPositionListener() {
        return onSelectPositionListener;
    }

    public void setOnSelectPositionListener(OnSelectPositionListener onSelectPositionListener) {
        this.onSelectPositionListener = onSelectPositionListener;
    }

    public interface OnSelectPositionListener {
        void onPositionClick(int position);

    }
}
