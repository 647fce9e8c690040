/*
 * Adapts the library's ActionCallback to DlnaCb: success() and failure(code) may be called on any
 * thread and are posted through threadSwithCall. onMsg then runs on the main thread and calls
 * new_success or new_failure. run() registers and arms the callback and returns it for chaining.
 */
package com.yunos.tvhelper.youku.dlna.biz.cb;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.youku.multiscreen.callback.ActionCallback;

public abstract class DlnaCb_action extends DlnaCb implements ActionCallback {

    private static final int MSG_WHAT_success = 1;
    private static final int MSG_WHAT_failure = 2;


    private String tag() {
        return LogEx.tag(this);
    }


    public DlnaCb_action(DlnaCbs cbs) {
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

    public abstract void new_success();

    @Override
    public void onMsg(int what, Object[] data) {
        if (MSG_WHAT_success == what) {
            new_success();
        } else if (MSG_WHAT_failure == what) {
            // The failure code was boxed into data[0] as an Integer by failure().
            new_failure((Integer) data[0]);
        }
    }

    public DlnaCb_action run() {
        runImp();
        return this;
    }

    @Override
    public void success() {
        threadSwithCall(MSG_WHAT_success);
    }


}
