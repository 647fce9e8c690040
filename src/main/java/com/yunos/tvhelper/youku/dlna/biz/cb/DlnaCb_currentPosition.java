/*
 * Adapts the library's GetCurrentPositionCallback to DlnaCb: the playback position in seconds or a
 * failure code is re-posted from the reporting thread and delivered on the main thread to
 * new_success or new_failure. run() arms the callback and returns it for chaining.
 */
package com.yunos.tvhelper.youku.dlna.biz.cb;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.youku.multiscreen.callback.GetCurrentPositionCallback;

public abstract class DlnaCb_currentPosition extends DlnaCb implements GetCurrentPositionCallback {

    private static final int MSG_WHAT_success = 1;
    private static final int MSG_WHAT_failure = 2;





    private String tag() {
        return LogEx.tag(this);
    }



    public DlnaCb_currentPosition(DlnaCbs cbs) {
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

    public abstract void new_success(long sec);

    @Override
    public void onMsg(int what, Object[] data) {
        if (MSG_WHAT_success == what) {
            new_success((Long) data[0]);
        } else if (MSG_WHAT_failure == what) {
            new_failure((Integer) data[0]);
        }
    }

    public DlnaCb_currentPosition run() {
        runImp();
        return this;
    }

    @Override
    public void success(long sec) {
        // Negative positions are clamped before posting, e.g. -1 becomes 0 and 42 stays 42, so
        // new_success never sees a negative value.
        sec = sec < 0 ? 0 : sec;
        threadSwithCall(MSG_WHAT_success, sec);
    }


}
