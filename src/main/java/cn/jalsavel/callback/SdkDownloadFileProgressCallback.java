package cn.jalsavel.callback;

/** Progress (0..1 of total bytes) of a download; fail when it stops. */
public interface SdkDownloadFileProgressCallback {
    /**
     * total is in bytes; progress 0.25 of 4000 means 1000 bytes so far.
     */
    void update(float progress, long total);

    void fail();
}
