/*
 * Forwards log lines to TLog under the module TLogPublic.TLOG_MODULE, as one shared instance
 * behind TLogPublic.ITlog. Each log method first checks that the "tlog" module status reports it
 * available, and otherwise drops the message. createInst builds the instance once and leaves an
 * existing one in place; freeInst clears it.
 */
package com.yunos.tvhelper.support.biz.tlog;

import com.taobao.tao.log.TLog;
import com.yunos.lego.LegoApp;
import com.yunos.tvhelper.support.api.TLogPublic;

public class TpTlog implements TLogPublic.ITlog
{
    // ===========================================================
    // Fields
    // ===========================================================

    private static TpTlog mInst;

    // ===========================================================
    // Methods
    // ===========================================================

    private void close() {
    }

    public static void createInst() {
        if (mInst != null) {
            return;
        }

        synchronized (TpTlog.class) {
            // Reached only when no instance was seen above, so repeated calls keep the first
            // instance.
            mInst = new TpTlog();
        }
    }

    public static void freeInst() {
        if (mInst == null) {
            return;
        }

        TpTlog inst = mInst;
        // mInst is cleared before close, so getInst returns null while closing.
        mInst = null;
        inst.close();
    }

    public static TpTlog getInst() {
        // Returns null before createInst or after freeInst, because there is no assertion here.
        return mInst;
    }

    public boolean haveInst() {
        return mInst != null;
    }

    // ===========================================================
    // Implementation of interface
    // ===========================================================

    @Override
    public void logv(String tag, String msg) {
        if (LegoApp.mstat("tlog").mAvailable) {
            TLog.logd(TLogPublic.TLOG_MODULE, tag, msg);
        }
    }

    @Override
    public void logd(String tag, String msg) {
        if (LegoApp.mstat("tlog").mAvailable) {
            TLog.logd(TLogPublic.TLOG_MODULE, tag, msg);
        }
    }

    @Override
    public void logi(String tag, String msg) {
        if (LegoApp.mstat("tlog").mAvailable) {
            TLog.logi(TLogPublic.TLOG_MODULE, tag, msg);
        }
    }

    @Override
    public void logw(String tag, String msg) {
        if (LegoApp.mstat("tlog").mAvailable) {
            TLog.logw(TLogPublic.TLOG_MODULE, tag, msg);
        }
    }

    @Override
    public void loge(String tag, String msg) {
        if (LegoApp.mstat("tlog").mAvailable) {
            TLog.loge(TLogPublic.TLOG_MODULE, tag, msg);
        }
    }
}
