package cn.jalsavel.callback;

/**
 * Result of a visitor-side request to the chat server (bind vip, goods track, orders):
 * onResult with "success" or the server's message, onFail when the request could not be made.
 */
public interface SdkVipCallback {
    /**
     * Compare result with "success"; any other text is the server's message.
     */
    void onResult(String result);

    void onFail(String errorMessage);
}
