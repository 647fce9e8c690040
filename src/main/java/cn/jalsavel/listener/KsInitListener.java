package cn.jalsavel.listener;

/**
 * Result of the chat SDK's init (KSHttp.initSdk / initSdkBatch), told on the main thread.
 */
public interface KsInitListener {
    /**
     * Called when init succeeds; onError instead carries a code and a message.
     */
    void onSuccess();

    void onError(int errorCode, String errorMsg);
}
