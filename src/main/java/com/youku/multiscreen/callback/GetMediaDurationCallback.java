package com.youku.multiscreen.callback;

/**
 * Duration of the renderer's media, in milliseconds.
 */
public interface GetMediaDurationCallback {
    /**
     * The parameter name says seconds; the unit is the one the interface comment gives.
     */
    void success(long sec);

    void failure(int code);
}
