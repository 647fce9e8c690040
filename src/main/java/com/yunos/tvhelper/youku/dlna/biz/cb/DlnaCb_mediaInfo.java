/*
 * Adapts the library's GetMediaInfoCallback to DlnaCb: the current URI, its metadata string and
 * the total length in seconds, or a failure code, are re-posted and delivered on the main thread
 * to new_success or new_failure. run() arms the callback and returns it for chaining.
 */
package com.yunos.tvhelper.youku.dlna.biz.cb;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.youku.multiscreen.callback.GetMediaInfoCallback;

public abstract class DlnaCb_mediaInfo extends DlnaCb implements GetMediaInfoCallback {

    private static final int MSG_WHAT_success = 1;
    private static final int MSG_WHAT_failure = 2;





    private String tag() {
        return LogEx.tag(this);
    }



    public DlnaCb_mediaInfo(DlnaCbs cbs) {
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

    public abstract void new_success(String curUri, String curMetaData, long totalSec);

    @Override
    public void onMsg(int what, Object[] data) {
        if (MSG_WHAT_success == what) {
            // The payload slots keep the order success() posted them in: URI, metadata, then the
            // total seconds as a Long.
            new_success((String) data[0], (String) data[1], (Long) data[2]);
        } else if (MSG_WHAT_failure == what) {
            new_failure((Integer) data[0]);
        }
    }

    public DlnaCb_mediaInfo run() {
        runImp();
        return this;
    }

    @Override
    public void success(String curUri, String curMetaData, long totalSec) {
        // A negative total is clamped to 0 before posting, e.g. -1 becomes 0; the URI and metadata
        // strings pass through unchanged.
        totalSec = totalSec < 0 ? 0 : totalSec;
        threadSwithCall(MSG_WHAT_success, curUri, curMetaData, totalSec);
    }


}
