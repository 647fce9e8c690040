/*
 * Drives one DLNA projection once it is requested: it sends the start request with retries, then
 * polls the renderer for state, progress, volume, media info and player info, and forwards each
 * result to DlnaProjMgr. Each poll method fires one async query and then reschedules itself on
 * MyHandler, so the polls repeat until closeObj clears the handler. onProjReqComplete starts the
 * state and progress polls, and onProjSucc starts the volume, media info and player info polls.
 * The user controls pause, play, seek and setVolume cancel the matching in-flight query and push
 * the next poll a full interval away, so that a stale reading does not overwrite the value they
 * report at once.
 */
package com.yunos.tvhelper.youku.dlna.biz.proj;

import dlna.DlnaUtils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.renretra.lib.dlnaopenplatform.DopComDef;
import com.renretra.lib.dlnaopenplatform.biz.DopGetPlayerInfoReq;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.youku.multiscreen.AdPlayGate;
import com.youku.multiscreen.DlnaOpenPlatform;
import com.youku.multiscreen.MultiScreen;
import com.yunos.tvhelper.support.api.command.DopGetPlayerInfoRespExt;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;
import com.yunos.tvhelper.youku.dlna.biz.DlnaDef;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb_action;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb_currentPosition;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb_getVolume;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb_mediaInfo;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCb_transportState;
import com.yunos.tvhelper.youku.dlna.biz.cb.DlnaCbs;
import com.yunos.tvhelper.youku.dlna.biz.metadata.DlnaMetadata;

import java.util.ArrayList;
import java.util.List;

class DlnaProjTrunkBiz implements ProjTrunkBiz {

    @Override
    public void onProjSucc() {
        LogEx.i(tag(), "hit");

        updatePlayerVolume();
        updatePlayerMediaInfo();
        updateDopPlayerInfo();

        DlnaUtils.skipLanguageOnce = true;
        DlnaUtils.skipDefinitionOnce = true;

        DlnaUtils.lastDopInfo = null;
    }

    /**
     * Message what is the ordinal of a MethodType, so each delayed call runs the method named by
     * its enum value; any objs passed to delayCall are attached to the message but never read.
     */
    public static class MyHandler extends Handler {
        public MyHandler(DlnaProjTrunkBiz this0) {
            AssertEx.logic(null != this0);
            mThis = this0;
        }

        public void delayCall(MethodType what, int delayMs, Object... objs) {
            sendMessageDelayed(obtainMessage(what.ordinal(), objs), delayMs);
        }

        public void cancelCallIf(MethodType what) {
            removeMessages(what.ordinal());
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Works only while messages are sent through delayCall, because an unknown what would
            // index outside values().
            final MethodType method = MethodType.values()[msg.what];

            if (MethodType.TRACKING == method) {
                // In tracking mode no start request is sent, so the request is reported as
                // succeeded with code 0 and an error-code string of "0".
                DlnaProjMgr.getInst().onProjReqResult(0, "0");

            } else if (MethodType.REQ_RETRY == method) {
                mThis.start();

            } else if (MethodType.UPDATE_PLAYER_STAT == method) {
                mThis.updatePlayerStat();

            } else if (MethodType.UPDATE_PLAYER_PROG == method) {
                mThis.updatePlayerProg();

            } else if (MethodType.UPDATE_PLAYER_VOLUME == method) {
                mThis.updatePlayerVolume();

            } else if (MethodType.UPDATE_PLAYER_MEDIAINFO == method) {
                mThis.updatePlayerMediaInfo();
            } else if (MethodType.UPDATE_DOP_PLAYER_INFO == method) {
                mThis.updateDopPlayerInfo();
            }
        }

        /**
         * Drops every pending call of every type, which stops all polling loops and any pending
         * retry or tracking report.
         */
        public void reset() {
            for (MethodType e : MethodType.values()) {
                removeMessages(e.ordinal());
            }
        }

        /**
         * Set once in the constructor. Runs on the handler's thread, which is the thread that
         * created the handler.
         */
        private DlnaProjTrunkBiz mThis;

        public enum MethodType {
            TRACKING,
            REQ_RETRY,
            UPDATE_PLAYER_STAT,
            UPDATE_PLAYER_PROG,
            UPDATE_PLAYER_VOLUME,
            UPDATE_PLAYER_MEDIAINFO,
            UPDATE_DOP_PLAYER_INFO
        }
    } // MyHandler

