package com.youku.multiscreen.callback;

/**
 * Result of a control action (start, stop, play, pause, seek, volume, mute, authentication).
 */
public interface ActionCallback {
    void success();

    /**
     * Called instead of success when the action does not complete; code tells the cause.
     */
    void failure(int code);
}
