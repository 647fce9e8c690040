/*
 * Runs the preparation steps before a DLNA projection as an asynchronous chain on the app handler.
 * The steps are an optional stop command to the target device, an optional delay, an optional
 * transport-state availability probe, and finally a check that the DLNA engine has started. Each
 * step records a result string, and the last step reports success plus a " | "-joined summary to
 * DlnaProjMgr. Tracking requests turn off stop, delay and probe; otherwise branding supplies these
 * flags per device. start may be called only once, and closeObj removes pending runnables and
 * closes the callback holder.
 */
package com.yunos.tvhelper.youku.dlna.biz.proj;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.youku.multiscreen.MultiScreen;
import com.yunos.lego.LegoApp;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;
import com.yunos.tvhelper.youku.dlna.api.branding.DlnaBranding_preBiz;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb_action;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb_transportState;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCbs;
import com.yunos.tvhelper.youku.dlna.biz.entry.DlnaEntry;

import java.util.ArrayList;

/**
 * DLNA 投屏前的业务处理
 */
class DlnaProjPreBiz {

    /**
     * Snapshot of the current request, taken at construction; its device is the target of every
     * MultiScreen call here.
     */
    final private DlnaPublic.DlnaProjReq mReq;
    /**
     * Guards start against being run twice.
     */
    private boolean mCanRun;
    private DlnaCbs mCbs;
    private final DlnaBranding_preBiz mParam;
    /**
     * Per-step outcomes such as "succ", "ignore", "failed <code>" or "timeout". mEngineResult
     * stays null when the availability probe fails.
     */
    private String mStopResult;
    private String mEngineResult;
    private String mCheckAvailResult;


    private String tag() {
        return LogEx.tag(this);
    }


    public DlnaProjPreBiz() {
        mReq = DlnaApiBu.api().proj().req();
        mCanRun = true;

        LogEx.i(tag(), "hit, tracking: " + mReq.isTracking());

        // A tracking request skips all optional steps, so it goes straight from start to the
        // engine check.
        if (mReq.isTracking()) {
            mParam = new DlnaBranding_preBiz();
            mParam.stop = false;
            mParam.delay = false;
            mParam.checkAvail = false;
        } else {
            mParam = DlnaApiBu.api().branding().preBiz(mReq.mDev);
        }

        mCbs = new DlnaCbs();
    }


    public void closeObj() {
        LogEx.i(tag(), "hit");

        // Removing both runnables keeps a queued start or a pending delay from continuing the
        // chain after teardown.
        LegoApp.handler().removeCallbacks(mDelayRunnable);
        LegoApp.handler().removeCallbacks(mStartRunnable);

        if (null != mCbs) {
            mCbs.closeObj();
            mCbs = null;
        }
    }


    public void start() {
        LogEx.i(tag(), "hit, param: " + JSON.toJSONString(mParam));

        AssertEx.logic("duplicated called", mCanRun);
        mCanRun = false;

        // Posting instead of calling directly makes the chain begin on the handler's thread after
        // start returns.
        LegoApp.handler().post(mStartRunnable);
    }


    private void stop() {
        LogEx.i(tag(), "hit, need stop: " + mParam.stop);

        if (mParam.stop) {
            // Success, failure and timeout all continue to onStopResult, so a failed stop does not
            // abort preparation.
            DlnaCb_action cb = new DlnaCb_action(mCbs) {
                @Override
                public void new_success() {
                    DlnaProjPreBiz.this.onStopResult("succ");
                }

                @Override
                public void new_failure(int aErrCode) {
                    DlnaProjPreBiz.this.onStopResult("failed " + aErrCode);
                }

                @Override
                public void onTimeout() {
                    super.onTimeout();
                    DlnaProjPreBiz.this.onStopResult("timeout");
                }
            };
            cb.setTimeout(DlnaProjCfgs.preBizStopTimeout());

            // Sets the target device as the current client before issuing the command.
            MultiScreen.setCurrentClient(mReq.mDev.getDeviceUuid());
            MultiScreen.stopAsync(cb.run());
        } else {
            onStopResult("ignore");
        }
    }


