/*
 * Keeps the request indexes of callbacks still awaited in one set. addCb records an index,
 * removeCbIf drops it, isExpectedCb tests it, and closeObj forgets them all.
 */
package com.yunos.tvhelper.youku.dlna.biz.cb;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;

import java.util.HashSet;

public class DlnaCbs {
    public DlnaCbs() {
        LogEx.i(tag(), "hit");
    }

    public void addCb(DlnaCb cb) {
        AssertEx.logic(null != cb);
        // A second callback with the same request index fails this assertion, since the set can
        // hold each index only once.
        AssertEx.logic("duplicated cb: " + cb, !mPendingCbs.contains(cb.getReqIdx()));
        mPendingCbs.add(cb.getReqIdx());
    }

    public void removeCbIf(DlnaCb cb) {
        AssertEx.logic(null != cb);
        // Removing an index that is not in the set changes nothing, so this is safe to call more
        // than once.
        mPendingCbs.remove(cb.getReqIdx());
    }

    public boolean isExpectedCb(DlnaCb cb) {
        AssertEx.logic(null != cb);
        return mPendingCbs.contains(cb.getReqIdx());
    }

    public void closeObj() {
        LogEx.i(tag(), "hit, pending cb cnt: " + mPendingCbs.size());

        mPendingCbs.clear();
    }

    private String tag() {
        return LogEx.tag(this);
    }

    private HashSet<Integer> mPendingCbs = new HashSet<Integer>();

}
