/*
 * Queries a DLNA renderer for what it is currently playing, through one static instance managed by
 * createInst, getInst and freeInstIf. start runs three asynchronous MultiScreen queries in a
 * chain: transport state, then media info, then duration. Each step starts the next one from its
 * own callback. Every path ends in commitResult, which clears the session through stop before it
 * calls the listener, so the session state is already reset when the listener runs. The callbacks
 * share mResult, and each is built on the mCbs holder, which stop closes.
 */
package com.yunos.tvhelper.youku.dlna.biz.tracking;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.youku.multiscreen.Client;
import com.youku.multiscreen.MultiScreen;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaPlayerStat;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaTrackingResult;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.IDlnaTracking;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.IDlnaTrackingListener;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb_duration;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb_mediaInfo;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb_transportState;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCbs;

public class DlnaTracking implements IDlnaTracking {
    private Client mDev;
    private IDlnaTrackingListener mListener;
    private DlnaTrackingResult mResult = new DlnaTrackingResult();
    private DlnaCbs mCbs;

    // interface

    @Override
    public boolean start(Client dev, IDlnaTrackingListener listener) {
        boolean result = true;

        AssertEx.logic(dev != null);
        AssertEx.logic(listener != null);

        stop(); // safe

        // Only a device in the current online list is tracked. Otherwise start returns false, and
        // because stop has already run, no session is left active.
        if (!DlnaApiBu.api().devs().devs().contains(dev)) {
            LogEx.w(tag(), "not online dev");
            result = false;
        }

        if (result) {
            mDev = dev;
            mListener = listener;
            // A new result is needed for each session: stop sets mResult to null, and commitResult
            // hands the previous object to the listener.
            mResult = new DlnaTrackingResult();
            // The async queries below take no device argument, so this device must first be made
            // the current client.
            MultiScreen.setCurrentClient(mDev.getDeviceUuid());
            mCbs = new DlnaCbs();
            trackPlayerStat();
        }

        return result;
    }

    @Override
    public void stop() {
        // The mDev check makes stop do nothing when no session is active. This is the only place
        // mCbs is closed.
        if (mDev != null) {
            LogEx.i(tag(), "hit");
            mDev = null;
            mListener = null;
            mResult = null;
            if (mCbs != null) {
                mCbs.closeObj();
                mCbs = null;
            }
        }
    }

    // static

    private static DlnaTracking mInst;

    /**
     * Asserts that no instance exists yet, so a second call without freeInstIf fails the check.
     */
    public static void createInst() {
        AssertEx.logic(mInst == null);
        mInst = new DlnaTracking();
    }

    /**
     * Clears the static field before stopping any active session. Does nothing when no instance
     * exists.
     */
    public static void freeInstIf() {
        DlnaTracking inst = mInst;
        if (inst != null) {
            mInst = null;
            inst.closeObj();
        }
    }

    public static DlnaTracking getInst() {
        AssertEx.logic(mInst != null);
        return mInst;
    }

    public static boolean haveInst() {
        return mInst != null;
    }

    // private

    private DlnaTracking() {
        LogEx.i(tag(), "hit");
    }

    private void closeObj() {
        LogEx.i(tag(), "hit");

        stop();
    }

    /**
     * Copies the device, listener and result into locals before stop clears the fields. A result
     * with a valid uri is reported as success. For example, a failed state query leaves uri unset
     * and yields onTrackingFailed.
     */
    private void commitResult() {
        LogEx.i(tag(), "hit");

        AssertEx.logic(mDev != null);
        Client dev = mDev;

        AssertEx.logic(mListener != null);
        IDlnaTrackingListener listener = mListener;

        AssertEx.logic(mResult != null);
        DlnaTrackingResult result = mResult;

        stop();

        if (StrUtil.isValidStr(result.uri)) {
            listener.onTrackingResult(dev, result);
        } else {
            listener.onTrackingFailed(dev);
        }
    }

    private void trackDuration() {
        LogEx.i(tag(), "hit");

        // On success, the seconds from this query, cast to int, replace the duration taken from
        // media info. On failure that earlier value stays. Either way the chain ends here.
        MultiScreen.getMediaDurationAsync(new DlnaCb_duration(mCbs) {

            @Override
            public void new_success(long sec) {
                mResult.duration = (int) sec;
                commitResult();
            }

            @Override
            public void new_failure(int errCode) {
                commitResult();
            }
        }.run());
    }

    private void trackPlayerMediaInfo() {
        LogEx.i(tag(), "hit");

        MultiScreen.getMediaInfoAsync(new DlnaCb_mediaInfo(mCbs) {

            @Override
            public void new_success(String playerUri, String metaData, long duration) {
                LogEx.i(DlnaTracking.this.tag(), "player url: " + playerUri);
                LogEx.i(DlnaTracking.this.tag(), "player metadata: " + metaData);

                // do/while(false) lets an invalid uri skip the field writes with break and still
                // reach trackDuration. The uri then stays unset, and commitResult reports failure.
                do {
                    if (!StrUtil.isValidStr(playerUri)) {
                        LogEx.w(DlnaTracking.this.tag(), "invalid uri");
                        break;
                    }

                    mResult.uri = playerUri;
                    mResult.metadata = metaData;
                    mResult.duration = (int) duration;
                } while (false);

                trackDuration();
            }

            @Override
            public void new_failure(int errCode) {
                commitResult();
            }
        }.run());
    }

    private void trackPlayerStat() {
        LogEx.i(tag(), "hit");

        MultiScreen.getTransportStateAsync(new DlnaCb_transportState(mCbs) {

            private void handleResult(String playerStat) {
                LogEx.i(DlnaTracking.this.tag(), "player stat: " + playerStat);

                // A failed query passes null here. Only a stat with mIsStatSucc goes on to the
                // media info query; any other ends the session.
                DlnaPlayerStat stat = DlnaPlayerStat.safeValueOf(playerStat);
                if (stat.mIsStatSucc) {
                    trackPlayerMediaInfo();
                } else {
                    commitResult();
                }
            }

            @Override
            public void new_success(String playerStat) {
                handleResult(playerStat);
            }

            @Override
            public void new_failure(int errCode) {
                handleResult(null);
            }
        }.run());
    }

    private String tag() {
        return LogEx.tag(this);
    }

}
