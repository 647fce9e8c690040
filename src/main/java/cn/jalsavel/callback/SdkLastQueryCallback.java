package cn.jalsavel.callback;

/** Whether records of the last dialog were fetched and saved. */
public interface SdkLastQueryCallback {
    /**
     * The chat screen ignores hasRecords and uses this only as a completion signal.
     */
    void onSuccess(boolean hasRecords);
}
