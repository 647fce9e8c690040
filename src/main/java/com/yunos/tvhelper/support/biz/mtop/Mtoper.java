/*
 * Queues mtop API requests, issues them asynchronously whenever the device has connectivity, and
 * hands each parsed result back to its listener on the handler's thread. sendReq registers a
 * MtopReqInfo in mReqs under a rising sequence number, then runs the connectivity listener at
 * once; that listener starts every registered request not yet in flight and without a result, and
 * with no connectivity the request waits for the next change event. The SDK's finish callback
 * records an error or a validated response object and posts it to ThreadSwitchHandler, which
 * unregisters the request and calls the listener. mLocker guards mReqs and mReqSeq, and cancelling
 * removes both the entry and any result already posted.
 */
package com.yunos.tvhelper.support.biz.mtop;

import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ThreadUtil;
import com.yunos.lego.LegoApp;
import com.yunos.tvhelper.support.api.MtopPublic;
import com.yunos.tvhelper.support.api.MtopPublic.IMtopDo;
import com.yunos.tvhelper.support.api.MtopPublic.IMtopListener;
import com.yunos.tvhelper.support.api.MtopPublic.MtopBaseReq;
import com.yunos.tvhelper.support.api.MtopPublic.MtopDataSource;
import com.yunos.tvhelper.support.api.MtopPublic.MtopErr;

import java.util.ArrayList;

import mtopsdk.mtop.common.ApiID;
import mtopsdk.mtop.common.MtopCallback;
import mtopsdk.mtop.common.MtopFinishEvent;
import mtopsdk.mtop.common.MtopListener;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;

public class Mtoper implements MtopPublic.IMtoper {
    private static Mtoper mInst;

    /**
     * Creates the singleton only when LegoApp reports mtop available, so haveInst can still be
     * false afterwards; a second call trips the assertion.
     */
    public static void createInst() {
        AssertEx.logic(null == mInst);
        if (LegoApp.mstat("mtop").mAvailable) {
            mInst = new Mtoper();
        }
    }

    /**
     * Clears mInst before closing, so haveInst already reports false while closeObj runs; a
     * repeated call returns at once.
     */
    public static void freeInstIf() {
        if (null == mInst) {
            return;
        }

        Mtoper inst = mInst;
        mInst = null;

        inst.closeObj();
    }

    public static boolean haveInst() {
        return null != mInst;
    }

    public static Mtoper getInst() {
        AssertEx.logic(null != mInst);
        return mInst;
    }

    private Mtoper() {
        ConnectivityMgr.getInst().registerConnectivityListener(mConnListener);
    }

    /**
     * Requests still registered here are logged by listener before the assertion fails; the
     * connectivity listener is unregistered last.
     */
    private void closeObj() {
        // assumption: user side should cancel all mtop requests once when shutdown app
        synchronized (mLocker) {
            if (mReqs.size() > 0) {
                for (int i = 0; i < mReqs.size(); ++i) {
                    LogEx.e(tag(), "remain mtop listener: " + mReqs.valueAt(i).mListener);
                }

                AssertEx.logic("should cancel all mtop req", false);
            }
        }

        ConnectivityMgr.getInst().unregisterConnectivityListenerIf(mConnListener);
    }

    private String tag() {
        return LogEx.tag(this);
    }

    /**
     * Built with the no-argument Handler constructor, so it delivers on the looper of the thread
     * that constructs Mtoper. Each message's what field is the request sequence, which lets
     * cancelReqIf remove a delivery that is still pending.
     */
    public static class ThreadSwitchHandler extends Handler {
        private Mtoper mThis;

        public ThreadSwitchHandler(Mtoper mtoper) {
            mThis = mtoper;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            final MtopReqInfo info = MtopReqInfo.class.cast(msg.obj);

            // mSameThreadUtil was captured when sendReq built the info, so this checks that the
            // result arrives on the thread that sent the request.
            AssertEx.logic(info.mSameThreadUtil.isSameThread());

            synchronized (mThis.mLocker) {
                // the request must still be registered when its result is delivered
                AssertEx.logic(mThis.mReqs.get(info.mReqSeq) == info);
                // Unregistering before the listener runs makes isPendingReq false inside the
                // callback, so the callback may send a new request; the lock is released before
                // calling out.
                mThis.cancelReqIf(info.mReqSeq);
            }

            if (info.mErr == null) {
                info.mListener.onMtopSucc(
                    info.mReq,
                    info.mRespDoCls.cast(info.mRespDo),
                    MtopDataSource.NETWORK);
            } else {
                info.mListener.onMtopFailed(info.mReq, info.mErr);
            }
        }
    }

