package com.youku.multiscreen.callback;

/**
 * Transport state of the renderer (PLAYING, PAUSED_PLAYBACK, STOPPED, TRANSITIONING, NO_MEDIA_PRESENT).
 */
public interface GetTransportStateCallback {
    void success(String info);

    /**
     * The state is passed on as text, not mapped to a constant.
     */
    void failure(int code);
}
