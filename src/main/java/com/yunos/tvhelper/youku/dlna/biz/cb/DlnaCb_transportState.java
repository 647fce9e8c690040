/*
 * Turns the transport-state callback into message dispatch. success and failure pass their
 * argument to threadSwithCall under a message code. onMsg maps that code back to new_success or
 * new_failure, which subclasses implement.
 */
package com.yunos.tvhelper.youku.dlna.biz.cb;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.youku.multiscreen.callback.GetTransportStateCallback;

abstract public class DlnaCb_transportState extends DlnaCb
                                            implements GetTransportStateCallback {
    public DlnaCb_transportState(DlnaCbs cbs) {
        super(cbs);
    }

    public DlnaCb_transportState run() {
        runImp();
        return this;
    }

    @Override
    public void onMsg(int what, Object[] args) {
        if (MSG_WHAT_success == what) {
            new_success((String) args[0]);
        } else if (MSG_WHAT_failure == what) {
            // failure passed errno boxed as an Integer, so the cast here unboxes it again.
            new_failure((Integer) args[0]);
        }
    } // onMsg()

    @Override
    public void closeObj() {
        super.closeObj();

        // Both message codes are passed to cancelCall after the base close, covering whichever
        // result may still be queued.
        cancelCall(MSG_WHAT_success);
        cancelCall(MSG_WHAT_failure);
    }

    private String tag() {
        return LogEx.tag(this);
    }

    @Override
    public void success(String info) {
        threadSwithCall(MSG_WHAT_success, info);
    }

    @Override
    public void failure(int errno) {
        threadSwithCall(MSG_WHAT_failure, errno);
    }

    abstract public void new_success(String info);

    abstract public void new_failure(int errno);

    private static final int MSG_WHAT_success = 1;
    /**
     * Failure takes the next code, 2, so the two codes stay distinct in onMsg.
     */
    private static final int MSG_WHAT_failure = MSG_WHAT_success + 1;

}