    /**
     * Per-request state: mApiID is non-null only while an SDK call is in flight. A finished
     * request has mErr set on failure, or a valid mRespDo with mErr null on success.
     */
    public class MtopReqInfo {
        public int mReqSeq;
        public MtopBaseReq mReq;
        public Class<? extends IMtopDo> mRespDoCls;
        public ApiID mApiID;
        public IMtopListener mListener;
        public ThreadUtil.SameThreadUtil mSameThreadUtil = ThreadUtil.createSameThreadUtil();
        public MtopErr mErr;
        public String mRespRawStr;
        public IMtopDo mRespDo;

        private MtopReqInfo() {
        }
    }

    private SparseArray<MtopReqInfo> mReqs = new SparseArray<MtopReqInfo>();
    /**
     * Last sequence handed out; sendReq pre-increments it, so the first request gets 1.
     */
    private int mReqSeq;

    private Handler mThreadSwitchHandler = new ThreadSwitchHandler(this);

    private final Object mLocker = new Object();

    private ConnectivityMgr.IConnectivityListener mConnListener = new ConnectivityMgr.IConnectivityListener() {
        @Override
        public void onConnectivityChanged(ConnectivityMgr.ConnectivityType type) {
            LogEx.i(tag(), "conn type: " + type + ", caller: " + LogEx.getCaller());

            // Only requests with no call in flight (mApiID null) and no result yet are started, so
            // repeated connectivity events never send a request twice.
            if (type != ConnectivityMgr.ConnectivityType.NONE) {
                synchronized (mLocker) {
                    for (int i = 0; i < mReqs.size(); ++i) {
                        MtopReqInfo info = mReqs.valueAt(i);

                        if (null != info.mApiID || null != info.mErr || null != info.mRespDo) {
                            continue;
                        } else {
                            // The sequence number travels as the SDK request context, boxed to
                            // Integer, and comes back in onFinished to find the entry.
                            info.mApiID = Mtop.instance(MtopPublic.MTOP_INSTANCE_ID, LegoApp.ctx()).
                                    build(info.mReq, LegoApp.ttid()).
                                    reqMethod(MethodEnum.POST).
                                    reqContext(info.mReqSeq).
                                    addListener(mMtopListener).
                                    asyncRequest();
                        }
                    }
                }
            }
        }
    };

    private MtopListener mMtopListener = new MtopCallback.MtopFinishListener() {
        @Override
        public void onFinished(MtopFinishEvent finishEvent, Object context) {
            synchronized (mLocker) {
                // A missing entry means the request was cancelled while its call was in flight, so
                // the result is dropped.
                MtopReqInfo info = mReqs.get((Integer)context);
                if (null == info) {
                    return;
                }

                // Cleared because the call is no longer in flight; the mErr or mRespDo set below
                // keeps the connectivity listener from reissuing the request.
                info.mApiID = null;

                MtopResponse resp = finishEvent.getMtopResponse();
                if (!resp.isApiSuccess()) {
                    info.mErr = getErrCode(resp);

                    if (null != resp.getBytedata() && resp.getBytedata().length > 0) {
                        LogEx.w(tag(), "error mtop resp [" + new String(resp.getBytedata()) +
                                "], err: " + info.mErr);
                    } else {
                        LogEx.w(tag(), "error mtop resp with empty data, err: " + info.mErr);
                    }
                } else {
                    info.mRespRawStr = resp.getDataJsonObject().toString();
                    try {
                        info.mRespDo = JSON.parseObject(info.mRespRawStr, info.mRespDoCls);
                    } catch (JSONException e) {
                        LogEx.e(tag(), "cls: " + info.mRespDoCls + ", parse json failed: " + e.toString());
                        info.mRespDo = null;
                    }

                    // A parse failure and a parsed object that fails its own checkValidMtopDo both
                    // become ERR_TVH_INVALID_RESP, so the handler reports either one as a failure.
                    if (null == info.mRespDo || !info.mRespDo.checkValidMtopDo()) {
                        info.mErr = MtopErr.ERR_TVH_INVALID_RESP;
                        LogEx.w(tag(), "check valid mtop data object failed: " +
                                info.mRespDoCls + ", raw: " + info.mRespRawStr);
                    }
                }

                // Posted with what equal to the sequence, so request 7 becomes message 7, which
                // cancelReqIf(7) can still remove before delivery.
                mThreadSwitchHandler.sendMessage(mThreadSwitchHandler.obtainMessage(
                        info.mReqSeq, info));
            }
        }
    };

