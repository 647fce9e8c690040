package com.welvoria.git.x5webview.jsbridge;

/**
 * Native side of the bridge for pushing string messages to the page.
 */
public interface WebViewJavascriptBridge {

    /**
     * 发送
     *
     * @param data 传递的数据
     */
    void send(String data);

    /**
     *
     * @param data                发送的数据
     * @param responseCallback 回调
     */
    void send(String data, CallBackFunction responseCallback);
}
