package com.welvoria.git.x5webview.jsbridge;

/**
 * Carries a native response back to the JavaScript caller as a string.
 */
public interface CallBackFunction {
    /**
     * 回调JS
     *
     * @param data 返回的数据
     */
    void onCallBack(String data);
}