    /**
     * Stays true from sendReq until the handler delivers the result or the request is cancelled,
     * including after the network call has finished.
     */
    @Override
    public boolean isPendingReq(int reqSeq) {
        synchronized (mLocker) {
            return mReqs.indexOfKey(reqSeq) >= 0;
        }
    }

    @Override
    public boolean isPendingReq(IMtopListener listener) {
        AssertEx.logic(null != listener);

        synchronized (mLocker) {
            for (int i = 0; i < mReqs.size(); ++i) {
                if (mReqs.valueAt(i).mListener == listener) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Must be called on the main thread; an unknown or already delivered sequence is ignored.
     * Cancelling stops any SDK call in flight and removes any result already posted for that
     * sequence.
     */
    @Override
    public void cancelReqIf(int reqSeq) {
        AssertEx.logic(ThreadUtil.isMainThread());

        synchronized (mLocker) {
            MtopReqInfo info = mReqs.get(reqSeq);
            if (null != info) {
                AssertEx.logic(info.mReqSeq == reqSeq);

                mReqs.remove(reqSeq);

                if (null != info.mApiID) {
                    info.mApiID.cancelApiCall();
                    info.mApiID = null;
                }

                mThreadSwitchHandler.removeMessages(info.mReqSeq);
            }
        }
    }

    @Override
    public void cancelReqIf(IMtopListener listener) {
        AssertEx.logic(ThreadUtil.isMainThread());

        AssertEx.logic(null != listener);

        // Keys are collected first because cancelReqIf removes entries from mReqs, which would
        // shift indices during the scan; the nested lock is reentrant.
        ArrayList<Integer> toCancelReqSeqs = new ArrayList<Integer>();

        synchronized (mLocker) {
            for (int i = 0; i < mReqs.size(); ++i) {
                if (mReqs.valueAt(i).mListener == listener) {
                    toCancelReqSeqs.add(mReqs.keyAt(i));
                }
            }

            for (Integer reqSeq : toCancelReqSeqs) {
                cancelReqIf(reqSeq);
            }
        }
    }

    @Override
    public int sendReq(MtopBaseReq req, Class<? extends IMtopDo> respCls, IMtopListener listener) {
        AssertEx.logic(ThreadUtil.isMainThread());

        AssertEx.logic(null != req);
        AssertEx.logic(null != respCls);
        AssertEx.logic(null != listener);

        LogEx.d(tag(), "send req: " + req._getApiName());

        MtopReqInfo info = new MtopReqInfo();

        synchronized (mLocker) {
            // The entry is registered under the lock before any SDK call exists, so onFinished can
            // find it unless it has been cancelled.
            info.mReqSeq = ++mReqSeq;
            info.mReq = req;
            info.mRespDoCls = respCls;
            info.mListener = listener;
            info.mApiID = null;

            mReqs.put(info.mReqSeq, info);
        }

        // Runs the connectivity listener directly so the request starts now if the device is
        // connected; otherwise it waits for the next change event.
        mConnListener.onConnectivityChanged(ConnectivityMgr.getInst().getCurrentConnectivity());

        return info.mReqSeq;
    }

    /**
     * Checks run in a fixed order and the first match wins, so a response that is both 41X and a
     * network error maps to ERR_MTOP_41X; anything unmatched becomes ERR_MTOP_UNDEFINE.
     */
    private MtopErr getErrCode(MtopResponse resp) {
        AssertEx.logic(null != resp);

        if (resp.is41XResult()) {
            return MtopErr.ERR_MTOP_41X;
        }

        if (resp.isApiLockedResult()) {
            return MtopErr.ERR_MTOP_API_LOCKED;
        }

        if (resp.isExpiredRequest()) {
            return MtopErr.ERR_MTOP_EXPIRED;
        }

        if (resp.isNetworkError()) {
            return MtopErr.ERR_MTOP_NETWORK;
        }

        if (resp.isNoNetwork()) {
            return MtopErr.ERR_MTOP_NONETWORK;
        }

        if (resp.isMtopSdkError()) {
            return MtopErr.ERR_MTOP_SDK;
        }

        if (resp.isSessionInvalid()) {
            return MtopErr.ERR_MTOP_SESSSION_INVALID;
        }

        if (resp.isMtopServerError()) {
            return MtopErr.ERR_MTOP_SERVER;
        }

        return MtopErr.ERR_MTOP_UNDEFINE;
    }
}
