package com.youku.multiscreen.callback;

/**
 * Whether the renderer is muted.
 */
public interface GetMuteCallback {
    void success(boolean mute);

    /**
     * Called instead of success when the mute state cannot be read; code tells the cause.
     */
    void failure(int code);
}
