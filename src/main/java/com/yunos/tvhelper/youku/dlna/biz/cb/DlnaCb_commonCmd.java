/*
 * Adapts the library's CommonCmdCallback to DlnaCb: a success info string or a failure code
 * arrives on any thread and is re-posted, then delivered on the main thread to new_success(info)
 * or new_failure(code). run() arms the callback and returns it for chaining.
 */
package com.yunos.tvhelper.youku.dlna.biz.cb;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.youku.multiscreen.callback.CommonCmdCallback;

public abstract class DlnaCb_commonCmd extends DlnaCb implements CommonCmdCallback {

    private static final int MSG_WHAT_success = 1;
    private static final int MSG_WHAT_failure = 2;





    private String tag() {
        return LogEx.tag(this);
    }



    public DlnaCb_commonCmd(DlnaCbs cbs) {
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

    public abstract void new_success(String info);

    @Override
    public void onMsg(int what, Object[] data) {
        if (MSG_WHAT_success == what) {
            // data[0] holds the info string exactly as success() received it, null included.
            new_success((String) data[0]);
        } else if (MSG_WHAT_failure == what) {
            new_failure((Integer) data[0]);
        }
    }

    public DlnaCb_commonCmd run() {
        runImp();
        return this;
    }

    @Override
    public void success(String info) {
        threadSwithCall(MSG_WHAT_success, info);
    }


}
