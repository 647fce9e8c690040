/*
 * Process-wide holder for one WeChat pay callback and one Ali pay callback, reached through
 * getInstance. One side stores its callback with a setter, and another side fetches it with the
 * getter and invokes it. Each setter replaces the earlier callback outright, and each getter
 * returns null until its setter has run, so callers must check for null before calling.
 */
package com.quamemex.fq.main.listener;

public class AppPayListener {

    private static AppPayListener mInstance;
    private OnWeChatPayStatusListener onWeChatPayStatusListener;
    private OnAliPayStatusListener onAliPayStatusListener;

    /**
     * 构造函数
     */
    private AppPayListener() {
    }

    /**
     * 单例模式
     */
    public static AppPayListener getInstance() {
        // Builds the instance on the first call, testing for null again inside the lock before
        // creating it.
        if (mInstance == null) {
            synchronized (AppPayListener.class) {
                if (mInstance == null) {
                    mInstance = new AppPayListener();
                }
            }
        }
        return mInstance;
    }

    public OnWeChatPayStatusListener getOnWeChatPayStatusListener() {
        return onWeChatPayStatusListener;
    }

    public void setOnWeChatPayStatusListener(OnWeChatPayStatusListener onWeChatPayStatusListener) {
        this.onWeChatPayStatusListener = onWeChatPayStatusListener;
    }

    public OnAliPayStatusListener getOnAliPayStatusListener(){
        return onAliPayStatusListener;
    }

    public void setOnAliPayStatusListener(OnAliPayStatusListener onAliPayStatusListener){
        this.onAliPayStatusListener = onAliPayStatusListener;
    }

    public interface OnWeChatPayStatusListener{
        void weChatPaySuccess();

        void wechatPayFailed(String errMsg);
    }

    public interface OnAliPayStatusListener{
        void weAliPaySuccess();
        void onNotInstallWx();

    }
}