    private void onStopResult(String aResult) {
        AssertEx.logic(StrUtil.isValidStr(aResult));

        LogEx.i(tag(), "hit, stop result: " + aResult + ", delay: " + mParam.delay);

        mStopResult = aResult;

        // With delay on, the probe waits DlnaProjCfgs.preBizDelayDuration() on the handler;
        // otherwise it runs synchronously within this call.
        if (mParam.delay) {
            LegoApp.handler().postDelayed(mDelayRunnable, DlnaProjCfgs.preBizDelayDuration());
        } else {
            mDelayRunnable.run();
        }
    }


    private Runnable mStartRunnable = new Runnable() {
        @Override
        public void run() {
            LogEx.i(tag(), "hit");

            stop();
        }
    };

    private Runnable mDelayRunnable = new Runnable() {
        @Override
        public void run() {
            LogEx.i(tag(), "hit");

            checkAvail();
        }
    };


    private void checkAvail() {
        LogEx.i(tag(), "hit");

        if (mParam.checkAvail) {
            // Any transport state counts as available; only a failure or a timeout ends the chain
            // early.
            DlnaCb_transportState cb = new DlnaCb_transportState(mCbs) {
                @Override
                public void new_success(String aTransportState) {
                    LogEx.i(tag(), "state: " + aTransportState);
                    onCheckAvailResult(true, "succ");
                }


                @Override
                public void new_failure(int aErrCode) {
                    onCheckAvailResult(false, "failed " + aErrCode);
                }


                @Override
                public void onTimeout() {
                    super.onTimeout();
                    onCheckAvailResult(false, "timeout");
                }
            };
            cb.setTimeout(DlnaProjCfgs.preBizCheckAvailTimeout());

            MultiScreen.setCurrentClient(mReq.mDev.getDeviceUuid());
            MultiScreen.getTransportStateAsync(cb.run());
        } else {
            onCheckAvailResult(true, "ignore");
        }
    }


    private void onCheckAvailResult(boolean aIsSucc, String aResult) {
        AssertEx.logic(StrUtil.isValidStr(aResult));

        LogEx.i(tag(), "hit, check avail result: " + aResult);

        mCheckAvailResult = aResult;

        // On failure the engine check is skipped, so the summary has no EngineStart part, for
        // example "Stop succ | CheckAvail timeout".
        if (aIsSucc) {
            checkEngineStart();
        } else {
            notifyPreBizResult(false);
        }
    }


    private void checkEngineStart() {
        boolean isStart = DlnaEntry.getInst().isStart();
        LogEx.i(tag(), "hit, engine start: " + isStart);
        mEngineResult = isStart ? "succ" : "failed";
        notifyPreBizResult(isStart);
    }


    private void notifyPreBizResult(boolean aIsSucc) {
        ArrayList<String> arr = new ArrayList<String>();

        // Stop and probe results must already be set, because every path that reaches here passes
        // through onStopResult and onCheckAvailResult first.
        AssertEx.logic(StrUtil.isValidStr(mStopResult));
        arr.add("Stop " + mStopResult);

        AssertEx.logic(StrUtil.isValidStr(mCheckAvailResult));
        arr.add("CheckAvail " + mCheckAvailResult);

        if (StrUtil.isValidStr(mEngineResult)) {
            arr.add("EngineStart " + mEngineResult);
        }

        // For example, a tracking request with the engine running yields "Stop ignore | CheckAvail
        // ignore | EngineStart succ".
        String desc = TextUtils.join(" | ", arr);

        LogEx.i(tag(), "succ: " + aIsSucc + ", msg: " + desc);

        DlnaProjMgr.getInst().onProjPreBizResult(aIsSucc, desc);
    }
}
