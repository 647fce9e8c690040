package cn.jalsavel.kssdk.callback;

/** Download progress in percent (100 when done), on the main thread. */
public interface OnDownloadFileProgressCallback {
    void update(int progress);

    /**
     * Failure. KSDownLoadFileProgressTask also posts this on the main thread.
     */
    void fail();
}
