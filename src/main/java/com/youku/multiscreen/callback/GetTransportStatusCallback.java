package com.youku.multiscreen.callback;

/**
 * Transport status of the renderer (OK or ERROR_OCCURRED).
 */
public interface GetTransportStatusCallback {
    void success(String status);

    /**
     * Called instead of success when the status cannot be read; code tells the cause.
     */
    void failure(int code);
}
