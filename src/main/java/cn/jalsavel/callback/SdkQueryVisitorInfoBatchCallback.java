package cn.jalsavel.callback;

/** Result (a Boolean) of the visitor-state query of all companies. */
public interface SdkQueryVisitorInfoBatchCallback {
    /**
     * objResult is typed Object, so cast it to Boolean before use.
     */
    void onResult(Object objResult);
}
