/*
 * Records the timestamps of each projection stage on the request's runtime info and sends
 * analytics events with the elapsed times. The constructor reads the current request once and
 * decides whether events should be suppressed. The hooks are meant to run in stage order: pre
 * start, pre result, request start, request result, success, exit. Two timers measure the pre
 * stage and the request stage. The stage timestamps on the runtime info are stored even when
 * events are suppressed. On exit they are used to report a projection that ended quickly without
 * success.
 */
package com.yunos.tvhelper.youku.dlna.biz.proj;

import com.renretra.tv.lib.ali_tvsharelib.all.appcfgs.Appcfgs;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.PropUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.TimeUtil;
import com.youku.multiscreen.Client;
import com.yunos.tvhelper.support.api.SupportApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;

import java.util.Properties;
import java.util.concurrent.TimeUnit;

class DlnaProjUt {

    public DlnaProjUt() {
        LogEx.i(tag(), "hit");

        mReq = DlnaApiBu.api().proj().req();
        // Worked out once, so the suppression decision stays fixed for the whole session.
        mIgnoreUt = shouldIgnoreUt(mReq.mDev);

        LogEx.i(tag(), "ignore ut: " + mIgnoreUt);
    }

    private String tag() {
        return LogEx.tag(this);
    }

    public void closeObj() {
        LogEx.i(tag(), "hit");
    }

    private boolean shouldIgnoreUt(Client dev) {
        // for special branding
        if (DlnaApiBu.api().branding().shouldIgnoreUt(dev)) {
            LogEx.i(tag(), "ignore ut for branding");
            return true;
        }

        // for mp4
        if (DlnaApiBu.api().branding().shouldUseMp4(dev)) {
            // For a device that requires mp4, a url containing "m3u8" and no ".mp4" turns events
            // off.
            if (mReq.mUrl.contains("m3u8") && !mReq.mUrl.contains(".mp4")) {
                LogEx.w(tag(), "ignore ut for mp4, url: " + mReq.mUrl);
                return true;
            }
        }

        return false;
    }

    public void onProjPreStart() {
        LogEx.i(tag(), "hit");

        // Stored even when events are suppressed. checkIfFastReq later measures from this tick.
        mReq.runtime().mPreReqTick = System.nanoTime();

        mPreBizTick.start();

        Properties infos = new Properties();
        DlnaApiBu.api().proj().addUtPropIf(infos);
        // The pre-start event is always sent, but it is tagged proj_ut_ignore when events are
        // suppressed.
        if (mIgnoreUt) {
            infos = PropUtil.get(infos, "proj_ut_ignore", Boolean.toString(true));
        }
        SupportApiBu.api().ut().commitEvt("tp_pre", infos);
    }

    public void onProjPreResult(boolean succ, String errMsg) {
        LogEx.i(tag(), "hit, " + "succ: " + succ + ", "
                + "msg: " + errMsg);

        if (mIgnoreUt) {
            return;
        }

        Properties infos = new Properties();
        DlnaApiBu.api().proj().addUtPropIf(infos);
        // elapsedMilliseconds is read against mPreBizTick, which onProjPreStart started.
        PropUtil.get(infos, "proj_pre_result", String.valueOf(succ),
                "proj_pre_msg", errMsg,
                UT_PROP_ProjTimeCost, String.valueOf(mPreBizTick.elapsedMilliseconds()));

        SupportApiBu.api().ut().commitEvt("tp_pre_result", infos);
    }

    public void onProjReqStart() {
        LogEx.i(tag(), "hit");

        Properties infos = new Properties();
        DlnaApiBu.api().proj().addUtPropIf(infos);
        if (!mIgnoreUt) {
            SupportApiBu.api().ut().commitEvt("tp_req", infos);
        }

        // should use .mp4 stream, but not
        if (mReq.mDev != null && DlnaApiBu.api().branding().shouldUseMp4(mReq.mDev)) {
            if (null != mReq.mUrl && !mReq.mUrl.contains(".mp4")) {
                // add ut call
                SupportApiBu.api().ut().commitEvt("tp_req_no_mp4", infos);
            }
        }

        mReq.runtime().mReqTick = System.nanoTime();
        // The request timer starts only when events are enabled. onProjExit checks isStarted
        // before reading it.
        if (!mIgnoreUt) {
            mTrunkBizTick.start();
        }
    }

    public void onProjReqResult(int errCode, String fmtErrCodes) {
        LogEx.i(tag(), "hit, "
                + "err code: " + errCode + ", " + "retry err codes: " + fmtErrCodes);

        // The response tick and code are recorded before the suppression check, so checkIfFastReq
        // and the runtime info have them either way.
        mReq.runtime().mReqRespTick = System.nanoTime();
        mReq.runtime().mReqRespCode = errCode;

        if (mIgnoreUt) {
            return;
        }

        Properties infos = new Properties();
        DlnaApiBu.api().proj().addUtPropIf(infos);
        PropUtil.get(infos, "proj_ret_code", String.valueOf(errCode),
                "proj_retry_ret_codes", fmtErrCodes,
                UT_PROP_ProjTimeCost, String.valueOf(mTrunkBizTick.elapsedMilliseconds()));

        SupportApiBu.api().ut().commitEvt("tp_req_succ", infos);
    }

