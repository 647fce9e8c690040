/*
 * Runs OkHttp requests for main-thread callers and delivers typed results on the handler's thread.
 * request numbers each call, adds an OkReqInfo to mReqs under mLocker and enqueues it. On an
 * OkHttp worker thread, the shared callback finds the info by its Call, keeps the body in info.buf
 * if it is acceptable, and posts the info to MyHandler. onReqResult then removes it and calls the
 * callback that fits its subtype (bytes, text or parsed object), or onHttpFailed when there is no
 * usable result. cancelIf removes entries and marks them canceled, so late results are dropped.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.okhttp;

import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSON;
import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.IDataObj;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.JsonUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ThreadUtil;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class EasyOkHttp {

    /**
     * Uses Handler's no-argument constructor, so messages run on the looper of the thread that
     * built the EasyOkHttp.
     */
    public static class MyHandler extends Handler {

        public enum MethodType {
            THREAD_SWITCH,
        }

        private EasyOkHttp mThis;

        public MyHandler(EasyOkHttp thiz) {
            AssertEx.logic(null != thiz);
            mThis = thiz;
        }

        public void call(MethodType type, Object... args) {

            // what holds the enum ordinal and obj the argument array; handleMessage maps both
            // back.
            Message msg = obtainMessage(type.ordinal(), args);
            sendMessage(msg);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Object[] args = (Object[]) msg.obj;
            MethodType type = MethodType.values()[msg.what];

            switch (type) {
                case THREAD_SWITCH:
                    // 线程切换的，保证在UI线程，因此不需要加锁
                    mThis.onReqResult((OkReqInfo)args[0]);
                    break;
            }
        }

        /**
         * Drops every queued delivery, so requests whose results are already posted get no
         * callback.
         */
        public void reset() {
            for (MethodType type : MethodType.values()) {
                removeMessages(type.ordinal());
            }
        }
    }

    /**
     * Tracks one request in flight. mSeq is the handle returned by request for cancelIf. buf stays
     * null unless the worker accepted the body, and null later means failure.
     */
    public class OkReqInfo {
        Call mCall;
        OkHttpDef.EasyOkHttpCb mCb;
        int mSeq;

        byte[] buf;

        /**
         * Guarded by mLocker: cancelIf writes it on the main thread, and the worker lookup and
         * onReqResult read it.
         */
        private boolean _mIsCanceled;   // 是否已经被取消了？

        private OkReqInfo() {
        }

        public boolean isCanceled() {
            synchronized (mLocker) {
                // avoid m thread sync issue
                return _mIsCanceled;
            }
        }

        public void setIsCanceled() {
            synchronized (mLocker) {
                _mIsCanceled = true;
            }
        }
    }

    /**
     * Has no locking; createInst asserts no instance exists yet, and getInst asserts one does.
     */
    private static EasyOkHttp mInst;

    public static void createInst() {
        AssertEx.logic(null == mInst);
        OkHttpClient.Builder okHttpClientBuilder = createDefaultOkhttpBuilder();
        OkHttpClient client = okHttpClientBuilder.build();
        mInst = new EasyOkHttp(client);
    }

    public static void freeInstIf() {
        if (null != mInst) {
            EasyOkHttp inst = mInst;
            // Cleared before closeObj, so a later getInst fails its assertion instead of returning
            // a closed instance.
            mInst = null;
            inst.closeObj();
        }
    }

    public static EasyOkHttp getInst() {
        AssertEx.logic(null != mInst);
        return mInst;
    }

    private List<OkReqInfo> mReqs = new LinkedList<>();
    /**
     * Only request advances it, on the main thread; the first request gets 0.
     */
    private int mCurSeq;

    private final OkHttpClient mOkHttp;

    /**
     * Runs on OkHttp worker threads. Failure and response both go through handleResponse, so each
     * request still listed gets exactly one post to the handler.
     */
    private okhttp3.Callback mOkCallback = new okhttp3.Callback() {
        @Override
        public void onFailure(Call call, IOException e) {
            LogEx.w(tag(), "request: " + call.request() + ", exception: " + e.toString());
            handleResponse(call, null);
        }

        @Override
        public void onResponse(Call call, Response response) {
            LogEx.d(tag(), "request: " + call);

            handleResponse(call, response);
        }

        // Identity search under the lock. It returns null when cancelIf already removed the entry.
        // Listed entries are never canceled, because cancelIf removes an entry before setting the
        // flag, all under the same lock.
        private OkReqInfo getReqInfoByCall(Call call) {

            OkReqInfo reqInfo = null;

            // retrive req info
            synchronized (mLocker) {
                Iterator iter = mReqs.iterator();
                while (iter.hasNext()) {

                    OkReqInfo candidate = (OkReqInfo)iter.next();
                    if (candidate.mCall == call) {
                        AssertEx.logic(!candidate.isCanceled());
                        reqInfo = candidate;
                        break;
                    }
                }
            }

            return reqInfo;
        }

        // buf is kept only for a 2xx response whose body was read and whose length fits. Example:
        // contentLength 10 and 10 bytes read → kept. contentLength 10 and the read fails → empty
        // array, 0 ≠ 10, buf stays null. Unknown length (-1) accepts whatever was read, even an
        // empty array.
        private void handleResponse(Call call, Response response) {

            OkReqInfo info = getReqInfoByCall(call);

            if ((null == info)) {
                LogEx.e(tag(), "didn't found req info, may be canceled");
            }
            else if (null == response) {
                // nothing
            }
            else {
                // Stored even for non-2xx replies, so onHttpFailed can read them through code()
                // and msg(); with no response they are left untouched.
                info.mCb.mMsg = response.message();
                info.mCb.mCode = response.code();

                if (!response.isSuccessful()) {
                    LogEx.e(tag(), "invalid response code: " + response.code());
                } else {
                    ResponseBody respBody = response.body();
                    if (null == respBody) {
                        LogEx.e(tag(), "null body");
                    } else {
                        byte[] buf = null;
                        try {
                            buf = respBody.bytes();
                        } catch (IOException e) {
                            LogEx.e(tag(), "read with io exception: " + e.toString());
                        }

                        if (null == buf) {      // may be io exception
                            buf = new byte[0];
                        }

                        long contentLength = respBody.contentLength();
                        LogEx.d(tag(), "content len: " + contentLength);

                        if (   ((contentLength < 0) && (buf.length >= 0))
                            || (buf.length == contentLength)) {

                            info.buf = buf;
                        }
                        else {
                            LogEx.e(tag(), "invalid buf length: " + buf.length);
                        }
                    }
                }
            }

            // 报文格式不对也要回调切换到UI线程
            if (null != info) {
                // Posted even when the body was rejected, so the caller still gets onHttpFailed on
                // the handler thread.
                mHandler.call(MyHandler.MethodType.THREAD_SWITCH, info);
            }
        }
    };

    private MyHandler mHandler = new MyHandler(this);
    /**
     * Guards mReqs and every request's canceled flag.
     */
    private final Object mLocker = new Object();                    // 加锁，以方便外部动态取消请求

    public EasyOkHttp() {

        OkHttpClient.Builder okHttpClientBuilder = createDefaultOkhttpBuilder();

        // Create the OkHttpClient instance
        mOkHttp = okHttpClientBuilder.build();
    }

    public EasyOkHttp(OkHttpClient okHttp) {
        AssertEx.logic(null != okHttp);
        mOkHttp = okHttp;
    }

    /**
     * Connect, read and write timeouts all use DEFAULT_HTTP_TIMEOUT seconds, and the cache is off.
     * The builder is returned unbuilt so callers can change it before building.
     */
    public static OkHttpClient.Builder createDefaultOkhttpBuilder() {
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

        okHttpClientBuilder.connectTimeout(OkHttpDef.DEFAULT_HTTP_TIMEOUT,
                TimeUnit.SECONDS);

        okHttpClientBuilder.readTimeout(OkHttpDef.DEFAULT_HTTP_TIMEOUT,
                TimeUnit.SECONDS);

        okHttpClientBuilder.writeTimeout(OkHttpDef.DEFAULT_HTTP_TIMEOUT,
                TimeUnit.SECONDS);

        okHttpClientBuilder.cache(null);

        return okHttpClientBuilder;
    }

    private String tag() {
        return LogEx.tag(this);
    }

    /**
     * Removes and cancels only the first entry with this sequence number; an unknown seq does
     * nothing. If the result is already posted, onReqResult sees the flag and returns, so a
     * canceled request gets no callback at all.
     */
    public void cancelIf(int seq) {
        AssertEx.logic(ThreadUtil.isMainThread());

        LogEx.d(tag(), "seq: " + seq);

        synchronized (mLocker) {
            Iterator iter = mReqs.iterator();
            while (iter.hasNext()) {

                OkReqInfo reqInfo = (OkReqInfo)iter.next();
                if (reqInfo.mSeq == seq) {

                    iter.remove();
                    reqInfo.mCall.cancel();
                    reqInfo.setIsCanceled();
                    break;
                }
            }
        }
    }

    /**
     * Unlike the sequence version, it cancels every request that shares this callback object.
     */
    public void cancelIf(OkHttpDef.EasyOkHttpCb cb) {
        AssertEx.logic(ThreadUtil.isMainThread());
        AssertEx.logic(null != cb);

        LogEx.d(tag(), "cb: " + cb.toString());

        synchronized (mLocker) {
            Iterator iter = mReqs.iterator();
            while (iter.hasNext()) {

                OkReqInfo reqInfo = (OkReqInfo)iter.next();
                if (reqInfo.mCb == cb) {

                    iter.remove();
                    reqInfo.mCall.cancel();
                    reqInfo.setIsCanceled();
                }
            }
        }
    }

    /**
     * Expects every request to be finished or canceled first. It does not cancel calls; it only
     * clears deliveries that are still queued.
     */
    public void closeObj() {
        AssertEx.checkEmptyArr(mReqs.toArray(), "should cancel all ok http req");
        mHandler.reset();
    }

    public OkHttpClient okHttp() {
        return mOkHttp;
    }

    /**
     * Runs on the handler thread. The canceled check comes first, because cancelIf may run after
     * the post but before delivery.
     */
    private void onReqResult(OkReqInfo info) {
        AssertEx.logic(null != info);
        if (info.isCanceled()) {
            return;
        }
        synchronized (mLocker) {
            mReqs.remove(info);
        }

        boolean isRespOk = false;
        OkHttpDef.EasyOkHttpCb cb = info.mCb;

        if (cb instanceof OkHttpDef.EasyOkHttpCb_raw) {

            OkHttpDef.EasyOkHttpCb_raw rawCb = (OkHttpDef.EasyOkHttpCb_raw) cb;
            if (null != info.buf) {
                rawCb.onHttpResp(info.buf);
                isRespOk = true;
            }
        }
        else if (cb instanceof OkHttpDef.EasyOkHttpCb_str) {

            OkHttpDef.EasyOkHttpCb_str strCb = (OkHttpDef.EasyOkHttpCb_str) cb;
            if (null != info.buf) {

                // An empty body still counts as success for the text callback and gives "". A
                // non-empty body is decoded with the platform default charset.
                if (info.buf.length == 0) {
                    strCb.onHttpResp("");
                }
                else {
                    String text = new String(info.buf);
                    LogEx.d(tag(), "text: " + text);
                    strCb.onHttpResp(text);
                }
                isRespOk = true;
            }
        }
        else if (cb instanceof OkHttpDef.EasyOkHttpCb_do) {

            OkHttpDef.EasyOkHttpCb_do doCb = (OkHttpDef.EasyOkHttpCb_do) cb;
            // For the object callback an empty body counts as failure. Otherwise the text is
            // parsed into getRespCls() and must pass checkValid; a parse failure or an invalid
            // object leads to onHttpFailed.
            if ((null != info.buf) && (info.buf.length != 0)) {

                String text = new String(info.buf);
                LogEx.d(tag(), "text: " + text);

                IDataObj doObj = (IDataObj) JsonUtil.safeParseObject(new String(info.buf), doCb.getRespCls());
                boolean isValid = false;
                if (null == doObj) {
                    LogEx.e(tag(), "parse json failed: " + doCb.getRespCls().getName());
                } else if (!doObj.checkValid()) {
                    LogEx.e(tag(), "invalid data obj");
                } else {
                    LogEx.d(tag(), "resp do: " + JSON.toJSONString(doObj));
                    isValid = true;
                }
                if (isValid) {
                    doCb.onHttpResp(doObj);
                    isRespOk = true;
                }
            }
        }
        else {
            // A callback that is none of the three subtypes gets neither a response nor
            // onHttpFailed.
            return;
        }

        if (!isRespOk) {
            cb.onHttpFailed();
        }
    }

    /**
     * Stores the request and attachment on cb for req() and att(), and returns the sequence number
     * for cancelIf. Enqueueing inside the lock makes any early worker lookup wait until the info
     * is already in mReqs.
     */
    public int request(Request okReq, OkHttpDef.EasyOkHttpCb cb, Object att) {

        AssertEx.logic(ThreadUtil.isMainThread());
        AssertEx.logic(null != okReq);
        AssertEx.logic(null != cb);
        LogEx.d(tag(), "req: " + okReq.toString() + ", cb: " + cb.toString());
        cb.mReq = okReq;
        cb.mAtt = att;

        OkReqInfo info = new OkReqInfo();
        info.mCall = mOkHttp.newCall(okReq);
        info.mCb = cb;
        info.mSeq = mCurSeq++;

        synchronized (mLocker) {
            mReqs.add(info);
            info.mCall.enqueue(mOkCallback);
        }

        return info.mSeq;
    }
}
