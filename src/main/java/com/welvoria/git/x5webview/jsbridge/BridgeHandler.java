package com.welvoria.git.x5webview.jsbridge;

/**
 * Native handler registered for a named call coming from JavaScript.
 */
public interface BridgeHandler {
    /**
     * 回调
     *
     * @param data            所要传递的数据
     * @param function 回调函数
     */
    void handler(String data, CallBackFunction function);
}
