package cn.jalsavel.callback;

/** Result (a Boolean) of syncing the records of all companies. */
public interface SdkSyncDialogRecordsCallback {
    /**
     * objResult is typed Object, so cast it to Boolean before use.
     */
    void onResult(Object objResult);
}
