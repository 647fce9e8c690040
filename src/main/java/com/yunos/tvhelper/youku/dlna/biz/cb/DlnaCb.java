/*
 * Base for one-shot DLNA callbacks that move results from whatever thread reports them onto the
 * main thread through a Handler. A callback moves IDLE → RUNNING → DONE. setTimeout is allowed
 * only while IDLE, and runImp registers the callback with DlnaCbs and arms the timeout.
 * threadSwithCall posts a result, and the handler acts on only the first result or timeout it
 * gets, closing the callback before dispatch. Each instance takes a request index from a static
 * counter.
 */
package com.yunos.tvhelper.youku.dlna.biz.cb;

import android.os.Handler;
import android.os.Message;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ThreadUtil;

abstract class DlnaCb {
    private MyHandler mHandler = new MyHandler(this);

    private DlnaCbs mCbs;
    private int mTimeout;


    private DlnaCbStat mStat;
    private int mReqIdx;
    /**
     * Shared by all callbacks; the constructor asserts the main thread, so it is only advanced
     * there.
     */
    private static int s_mReqIdx;


    public DlnaCb(DlnaCbs cbs) {
        AssertEx.logic(ThreadUtil.isMainThread());
        AssertEx.logic(null != cbs);

        mStat = DlnaCbStat.IDLE;
        // The index is read before the counter is incremented, so the first callback gets 0.
        mReqIdx = s_mReqIdx++;
        mCbs = cbs;
    }

    private String tag() {
        return LogEx.tag(this);
    }

    public void cancel() {
        closeObj();
    }

    public void cancelCall(int what) {
        mHandler.removeMessages(what);
    }

    /**
     * Clears pending handler messages, unregisters from the collection and marks the callback DONE
     * with index -1, so getReqIdx asserts afterwards. A second call only repeats the reset, since
     * mCbs is already null.
     */
    public void closeObj() {
        AssertEx.logic(ThreadUtil.isMainThread());

        mHandler.reset();

        if (null != mCbs) {
            mCbs.removeCbIf(this);
            mCbs = null;
        }

        mReqIdx = -1;
        mStat = DlnaCbStat.DONE;
    }

    public int getReqIdx() {
        AssertEx.logic(mReqIdx >= 0);
        return mReqIdx;
    }

    public abstract void onMsg(int what, Object[] data);

    public void onTimeout() {
    }

    public void runImp() {
        AssertEx.logic(ThreadUtil.isMainThread());
        AssertEx.logic("invalid stat: " + mStat, DlnaCbStat.IDLE == mStat);

        mStat = DlnaCbStat.RUNNING;
        mCbs.addCb(this);

        // The delay is in milliseconds; zero or a negative value leaves the callback without a
        // timeout.
        if (mTimeout > 0) {
            mHandler.sendEmptyMessageDelayed(MyHandler.MethodType.TIMEOUT.ordinal(), mTimeout);
        }
    }

    public void setTimeout(int timeout) {
        AssertEx.logic(ThreadUtil.isMainThread());
        AssertEx.logic("invalid stat: " + mStat, DlnaCbStat.IDLE == mStat);

        mTimeout = timeout;
    }

    /**
     * Callable from any thread: the caller's code goes in arg1 and the payload array in obj, while
     * the message's own what is DLNA_CB's ordinal.
     */
    public void threadSwithCall(int what, Object... data) {
        mHandler.sendMessage(mHandler.obtainMessage(MyHandler.MethodType.DLNA_CB.ordinal(), what, 0, data));
    }


    public static class MyHandler extends Handler {
        private DlnaCb mThis;

        public MyHandler(DlnaCb t) {
            AssertEx.logic(null != t);
            mThis = t;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // msg.what is always a MethodType ordinal, because only DLNA_CB and TIMEOUT messages
            // are posted to this handler.
            MethodType method = MethodType.values()[msg.what];

            // Messages arriving before runImp or after closeObj are logged and dropped.
            if (DlnaCbStat.RUNNING != mThis.mStat) {
                LogEx.i(mThis.tag(), method + ", invalid stat: " + mThis.mStat + ", cb: " + mThis.getClass().getName());
                return;
            }

            AssertEx.logic(mThis.getClass().getName(), null != mThis.mCbs);
            // If the collection does not accept this callback, the message is dropped and the
            // callback stays RUNNING.
            if (!mThis.mCbs.isExpectedCb(mThis)) {
                LogEx.i(mThis.tag(), method + ", unexpected cb: " + mThis.getClass().getName());
                return;
            }

            // Closing first makes the callback DONE and unregistered while onMsg or onTimeout
            // runs, so a later result or the timeout cannot also fire.
            mThis.closeObj();

            if (MethodType.DLNA_CB == method) {
                mThis.onMsg(msg.arg1, (Object[]) msg.obj);
            } else if (MethodType.TIMEOUT == method) {
                mThis.onTimeout();
            }
        }

        public void reset() {
            for (MethodType type : MethodType.values()) {
                removeMessages(type.ordinal());
            }
        }

        public static enum MethodType {
            DLNA_CB,
            TIMEOUT
        }
    }

    public static enum DlnaCbStat {
        IDLE, RUNNING, DONE
    }
}
