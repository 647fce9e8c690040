/*
 * Process-wide holder for one message-refresh callback, reached through getInstance; a screen
 * registers with the setter and other code fetches it to call getMessage. Each set replaces the
 * previous callback, and the getter yields null until one is set.
 */
package com.quamemex.fq.main.listener;

public class MyMessageListener {

    private static MyMessageListener mInstance;
    private OnMyMessageListener onMyMessageListener;

    /**
     * 构造函数
     */
    private MyMessageListener() {
    }

    /**
     * 单例模式
     */
    public static MyMessageListener getInstance() {
        // Creates the instance on the first call, re-testing for null inside the lock.
        if (mInstance == null) {
            synchronized (MyMessageListener.class) {
                if (mInstance == null) {
                    mInstance = new MyMessageListener();
                }
            }
        }
        return mInstance;
    }

    public OnMyMessageListener getOnMyMessageListener() {
        return onMyMessageListener;
    }

    public void setOnMyMessageListener(OnMyMessageListener onMyMessageListener) {
        this.onMyMessageListener = onMyMessageListener;
    }

    public interface OnMyMessageListener {
        //更新消息数据
        void getMessage();

    }
}
