package cn.jalsavel.kssdk.callback;

import java.util.Map;

/** A message of the chat screen was sent; message is the server's record of it. */
public interface OnSendMessageCallback {
    void onSuccess(Map<String, Object> message);

    /**
     * The failure comes as text, not as a message record.
     */
    void onFail(String result);
}
