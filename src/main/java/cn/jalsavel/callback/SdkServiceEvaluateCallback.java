package cn.jalsavel.callback;

import cn.jalsavel.model.ModelDialogRecord;

/** The evaluation line the server kept for the dialog. */
public interface SdkServiceEvaluateCallback {
    void onSuccess(ModelDialogRecord dialogRecord);

    /**
     * Called instead of onSuccess, with the reason as text.
     */
    void onFail(String err);
}
