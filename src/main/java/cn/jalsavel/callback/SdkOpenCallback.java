package cn.jalsavel.callback;

/** The dialog with the service was opened (onResult) or could not be reached (onFail). */
public interface SdkOpenCallback {
    void onResult();

    /**
     * The chat screen still shows the kept lines after onFail.
     */
    void onFail();
}
