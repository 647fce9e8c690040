package com.youku.multiscreen.callback;

/**
 * Largest volume the renderer accepts.
 */
public interface GetMaxVolumeCallback {
    void success(int volume);

    /**
     * Called instead of success when the maximum cannot be read; code tells the cause.
     */
    void failure(int code);
}