    public void onProjSucc(DlnaPublic.DlnaProjSuccReason reason, DlnaPublic.DlnaProjSuccMode mode) {
        LogEx.i(tag(), "hit, reason: " + reason + ", mode: " + mode);

        // The reason picks which success tick is set. Any reason other than STAT or PROG fails the
        // logic assertion.
        if (DlnaPublic.DlnaProjSuccReason.STAT == reason) {
            mReq.runtime().mStatSuccTick = System.nanoTime();
        } else if (DlnaPublic.DlnaProjSuccReason.PROG == reason) {
            mReq.runtime().mProgSuccTick = System.nanoTime();
        } else {
            AssertEx.logic(false);
        }

        if (mIgnoreUt) {
            return;
        }

        Properties infos = new Properties();
        DlnaApiBu.api().proj().addUtPropIf(infos);
        PropUtil.get(infos, "proj_succ_reason", reason.name(),
                UT_PROP_ProjTimeCost, String.valueOf(mTrunkBizTick.elapsedMilliseconds()));

        // In STAT_OR_PROG mode, tp_succ_ex is sent in addition to the per-reason event below.
        if (DlnaPublic.DlnaProjSuccMode.STAT_OR_PROG == mode) {
            SupportApiBu.api().ut().commitEvt("tp_succ_ex", infos);
        }

        if (DlnaPublic.DlnaProjSuccReason.STAT == reason) {
            SupportApiBu.api().ut().commitEvt("tp_succ_play", infos);
        } else if (DlnaPublic.DlnaProjSuccReason.PROG == reason) {
            SupportApiBu.api().ut().commitEvt("tp_succ", infos);
        } else {
            AssertEx.logic(false);
        }
    }

    public void onProjExit(DlnaPublic.DlnaProjExitReason reason) {
        AssertEx.logic(null != reason);
        LogEx.i(tag(), "hit, reason: " + reason);

        mReq.runtime().mExitTick = System.nanoTime();
        mReq.runtime().mExitReason = reason;

        if (mIgnoreUt) {
            return;
        }

        // Only exit reasons flagged mProcessFastReq are checked for a quick exit.
        if (reason.mProcessFastReq) {
            checkIfFastReq();
        }

        Properties infos = new Properties();
        DlnaApiBu.api().proj().addUtPropIf(infos);

        PropUtil.get(infos, "proj_exit_reason", reason.name());
        // The time cost is added only if the request stage was reached with events enabled.
        if (mTrunkBizTick.isStarted()) {
            PropUtil.get(infos, UT_PROP_ProjTimeCost,
                    String.valueOf(mTrunkBizTick.elapsedMilliseconds()));
        }

        SupportApiBu.api().ut().commitEvt("tp_exit", infos);
    }

    // be in pre stage
    private TimeUtil.ElapsedTick mPreBizTick = new TimeUtil.ElapsedTick();

    // be in req stage
    private TimeUtil.ElapsedTick mTrunkBizTick = new TimeUtil.ElapsedTick();

    /**
     * Sends tp_succ_ex with reason FAST_REQ_2 when a request was sent, neither success tick was
     * set, and the exit came less than the configured number of seconds after the pre-request
     * tick.
     */
    private void checkIfFastReq() {
        // init val for cfg
        final long FAST_REQ_INTERVAL = DlnaApiBu.api().branding().getFastReqInterval(mReq.mDev); // sec

        // A configured interval of zero or less turns the check off.
        if (FAST_REQ_INTERVAL <= 0) {
            LogEx.i(tag(), "skip for cfg val");
            return;
        }

        DlnaPublic.DlnaProjRuntimeInfo info = mReq.runtime();
        LogEx.i(tag(), "cur info: " + info.toString());

        if (!info.checkTick()) {
            LogEx.e(tag(), "invalid runtime tick");
            if (Appcfgs.getInst().isDevMode()) {
                AssertEx.logic(false);
            }
            return;
        }

        // A zero mReqTick means onProjReqStart never ran, so no request was sent.
        if (0 == info.mReqTick) {
            LogEx.i(tag(), "skip for no req");
            return;
        }

        // the req has already succeeded
        if (0 != info.mStatSuccTick || 0 != info.mProgSuccTick) {
            LogEx.i(tag(), "skip for already succ");
            return;
        }

        final long exit_at = info.mExitTick;
        final long req_at = info.mPreReqTick;
        // Whole seconds, truncated. Example: with an exit 3.7 s after the pre-request tick,
        // interval is 3, and with FAST_REQ_INTERVAL 5 that counts as fast.
        final long interval = TimeUnit.NANOSECONDS.toSeconds(exit_at - req_at);

        LogEx.i(tag(), "elapsed: " + interval);

        if (interval < FAST_REQ_INTERVAL) {
            LogEx.i(tag(), "commit fast req");

            Properties prop = new Properties();
            DlnaApiBu.api().proj().addUtPropIf(prop);

            PropUtil.get(prop, "proj_succ_reason", "FAST_REQ_2");
            SupportApiBu.api().ut().commitEvt("tp_succ_ex", prop);
        } else {
            LogEx.i(tag(), "skip for not fast req: " + interval);
        }
    }

    private DlnaPublic.DlnaProjReq mReq;

    private boolean mIgnoreUt;

    // ------------ const ------------

    private static final String UT_PROP_ProjTimeCost = "proj_time_cost";
}
