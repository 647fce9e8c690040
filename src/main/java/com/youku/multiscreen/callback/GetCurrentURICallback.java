package com.youku.multiscreen.callback;

/**
 * URI the renderer is playing.
 */
public interface GetCurrentURICallback {
    void success(String uri);

    /**
     * Called instead of success when no URI can be read; code tells the cause.
     */
    void failure(int code);
}
