package com.youku.multiscreen.callback;

/**
 * Current play position of the renderer, in milliseconds.
 */
public interface GetCurrentPositionCallback {
    /**
     * The parameter name says seconds; the unit is the one the interface comment gives.
     */
    void success(long sec);

    void failure(int code);
}
