package com.youku.multiscreen.callback;

/**
 * Media info of the renderer: current URI, its metadata and the total duration in milliseconds.
 */
public interface GetMediaInfoCallback {
    /**
     * All three values arrive in one call, so a caller never holds a URI without its duration.
     */
    void success(String curUri, String curMetaData, long totalSec);

    void failure(int code);
}
