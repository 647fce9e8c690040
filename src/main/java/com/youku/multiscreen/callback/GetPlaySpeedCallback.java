package com.youku.multiscreen.callback;

/**
 * Play speed of the renderer (AVTransport TransportPlaySpeed, e.g. "1").
 */
public interface GetPlaySpeedCallback {
    /**
     * The speed is passed on as text, not parsed to a number.
     */
    void success(String speed);

    void failure(int code);
}
