package com.youku.multiscreen.callback;

/**
 * Current volume of the renderer.
 */
public interface GetVolumeCallback {
    void success(int volume);

    /**
     * Called instead of success when the volume cannot be read; code tells the cause.
     */
    void failure(int code);
}
