package com.youku.multiscreen.callback;

/**
 * Result of a common command sent to the renderer; info is its answer.
 */
public interface CommonCmdCallback {
    void success(String info);

    /**
     * Called instead of success when the command gets no answer; code tells the cause.
     */
    void failure(int code);
}
