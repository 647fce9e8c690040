/*
 * Splits OkHttp result handling into two steps. On the OkHttp thread, each outcome stores the call
 * and response (the response is null on failure) and calls handleResponse_workThread. It then
 * posts a runnable to a handler bound to the main thread, which the constructor asserts. That
 * runnable calls handleResponse_mainThread unless closeObj has run.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.okhttp;

import android.os.Handler;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ThreadUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class OkHttpCallbackEx implements Callback {

    protected Call mCall;
    protected Response mResponse;

    /**
     * 已经取消了？（本对象不再有效）
     */
    private boolean mIsCancelled;

    /**
     * Bound to the constructing thread's looper, which the constructor requires to be the main
     * thread.
     */
    private Handler mHandler = new Handler();

    private Runnable mThreadSwitchRunnable = new Runnable() {

        @Override
        public void run() {
            // closeObj and this check both run on the main thread, so the flag needs no lock.
            if (!mIsCancelled) {
                handleResponse_mainThread();
            }
        }
    };

    private String tag() {
        return LogEx.tag(this);
    }

    public OkHttpCallbackEx() {
        AssertEx.logic(ThreadUtil.isMainThread());
    }

    public void closeObj() {
        AssertEx.logic(ThreadUtil.isMainThread());
        mIsCancelled = true;
        // Removes a post that is still queued; the flag also covers a post made after this call.
        mHandler.removeCallbacks(mThreadSwitchRunnable);
    }

    /**
     * 主线程，切换到主线程之后回调
     */
    public abstract void handleResponse_mainThread();

    /**
     * 工作线程，最先回调
     */
    public abstract void handleResponse_workThread();

    @Override
    final public void onFailure(Call call, IOException e) {

        LogEx.w(tag(), "call: " + call.request().toString() + ", exception: " + e.toString());
        mCall = call;
        // A null response tells both handlers that the call failed.
        mResponse = null;
        handleResponse_workThread();

        mHandler.post(mThreadSwitchRunnable);
    }

    @Override
    final public void onResponse(Call call, Response response) {
        LogEx.w(tag(), "call: " + call.request().toString() + ", response: " + response.toString());
        mCall = call;
        mResponse = response;
        handleResponse_workThread();

        mHandler.post(mThreadSwitchRunnable);
    }
}
