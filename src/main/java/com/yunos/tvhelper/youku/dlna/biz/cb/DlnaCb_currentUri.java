/*
 * Adapts the library's GetCurrentURICallback to DlnaCb: the current media URI or a failure code is
 * moved from the reporting thread to the main thread and handed to new_success(uri) or
 * new_failure(code). run() arms the callback and returns it for chaining.
 */
package com.yunos.tvhelper.youku.dlna.biz.cb;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.youku.multiscreen.callback.GetCurrentURICallback;

public abstract class DlnaCb_currentUri extends DlnaCb implements GetCurrentURICallback {

    private static final int MSG_WHAT_success = 1;
    private static final int MSG_WHAT_failure = 2;





    private String tag() {
        return LogEx.tag(this);
    }



    public DlnaCb_currentUri(DlnaCbs cbs) {
        super(cbs);
    }

    @Override
    public void closeObj() {
        super.closeObj();

        cancelCall(MSG_WHAT_success);
        cancelCall(MSG_WHAT_failure);
    }

    @Override
    public void failure(int code) {
        threadSwithCall(MSG_WHAT_failure, code);
    }

    public abstract void new_failure(int code);

    public abstract void new_success(String uri);

    @Override
    public void onMsg(int what, Object[] data) {
        if (MSG_WHAT_success == what) {
            new_success((String) data[0]);
        } else if (MSG_WHAT_failure == what) {
            new_failure((Integer) data[0]);
        }
    }

    public DlnaCb_currentUri run() {
        runImp();
        return this;
    }

    @Override
    public void success(String uri) {
        // The URI is passed on unchanged, with no check for null or blank values.
        threadSwithCall(MSG_WHAT_success, uri);
    }


}
