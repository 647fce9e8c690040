package cn.jalsavel.callback;

import java.util.Map;

/** The server's record of a sent message (senderName, recType, recContent, addTime, localId, ...). */
public interface SdkSendMessageCallback {
    /**
     * message may be null, and the chat screen keeps it only when present.
     */
    void onSuccess(Map<String, Object> message);

    void onFail(String result);
}
