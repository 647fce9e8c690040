package com.youku.multiscreen.callback;

/**
 * Current play position of the renderer, in seconds.
 */
public interface GetCurrentPositionCallback {
    void success(long sec);

    void failure(int code);
}