    /**
     * mHandler and mErrCodes come from field initializers, which run before this body, so they
     * already exist here.
     */
    public DlnaProjTrunkBiz() {
        LogEx.i(tag(), "hit");

        mReq = DlnaApiBu.api().proj().req();
        // Every callback created below registers with this set. closeObj closes it and sets it to
        // null.
        mCbs = new DlnaCbs();
    }

    private String tag() {
        return LogEx.tag(this);
    }

    // update PLAYER_DOP_INFO
    private void updateDopPlayerInfo() {
        // The loop continues only while sendDopReq returns true. One refused send stops player
        // info polling for the rest of the session.
        if (DlnaOpenPlatform.getInstance().sendDopReq(mReq.mDev, new DopGetPlayerInfoReq(), DopGetPlayerInfoRespExt.class,
                mDopReqListener)) {
            mHandler.delayCall(MyHandler.MethodType.UPDATE_DOP_PLAYER_INFO,
                    DlnaProjCfgs.updateDopPlayerInfoInterval());
        }
    }

    // update PLAYER_MEDIA_INFO
    private void updatePlayerMediaInfo() {
        MultiScreen.getMediaInfoAsync(new DlnaCb_mediaInfo(mCbs) {
            @Override
            public void new_success(String uri, String metadata, long duration) {
                if (StrUtil.isValidStr(uri)) {
                    DlnaProjMgr.getInst().onPlayerUri(uri);
                } else {
                    LogEx.i(tag(), "empty uri");
                }

                if (StrUtil.isValidStr(metadata)) {
                    DlnaProjMgr.getInst().onPlayerMetadata(metadata);
                } else {
                    LogEx.i(tag(), "empty metadata");
                }

                // The duration is forwarded only when it is positive and AdPlayGate does not allow
                // ads. Otherwise the uri and metadata are still reported, and only the duration is
                // skipped.
                if (duration <= 0 || AdPlayGate.getInstance().isAdAllowed()) {
                    LogEx.i(tag(), "invalid duration");
                    return;
                }

                DlnaProjMgr.getInst().onPlayerDuration(duration);
            }

            @Override
            public void new_failure(int errorCode) {
            }
        }.run());

        mHandler.delayCall(MyHandler.MethodType.UPDATE_PLAYER_MEDIAINFO,
                DlnaProjCfgs.updatePlayerMediaInfoInterval());
    }

    // update PLAYER_PROG
    private void updatePlayerProg() {
        // live mode not support this feature
        if (mReq.mMode.mIsLive) {
            return;
        }

        // The callback is kept in mDlnaCb_pos so that seek can cancel it. For live mode the method
        // returns above without rescheduling, so the progress loop never runs.
        MultiScreen.getCurrentPositionAsync((mDlnaCb_pos = new DlnaCb_currentPosition(mCbs) {
            @Override
            public void new_success(long prog) {
                // A progress of zero or less turns the ad gate off until a later poll returns a
                // positive value.
                if (prog <= 0) {
                    AdPlayGate.getInstance().enabled = false;
                    LogEx.i(tag(), "skip progress: " + prog);
                    return;
                }

                // enable ad play gate after progress is valid
                AdPlayGate.getInstance().enabled = true;

                // constrain progress according to current media duration
                if (prog > mReq.mDuration) {
                    // Example: with mReq.mDuration 100 and a reported prog of 120, the player is
                    // told 100. The clamped value is then cast to int.
                    prog = mReq.mDuration;
                }
                DlnaProjMgr.getInst().onPlayerProg((int) prog);
            }

            @Override
            public void new_failure(int errorCode) {
            }
        }).run());

        mHandler.delayCall(MyHandler.MethodType.UPDATE_PLAYER_PROG,
                DlnaProjCfgs.updatePlayerProgInterval());
    }

    /**
     * The latest in-flight progress query, or null before the first poll.
     */
    private DlnaCb_currentPosition mDlnaCb_pos;

