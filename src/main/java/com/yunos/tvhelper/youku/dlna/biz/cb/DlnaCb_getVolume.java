/*
 * Adapts the library's GetVolumeCallback to DlnaCb: the volume or a failure code is moved from the
 * reporting thread to the main thread and handed to new_success(volume) or new_failure(code).
 * run() arms the callback and returns it for chaining.
 */
package com.yunos.tvhelper.youku.dlna.biz.cb;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.youku.multiscreen.callback.GetVolumeCallback;

public abstract class DlnaCb_getVolume extends DlnaCb implements GetVolumeCallback {

    private static final int MSG_WHAT_success = 1;
    private static final int MSG_WHAT_failure = 2;





    private String tag() {
        return LogEx.tag(this);
    }



    public DlnaCb_getVolume(DlnaCbs cbs) {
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

    public abstract void new_success(int volume);

    @Override
    public void onMsg(int what, Object[] data) {
        if (MSG_WHAT_success == what) {
            // Both the volume and the failure code travel boxed as Integer in data[0]; the what
            // code alone tells them apart.
            new_success((Integer) data[0]);
        } else if (MSG_WHAT_failure == what) {
            new_failure((Integer) data[0]);
        }
    }

    public DlnaCb_getVolume run() {
        runImp();
        return this;
    }

    @Override
    public void success(int volume) {
        threadSwithCall(MSG_WHAT_success, volume);
    }


}
