package com.youku.multiscreen.callback;

/**
 * Smallest volume the renderer accepts.
 */
public interface GetMinVolumeCallback {
    void success(int volume);

    /**
     * Called instead of success when the minimum cannot be read; code tells the cause.
     */
    void failure(int code);
}