    // update PLAYER_STAT
    private void updatePlayerStat() {

        MultiScreen.getTransportStateAsync((mDlnaCb_stat = new DlnaCb_transportState(mCbs) {
            private void handleResult(String stat) {
                // The transport state string is mapped through safeValueOf. A failed query is
                // mapped to NONE by new_failure, so each poll reports exactly one state.
                DlnaPublic.DlnaPlayerStat playerStat = DlnaPublic.DlnaPlayerStat.safeValueOf(stat);

                // For a device whose manufacturer string equals this value, ignoring case,
                // TRANSITIONING is reported as PLAYING.
                if (mReq.mDev.getManufacturer().equalsIgnoreCase("Corporation 2.0")
                        && DlnaPublic.DlnaPlayerStat.TRANSITIONING == playerStat) {
                    playerStat = DlnaPublic.DlnaPlayerStat.PLAYING;
                }

                DlnaProjMgr.getInst().onPlayerStat(playerStat);
            }

            @Override
            public void new_success(String stat) {
                handleResult(stat);
            }

            @Override
            public void new_failure(int errorCode) {
                handleResult(DlnaPublic.DlnaPlayerStat.NONE.name());
            }
        }).run());

        mHandler.delayCall(MyHandler.MethodType.UPDATE_PLAYER_STAT,
                DlnaProjCfgs.updatePlayerStatInterval());
    }

    /**
     * The latest in-flight state query. pause and play cancel it.
     */
    private DlnaCb_transportState mDlnaCb_stat;

    // update PLAYER_VOLUME
    private void updatePlayerVolume() {
        MultiScreen.getVolumeAsync((mDlnaCb_volume = new DlnaCb_getVolume(mCbs) {
            @Override
            public void new_success(int volume) {
                // The raw volume is passed through constrainDlnaVolume before it is reported.
                // setVolume reports its argument without this step.
                DlnaProjMgr.getInst().onPlayerVolume(
                        DlnaPublic.constrainDlnaVolume(volume));
            }

            @Override
            public void new_failure(int errorCode) {
            }
        }).run());

        mHandler.delayCall(MyHandler.MethodType.UPDATE_PLAYER_VOLUME,
                DlnaProjCfgs.updatePlayerVolumeInterval());
    }

    private DlnaCb_getVolume mDlnaCb_volume;

    /**
     * Leaves mReq null, and the DOP listener checks for that when a response arrives after close.
     */
    @Override
    public void closeObj() {
        LogEx.i(tag(), "hit");

        mHandler.reset();
        mErrCodes.clear();

        if (null != mCbs) {
            mCbs.closeObj();
            mCbs = null;
        }

        mReq = null;
    }

    @Override
    public void onProjReqComplete() {
        LogEx.i(tag(), "hit");

        updatePlayerStat();
        updatePlayerProg();
    }

    // ------------- APIs input -------------

    @Override
    public void pause() {
        // Cancels the in-flight state query and restarts the state poll a full interval from now,
        // so the next reading comes after the pause command has been sent.
        if (null != mDlnaCb_stat) {
            mDlnaCb_stat.cancel();
        }
        mHandler.cancelCallIf(MyHandler.MethodType.UPDATE_PLAYER_STAT);
        mHandler.delayCall(MyHandler.MethodType.UPDATE_PLAYER_STAT,
                DlnaProjCfgs.updatePlayerStatInterval());

        MultiScreen.pauseAsync(null);

        // The optimistic PAUSED_PLAYBACK is reported only once the projection says the player
        // state is ready.
        if (DlnaApiBu.api().proj().isPlayerStatReady()) {
            DlnaProjMgr.getInst().onPlayerStat(
                    DlnaPublic.DlnaPlayerStat.PAUSED_PLAYBACK);
        }
    }

    @Override
    public void play() {
        if (null != mDlnaCb_stat) {
            mDlnaCb_stat.cancel();
        }
        mHandler.cancelCallIf(MyHandler.MethodType.UPDATE_PLAYER_STAT);
        mHandler.delayCall(MyHandler.MethodType.UPDATE_PLAYER_STAT,
                DlnaProjCfgs.updatePlayerStatInterval());

        MultiScreen.playAsync(null);

        // PLAYING is reported right away only when the player state is ready, as in pause.
        if (DlnaApiBu.api().proj().isPlayerStatReady()) {
            DlnaProjMgr.getInst().onPlayerStat(
                    DlnaPublic.DlnaPlayerStat.PLAYING);
        }
    }

    @Override
    public void seek(int progress) {
        // Same pattern as pause, but for progress: the in-flight position query is cancelled and
        // the next progress poll waits a full interval.
        if (null != mDlnaCb_pos) {
            mDlnaCb_pos.cancel();
        }
        mHandler.cancelCallIf(MyHandler.MethodType.UPDATE_PLAYER_PROG);
        mHandler.delayCall(MyHandler.MethodType.UPDATE_PLAYER_PROG,
                DlnaProjCfgs.updatePlayerProgInterval());

        MultiScreen.seekAsync(progress, null);

        // The target progress is reported without the duration clamp that polled progress goes
        // through.
        if (DlnaProjMgr.getInst().isPlayerProgReady()) {
            DlnaProjMgr.getInst().onPlayerProg(progress);
        }
    }

