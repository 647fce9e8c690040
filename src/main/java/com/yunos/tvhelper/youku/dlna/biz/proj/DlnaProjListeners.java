/*
 * Keeps the ordered list of projection listeners and sends each projection event to them. Every
 * notification loops over an array snapshot of the list, so a listener may register or unregister
 * inside a callback without disturbing the current pass. Registration replays the current
 * projection state to the new listener. Removal sends an exit event while projection is not idle,
 * so a listener that joins or leaves mid-projection still gets a start or an exit.
 */
package com.yunos.tvhelper.youku.dlna.biz.proj;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;

import java.util.LinkedList;

/**
 * DLNA 投屏监听管理器
 */
class DlnaProjListeners {

    /**
     * Keeps registration order; registerListener rejects null and duplicate entries.
     */
    private LinkedList<DlnaPublic.IDlnaProjListener> mListeners = new LinkedList<DlnaPublic.IDlnaProjListener>();


    private String tag() {
        return LogEx.tag(this);
    }


    public DlnaProjListeners() {
        LogEx.i(tag(), "hit");
    }


    public void closeObj() {
        LogEx.i(tag(), "hit");
        // Asserts that every listener has been unregistered before this object is torn down.
        AssertEx.checkEmptyArr(mListeners.toArray(), "dlna proj listener");
    }


    public void notifyProjExit(DlnaPublic.DlnaProjExitReason aReason) {
        LogEx.i(tag(), "hit, reason: " + aReason);

        Object[] arr = mListeners.toArray();
        // Exit goes to the newest listener first, the reverse of the other notifications: if A
        // then B registered, B.onProjExit runs before A.onProjExit.
        for (int i = arr.length - 1; i >= 0; --i) {
            ((DlnaPublic.IDlnaProjListener) arr[i]).onProjExit(aReason);
        }
    }


    public void notifyProjReqResult() {
        LogEx.i(tag(), "hit");

        Object[] arr = mListeners.toArray();
        // The request result code is always reported as 0 here.
        for (Object listener : arr) ((DlnaPublic.IDlnaProjListener) listener).onProjReqResult(0);
    }


    public void notifyProjReqStart() {
        LogEx.i(tag(), "hit");

        Object[] arr = mListeners.toArray();
        for (Object listener : arr) ((DlnaPublic.IDlnaProjListener) listener).onProjReqStart();
    }


    public void notifyProjSucc(DlnaPublic.DlnaProjSuccReason aReason, DlnaPublic.DlnaProjSuccMode
            aMode) {
        LogEx.i(tag(), "hit, reason: " + aReason + ", mode: " + aMode);

        Object[] arr = mListeners.toArray();
        for (Object listener : arr) ((DlnaPublic.IDlnaProjListener) listener).onProjSucc(aReason, aMode);
    }


    public void notifyUpdatePlayerAttr(DlnaPublic.DlnaPlayerAttr aAttr) {
        Object[] arr = mListeners.toArray();
        for (Object listener : arr) ((DlnaPublic.IDlnaProjListener) listener).onUpdatePlayerAttr(aAttr);
    }


    public void registerListener(DlnaPublic.IDlnaProjListener aListener) {
        AssertEx.logic(null != aListener);
        AssertEx.logic("duplicated register", !mListeners.contains(aListener));

        mListeners.add(aListener);

        // Replays events so a late listener catches up. STARTING gives only onProjReqStart.
        // PLAYING gives start and result 0, then success and attribute events for whatever the
        // player already reports. For example, with both stat and prog ready it receives
        // onProjSucc(STAT, STAT_OR_PROG) and then onProjSucc(PROG, STAT_AND_PROG).
        if (DlnaPublic.DlnaProjStat.STARTING == DlnaApiBu.api().proj().stat()) {
            aListener.onProjReqStart();
        } else if (DlnaPublic.DlnaProjStat.PLAYING == DlnaApiBu.api().proj().stat()) {
            aListener.onProjReqStart();
            aListener.onProjReqResult(0);

            if (DlnaApiBu.api().proj().isPlayerStatReady()) {
                aListener.onProjSucc(DlnaPublic.DlnaProjSuccReason.STAT, DlnaPublic
                        .DlnaProjSuccMode.STAT_OR_PROG);
            }

            if (DlnaApiBu.api().proj().isPlayerProgReady()) {
                aListener.onProjSucc(DlnaPublic.DlnaProjSuccReason.PROG, DlnaApiBu.api().proj()
                        .isPlayerStatReady() ? DlnaPublic.DlnaProjSuccMode.STAT_AND_PROG :
                        DlnaPublic.DlnaProjSuccMode.STAT_OR_PROG);
            }

            // Pushes each attribute the player already has available, in enum declaration order.
            for (DlnaPublic.DlnaPlayerAttr attr : DlnaPublic.DlnaPlayerAttr.values()) {
                if (DlnaApiBu.api().proj().isPlayerAttrAvail(attr)) {
                    aListener.onUpdatePlayerAttr(attr);
                }
            }
        }
    }


    public void unregisterListenerIf(DlnaPublic.IDlnaProjListener aListener) {
        AssertEx.logic(null != aListener);

        // Unknown listeners are ignored. A listener that was actually removed gets
        // onProjExit(UNREGISTER_LISTENER), but only when projection is not IDLE.
        if (mListeners.remove(aListener)) {
            if (DlnaApiBu.api().proj().stat() != DlnaPublic.DlnaProjStat.IDLE) {
                aListener.onProjExit(DlnaPublic.DlnaProjExitReason.UNREGISTER_LISTENER);
            }
        }
    }
}
