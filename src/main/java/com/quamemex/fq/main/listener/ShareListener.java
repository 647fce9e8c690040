package com.quamemex.fq.main.listener;

/**
 * Share callbacks for start, success, failure with an error string, and cancel.
 */
public interface ShareListener {

    void shareStart();

    void shareSuccess();

    void shareFail(String error);

    void shareCancel();
}