    @Override
    public void setVolume(int volume) {
        if (null != mDlnaCb_volume) {
            mDlnaCb_volume.cancel();
        }
        mHandler.cancelCallIf(MyHandler.MethodType.UPDATE_PLAYER_VOLUME);
        mHandler.delayCall(MyHandler.MethodType.UPDATE_PLAYER_VOLUME,
                DlnaProjCfgs.updatePlayerVolumeInterval());

        MultiScreen.setVolumeAsync(volume, null);
        // The new volume is reported at once, with no readiness check.
        DlnaProjMgr.getInst().onPlayerVolume(volume);
    }

    // ------------- APIs output -------------

    @Override
    public void start() {
        if (mReq.isTracking()) {
            LogEx.i(tag(), "will tracking");
            // Tracking mode sets the current client and posts TRACKING with no delay, so success
            // is reported from the handler rather than from inside this call.
            MultiScreen.setCurrentClient(mReq.mDev.getDeviceUuid());
            mHandler.delayCall(MyHandler.MethodType.TRACKING, 0);
            return;
        }

        MultiScreen.startAsync(mReq.mDev, mReq.mUrl, DlnaMetadata.getInst().getMetadata(),
                0L,
                0L,
                new DlnaCb_action(mCbs) {
                    public void handleResult(int errId) {
                        // Every result, including the final success, is added to mErrCodes. The
                        // list is cleared only in closeObj, so it builds up across retries.
                        mErrCodes.add(String.valueOf(errId));

                        boolean will_retry = false;
                        if (0 == errId) {
                            LogEx.i(tag(), "req succ");

                        } else {
                            // Retries while failures so far minus one is below reqRetryCnt.
                            // Example with reqRetryCnt 2: the 1st failure gives 0<2 and retries,
                            // the 2nd gives 1<2 and retries, the 3rd gives 2<2 and reports. That
                            // allows up to reqRetryCnt+1 attempts.
                            if ((mErrCodes.size() - 1) < DlnaProjCfgs.reqRetryCnt()) {
                                will_retry = true;
                            }

                            LogEx.i(tag(), "err: " + errId + ", " + "req cnt: "
                                    + mErrCodes.size() + ", "
                                    + "will retry: " + will_retry);
                        }

                        if (will_retry) {
                            mHandler.delayCall(DlnaProjTrunkBiz.MyHandler.MethodType.REQ_RETRY,
                                    DlnaProjCfgs.reqRetryInterval());
                        } else {
                            // Reports the last code together with every code so far joined by
                            // spaces, for example "7 7 0" after two failures and then a success.
                            DlnaProjMgr.getInst().onProjReqResult(errId,
                                    TextUtils.join(" ", mErrCodes));
                        }
                    }

                    @Override
                    public void new_success() {
                        handleResult(0);
                    }

                    @Override
                    public void new_failure(int errorCode) {
                        handleResult(errorCode);
                    }
                }.run());
    }

    @Override
    public void stop() {
        MultiScreen.stopAsync(null);
    }

    // ------------- member -------------

    private DlnaPublic.DlnaProjReq mReq;
    private DlnaCbs mCbs;
    /**
     * One decimal entry per start attempt, in order.
     */
    private List<String> mErrCodes = new ArrayList<>();
    private MyHandler mHandler = new MyHandler(this);

    private DlnaDef.IDopReqListener<DopGetPlayerInfoRespExt> mDopReqListener = new DlnaDef.IDopReqListener<DopGetPlayerInfoRespExt>() {

        @Override
        public void onDopReqSucc(DopComDef.BaseDopReq req, DopGetPlayerInfoRespExt resp) {
            LogEx.i(tag(), "player info, dop succ");
            if (null == mReq) {
                return;
            }

            // For a device whose model description contains this marker, play speed support is
            // forced on before the response is handled.
            if (mReq.mDev.getModelDescription().contains("RENRETRA_DONGLE")) {
                resp.mSupportPlayspeed = true;
            }

            DlnaUtils.handleDopResp(resp);
        }

        @Override
        public void onDopReqFailed(DopComDef.BaseDopReq req, DlnaDef.DopReqErrCode errCode) {
            LogEx.w(tag(), "player info, dop failed: " + errCode);
        }
    };
}
