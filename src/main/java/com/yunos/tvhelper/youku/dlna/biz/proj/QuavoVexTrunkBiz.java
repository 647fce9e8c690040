/*
 * Drives a projection over the cloud cast path. Commands are dispatched through QuavoVexFacade,
 * and shared static state in QuavoVexManager, CastStatus and DlnaUtils is reset or updated. Play,
 * pause, seek and volume dispatch an action, record what was asked in CastStatus, and report it to
 * DlnaProjMgr at once. Self-rescheduling polls run as MyHandler messages and feed results through
 * DlnaCb callbacks into DlnaProjMgr. For 5000 ms after a command, the polls report the locally
 * recorded value instead of the manager's playback status. onProjReqComplete starts the state and
 * progress polls, onProjSucc starts the volume, media info and open-platform polls, and closeObj
 * cancels all of them.
 */
package com.yunos.tvhelper.youku.dlna.biz.proj;

import dlna.DlnaUtils;

import quavovex.PlaybackStatus;
import quavovex.SequencedObj;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.renretra.lib.dlnaopenplatform.DopComDef;
import com.renretra.lib.dlnaopenplatform.biz.DopGetPlayerInfoReq;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.UrlEncodeUtil;
import com.youku.multiscreen.AdPlayGate;
import com.youku.multiscreen.CastStatus;
import com.youku.multiscreen.QuavoVexDevInfo;
import com.youku.multiscreen.QuavoVexEventBus;
import com.youku.multiscreen.QuavoVexFacade;
import com.youku.multiscreen.QuavoVexManager;
import com.youku.multiscreen.QuavoVexProtocol;
import com.youku.multiscreen.Client;
import com.youku.multiscreen.DlnaOpenPlatform;
import com.youku.multiscreen.callback.GetCurrentPositionCallback;
import com.youku.multiscreen.callback.GetMediaInfoCallback;
import com.youku.multiscreen.callback.GetTransportStateCallback;
import com.youku.multiscreen.callback.GetVolumeCallback;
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

public class QuavoVexTrunkBiz implements ProjTrunkBiz {

    @Override
    public void start() {
        // Resets the extrapolation baseline so progress from an earlier cast cannot be reused.
        lastPosition = 0L;
        mockPosition = 0L;
        // Tracking sends no start command. The zero-delay TRACKING message only reports result 0
        // with text "0" to DlnaProjMgr.
        if (mReq.isTracking()) {

            LogEx.i(tag(), "will tracking");
            QuavoVexFacade.currentUuid = mReq.mDev.getDeviceUuid();
            mHandler.delayCall(MyHandler.MethodType.TRACKING, 0);

        } else {

            final Client dev = mReq.mDev;
            final String url = mReq.mUrl;

            final String meta = DlnaMetadata.getInst().getMetadata();

            final DlnaCb_action cb = new DlnaCb_action(mCbs) {
                @Override
                public void new_success() {
                    handleResult(0);
                }

                @Override
                public void new_failure(int errCode) {
                    handleResult(errCode);
                }

                // Every attempt appends its code. Example: a first failure of -1 leaves one entry,
                // 0 < reqRetryCnt() (1), so REQ_RETRY calls start() again after 3000 ms. A second
                // -1 gives 1 < 1, which is false, so "-1 -1" is reported. A success after one
                // retry reports code 0 with "-1 0".
                public void handleResult(int errCode) {
                    mErrCodes.add(String.valueOf(errCode));
                    boolean doReqRetry;
                    if (0 == errCode) {
                        LogEx.i(tag(), "req succ");
                        doReqRetry = false;
                    } else if (-602 == errCode || -601 == errCode) {
                        // rejected requests are not retried
                        LogEx.i(tag(), "req failed errCode -2");
                        doReqRetry = false;
                    } else {
                        doReqRetry = (mErrCodes.size() - 1 < DlnaProjCfgs.reqRetryCnt());
                        LogEx.i(tag(), "err: " + errCode + ", req cnt: " + mErrCodes.size() + ", will retry: " + doReqRetry);
                    }

                    if (doReqRetry) {
                        mHandler.delayCall(QuavoVexTrunkBiz.MyHandler.MethodType.REQ_RETRY, DlnaProjCfgs.reqRetryInterval());
                    } else {
                        // The rejection codes -601 and -602 go to the event bus only, so
                        // DlnaProjMgr gets no request result for them.
                        if (-602 == errCode || -601 == errCode) {
                            QuavoVexEventBus.getInstance().reportEvent(
                                    false, -1, -993000,
                                    errCode, "cloud cast start failed");
                        } else {
                            DlnaProjMgr.getInst().onProjReqResult(errCode, TextUtils.join(" ", mErrCodes));
                        }

                    }
                }
            }.run();

            // While the manager exists, this installs the action callback and clears the DlnaUtils
            // one-shot flags and cached open-platform info. It posts message 0 on the manager's
            // handler after 6000 ms and resets the playback status before the new start.
            if (QuavoVexManager.isInitialized()) {
                QuavoVexManager manager = QuavoVexManager.getInstance();
                manager.actionCallback = cb;
                manager.started = true;
                DlnaUtils.skipLanguageOnce = true;
                DlnaUtils.skipDefinitionOnce = true;
                DlnaUtils.lastDopInfo = null;
                Handler timeoutHandler = manager.handler;
                timeoutHandler.sendMessageDelayed(timeoutHandler.obtainMessage(0), 6000);
                QuavoVexProtocol protocol = manager.protocol;
                if (protocol != null) {
                    protocol.start();
                }
                PlaybackStatus status = manager.status;
                status.durationMs = 0L;
                status.transportUri = null;
                status.positionMs = 0L;
                status.playState = "STOPPED";
                status.playState = "NONE";
                LogEx.d(LogEx.tag(manager), "start.");
            }

            // memory reset
            CastStatus castStatus = CastStatus.INSTANCE;
            // elapsedTime is set to now, so updatePlayerProg reads lastActiveTime (0) for 5000 ms.
            // That reported 0 is skipped and AdPlayGate is disabled.
            castStatus.startTime = 0L;
            castStatus.elapsedTime = 0L;
            castStatus.lastActiveTime = 0L;
            castStatus.elapsedTime = System.currentTimeMillis();

            // dispatch
            SequencedObj.SeqKey seqKey = new SequencedObj.SeqKey();
            UrlEncodeUtil.encode(url);
            UrlEncodeUtil.encode(meta);
            SequencedObj startObj = new SequencedObj(seqKey);
            if (QuavoVexManager.isInitialized()) {
                // startCmdIndex is recorded before dispatch so the manager can match the start
                // result to this sequenced object.
                QuavoVexManager.getInstance().startCmdIndex = startObj.sequence;
            }
            if (dev != null) {
                QuavoVexFacade.currentUuid = dev.getDeviceUuid();
            }
            QuavoVexFacade.dispatchAction(startObj);

        }
    }

    /**
     * Dispatches the stop action first, then stops the manager only if it has been initialized.
     */
    @Override
    public void stop() {
        SequencedObj.SeqKey seqKey = new SequencedObj.SeqKey();
        QuavoVexFacade.dispatchAction(new SequencedObj(seqKey));

        if (QuavoVexManager.isInitialized()) {
            QuavoVexManager.getInstance().stop();
        }
    }

    @Override
    public void seek(final int progressMs) {
        // The pending position callback is cancelled and the next poll is pushed a full interval
        // out. Without this, a poll started before the seek could report the old position.
        if (mDlnaCb_pos != null) {
            mDlnaCb_pos.cancel();
        }
        mHandler.cancelCallIf(MyHandler.MethodType.UPDATE_PLAYER_PROG);
        mHandler.delayCall(MyHandler.MethodType.UPDATE_PLAYER_PROG, DlnaProjCfgs.updatePlayerProgInterval());
        // dispatch
        SequencedObj.SeqKey seqKey = new SequencedObj.SeqKey();
        QuavoVexFacade.dispatchAction(new SequencedObj(seqKey));

        // memory update
        CastStatus.INSTANCE.lastActiveTime = progressMs;
        CastStatus.INSTANCE.elapsedTime = System.currentTimeMillis();

        // upper update
        if (DlnaProjMgr.getInst().isPlayerProgReady()) {
            DlnaProjMgr.getInst().onPlayerProg(progressMs);
        }
    }

    @Override
    public void pause() {
        // As with seek, a pending state callback is cancelled and the state poll restarted, so a
        // stale state cannot overwrite this one.
        if (mDlnaCb_stat != null) {
            mDlnaCb_stat.cancel();
        }
        mHandler.cancelCallIf(MyHandler.MethodType.UPDATE_PLAYER_STAT);
        mHandler.delayCall(MyHandler.MethodType.UPDATE_PLAYER_STAT, DlnaProjCfgs.updatePlayerStatInterval());

        // dispatch
        SequencedObj.SeqKey seqKey = new SequencedObj.SeqKey();
        QuavoVexFacade.dispatchAction(new SequencedObj(seqKey));

        // memory update
        CastStatus.INSTANCE.alive = true;
        CastStatus.INSTANCE.startTime = System.currentTimeMillis();

        // upper update
        if (DlnaApiBu.api().proj().isPlayerStatReady()) {
            DlnaProjMgr.getInst().onPlayerStat(DlnaPublic.DlnaPlayerStat.PAUSED_PLAYBACK);
        }
    }

    @Override
    public void play() {
        if (mDlnaCb_stat != null) {
            mDlnaCb_stat.cancel();
        }
        mHandler.cancelCallIf(MyHandler.MethodType.UPDATE_PLAYER_STAT);
        mHandler.delayCall(MyHandler.MethodType.UPDATE_PLAYER_STAT, DlnaProjCfgs.updatePlayerStatInterval());

        // command
        SequencedObj.SeqKey seqKey = new SequencedObj.SeqKey();
        QuavoVexFacade.dispatchAction(new SequencedObj(seqKey));

        // memory update
        CastStatus.INSTANCE.alive = false;
        CastStatus.INSTANCE.startTime = System.currentTimeMillis();

        // upper update
        if (DlnaApiBu.api().proj().isPlayerStatReady()) {
            DlnaProjMgr.getInst().onPlayerStat(DlnaPublic.DlnaPlayerStat.PLAYING);
        }
    }

    @Override
    public void setVolume(final int volume) {
        // Restarting the volume poll stops an earlier poll from reporting a volume from before
        // this change.
        if (mDlnaCb_volume != null) {
            mDlnaCb_volume.cancel();
        }
        mHandler.cancelCallIf(MyHandler.MethodType.UPDATE_PLAYER_VOLUME);
        mHandler.delayCall(MyHandler.MethodType.UPDATE_PLAYER_VOLUME, DlnaProjCfgs.updatePlayerVolumeInterval());

        // command
        SequencedObj.SeqKey seqKey = new SequencedObj.SeqKey();
        QuavoVexFacade.dispatchAction(new SequencedObj(seqKey));

        // memory update
        // no

        // upper update
        DlnaProjMgr.getInst().onPlayerVolume(volume);
    }

    /**
     * Feeds the manager's status into the callback when device info exists, otherwise failure -1,
     * which is ignored. The method reschedules itself every 2000 ms in either case.
     */
    private void updatePlayerMediaInfo() {
        final GetMediaInfoCallback cb = new DlnaCb_mediaInfo(mCbs) {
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

                if (duration > 0) {
                    DlnaProjMgr.getInst().onPlayerDuration(duration);
                } else {
                    LogEx.i(tag(), "invalid duration");
                }
            }

            @Override
            public void new_failure(int errCode) {
            }
        }.run();

        QuavoVexDevInfo projectionInfo = null;
        if (QuavoVexManager.isInitialized()) {
            projectionInfo = QuavoVexManager.getInstance().getDevInfo();
        }
        if (null != projectionInfo) {
            // The uri and duration come from the cloud's playback status, as the position and
            // state polls read it; the cloud reports no metadata.
            PlaybackStatus status = QuavoVexManager.getInstance().status;
            cb.success(status.transportUri, null, status.durationMs);
        } else {
            cb.failure(-1);
        }

        mHandler.delayCall(MyHandler.MethodType.UPDATE_PLAYER_MEDIAINFO, DlnaProjCfgs.updatePlayerMediaInfoInterval());
    }

    private void updatePlayerVolume() {
        // The reference is kept in mDlnaCb_volume so setVolume can cancel a pending poll result.
        GetVolumeCallback cb = (mDlnaCb_volume = new DlnaCb_getVolume(mCbs) {
            @Override
            public void new_success(int volume) {
                volume = DlnaPublic.constrainDlnaVolume(volume);
                DlnaProjMgr.getInst().onPlayerVolume(volume);
            }

            @Override
            public void new_failure(int errCode) {
            }
        }).run();

        QuavoVexDevInfo projectionInfo = null;
        if (QuavoVexManager.isInitialized()) {
            projectionInfo = QuavoVexManager.getInstance().getDevInfo();
        }
        if (null != projectionInfo) {
            // The cloud reports no volume, so the projection's volume stands: setVolume reports
            // each one set at once.
            cb.success(DlnaProjMgr.getInst().getPlayerVolume());
        } else {
            cb.failure(-1);
        }

        mHandler.delayCall(MyHandler.MethodType.UPDATE_PLAYER_VOLUME, DlnaProjCfgs.updatePlayerVolumeInterval());
    }

    /**
     * lastPosition holds the last distinct clamped position, and mockPosition holds the value
     * extrapolated from it while the position stays the same.
     */
    long lastPosition = 0;
    long mockPosition = 0;
    private void updatePlayerProg() {
        // Returns without rescheduling, so progress polling ends for live streams.
        if (mReq.mMode.mIsLive) {
            return;
        }
        long positionMs = 0;
        GetCurrentPositionCallback cb = (mDlnaCb_pos = new DlnaCb_currentPosition(mCbs) {
            @Override
            public void new_success(long progressMs) {
                if (progressMs <= 0) {
                    AdPlayGate.getInstance().enabled = false;
                    LogEx.i(tag(), "skip progress: " + progressMs);
                    return;
                }

                AdPlayGate.getInstance().enabled = true;

                long progMs = progressMs;
                // Clamps to the request's duration, so a 700000 ms report on a 600000 ms request
                // becomes 600000.
                if (progMs > mReq.mDuration) {
                    progMs = mReq.mDuration;
                }
                // Example: with a 2000 ms interval and speed 0 taken as 100, a position stuck at
                // 30000 while PLAYING reports 32000, then 34000. Speed 200 adds 4000 per poll.
                // When not playing, mockPosition is held.
                if (lastPosition == 0 || lastPosition != progMs) {
                    lastPosition = progMs;
                    mockPosition = progMs;
                } else {
                    // position unchanged: extrapolate while playing
                    if (DlnaProjMgr.haveInst()
                            && DlnaProjMgr.getInst().getPlayerStat() == DlnaPublic.DlnaPlayerStat.PLAYING) {
                        int speed = DlnaProjMgr.getInst().getPlayerPlaySpeed();
                        if (0 == speed) {
                            speed = 100;
                        }
                        mockPosition += DlnaProjCfgs.updatePlayerProgInterval() * speed / 100;
                    }

                    progMs = mockPosition;
                }

                DlnaProjMgr.getInst().onPlayerProg((int) progMs);
            }

            @Override
            public void new_failure(int errCode) {
            }
        }).run();

        // elapsedTime is set by start and seek, so the local value stands for 5000 ms after
        // either.
        if (System.currentTimeMillis() - CastStatus.INSTANCE.elapsedTime < 5000) {
            positionMs = CastStatus.INSTANCE.lastActiveTime;
        } else {
            if (QuavoVexManager.isInitialized()) {
                // positionMs is used as the position; the result is later clamped to
                // mReq.mDuration.
                positionMs = QuavoVexManager.getInstance().status.positionMs;
            }
        }

        cb.success(positionMs);

        mHandler.delayCall(MyHandler.MethodType.UPDATE_PLAYER_PROG, DlnaProjCfgs.updatePlayerProgInterval());
    }

    private void updatePlayerStat() {
        // Failure is reported as NONE, so a missing state still reaches DlnaProjMgr.
        GetTransportStateCallback cb = (mDlnaCb_stat = new DlnaCb_transportState(mCbs) {
            @Override
            public void new_success(String transportState) {
                handleResult(transportState);
            }

            @Override
            public void new_failure(int errCode) {
                handleResult(DlnaPublic.DlnaPlayerStat.NONE.name());
            }

            private void handleResult(String transportState) {
                DlnaPublic.DlnaPlayerStat playerStat = DlnaPublic.DlnaPlayerStat.safeValueOf(transportState);
                // For a device whose manufacturer equals the literal, ignoring case, TRANSITIONING
                // is reported as PLAYING.
                if (mReq.mDev.getManufacturer().equalsIgnoreCase("Corporation 2.0") && DlnaPublic.DlnaPlayerStat.TRANSITIONING == playerStat) {
                    playerStat = DlnaPublic.DlnaPlayerStat.PLAYING;
                }
                DlnaProjMgr.getInst().onPlayerStat(playerStat);
            }
        }).run();

        String playState = null;
        CastStatus castStatus = CastStatus.INSTANCE;
        // startTime is set by play and pause, and start() resets it to 0, so this local branch
        // only runs within 5000 ms of play or pause.
        if (System.currentTimeMillis() - castStatus.startTime < 5000) {
            if (!castStatus.alive) {
                playState = DlnaPublic.DlnaPlayerStat.PLAYING.name();
            } else {
                playState = DlnaPublic.DlnaPlayerStat.PAUSED_PLAYBACK.name();
            }
        } else {
            if (QuavoVexManager.isInitialized()) {
                playState = QuavoVexManager.getInstance().status.playState;
            }
        }
        // A null state, for example when the manager is not initialized, goes to failure and so
        // reports NONE.
        if (null != playState) {
            cb.success(playState);
        } else {
            cb.failure(-1);
        }

        mHandler.delayCall(MyHandler.MethodType.UPDATE_PLAYER_STAT, DlnaProjCfgs.updatePlayerStatInterval());
    }

    @Override
    public void closeObj() {
        LogEx.i(tag(), "hit");

        // Removes every pending message so no poll or retry runs after close. mReq is then set to
        // null, which is why the open-platform listener checks it.
        mHandler.reset();
        mErrCodes.clear();
        {
            if (null != mCbs) {
                mCbs.closeObj();
                mCbs = null;
            }
        }

        mReq = null;
    }

    /**
     * The message's what is the MethodType ordinal, and the extra args are stored in obj but never
     * read. The no-argument Handler constructor binds to the constructing thread's Looper, so
     * every poll runs on that thread.
     */
    public static class MyHandler extends Handler
    {
        public enum MethodType
        {
            TRACKING,
            REQ_RETRY,

            // player update
            UPDATE_PLAYER_STAT,     // playing, pausing, stopped
            UPDATE_PLAYER_PROG,     // progress
            UPDATE_PLAYER_VOLUME,   // volume
            UPDATE_PLAYER_MEDIAINFO,// media info, dur, uri etc.
            UPDATE_DOP_PLAYER_INFO, // dop player info
        }

        private QuavoVexTrunkBiz mThis;

        public MyHandler(QuavoVexTrunkBiz thiz) {
            super();
            AssertEx.logic(null != thiz);
            mThis = thiz;
        }

        public void reset() {
            for (MethodType type : MethodType.values()) {
                removeMessages(type.ordinal());
            }
        }

        public void cancelCallIf(MethodType methodType) {
            removeMessages(methodType.ordinal());
        }

        /**
         * Does not remove an earlier message of the same type, so callers that restart a poll call
         * cancelCallIf first.
         */
        public void delayCall(MethodType methodType, int delayMs, Object ... args) {
            Message msg = obtainMessage(methodType.ordinal(), args);
            sendMessageDelayed(msg, delayMs);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Indexes by ordinal, so it only accepts messages posted through delayCall.
            MethodType type = MethodType.values()[msg.what];
            if (MethodType.TRACKING == type) {

                DlnaProjMgr.getInst().onProjReqResult(0, "0");
            } else if (MethodType.REQ_RETRY == type) {

                mThis.start();
            } else if (MethodType.UPDATE_PLAYER_STAT == type) {

                mThis.updatePlayerStat();
            } else if (MethodType.UPDATE_PLAYER_PROG == type) {

                mThis.updatePlayerProg();
            } else if (MethodType.UPDATE_PLAYER_VOLUME == type) {

                mThis.updatePlayerVolume();
            } else if (MethodType.UPDATE_PLAYER_MEDIAINFO == type) {

                mThis.updatePlayerMediaInfo();
            } else if (MethodType.UPDATE_DOP_PLAYER_INFO == type) {

                mThis.updateDopPlayerInfo();
            }
        }

    }

    private MyHandler mHandler = new MyHandler(this);

    /**
     * Starts the state and progress loops, and each one reschedules itself after every run.
     */
    @Override
    public void onProjReqComplete() {
        LogEx.i(tag(), "hit");

        updatePlayerStat();
        updatePlayerProg();
    }

    /**
     * Starts the volume, media info and open-platform loops. The success flag is cleared after the
     * first send, and the same DlnaUtils flags reset by start() are reset here too.
     */
    @Override
    public void onProjSucc() {
        LogEx.i(tag(), "hit");
        updatePlayerVolume();
        updatePlayerMediaInfo();
        updateDopPlayerInfo();
        updateDopPlayerInfoSuc = false;

        DlnaUtils.skipLanguageOnce = true;

        DlnaUtils.skipDefinitionOnce = true;

        DlnaUtils.lastDopInfo = null;
    }

    /***********************************************************************
     * Impl
     ***********************************************************************/

    private DlnaPublic.DlnaProjReq mReq;
    private DlnaCbs mCbs;

    public QuavoVexTrunkBiz() {
        LogEx.i(tag(), "hit");

        // The request is captured once, and all later commands and polls use this copy.
        mReq = DlnaApiBu.api().proj().req();

        mCbs = new DlnaCbs();
    }

    private String tag() {
        return LogEx.tag(this);
    }

    /**
     * Holds one entry per start attempt. It is cleared only in closeObj, so retries count against
     * reqRetryCnt().
     */
    private List<String> mErrCodes = new ArrayList<String>();
    private DlnaCb_currentPosition mDlnaCb_pos;
    private DlnaCb_getVolume mDlnaCb_volume;
    private DlnaCb_transportState mDlnaCb_stat;

    /**
     * With no device or a version-2 device, the method returns without rescheduling. It
     * reschedules only when the send succeeds, so a refused send ends the loop.
     */
    private void updateDopPlayerInfo() {
        final Client dev = mReq.mDev;
        if (null == dev) {
            return;
        }
        if (2 == dev.getVersion()) {
            return;
        }

        boolean send = DlnaOpenPlatform.getInstance().sendDopReq(
                mReq.mDev, new DopGetPlayerInfoReq(), DopGetPlayerInfoRespExt.class, mDopReqListener);
        if (send) {
            mHandler.delayCall(MyHandler.MethodType.UPDATE_DOP_PLAYER_INFO, DlnaProjCfgs.updateDopPlayerInfoInterval());
        }
    }

    /**
     * Set by the success listener and cleared in onProjSucc.
     */
    private volatile boolean updateDopPlayerInfoSuc;

    private DlnaDef.IDopReqListener<DopGetPlayerInfoRespExt> mDopReqListener = new DlnaDef.IDopReqListener<DopGetPlayerInfoRespExt>() {
        @Override
        public void onDopReqFailed(DopComDef.BaseDopReq req, DlnaDef.DopReqErrCode code) {
            LogEx.w(tag(), "player info, dop failed: " + code);
        }

        @Override
        public void onDopReqSucc(DopComDef.BaseDopReq req, DopGetPlayerInfoRespExt resp) {
            LogEx.i(tag(), "player info, dop succ");
            // A response can arrive after closeObj has cleared mReq, and it is dropped then.
            if (null == mReq) {
                return;
            }
            updateDopPlayerInfoSuc = true;
            // Devices whose model description contains "RENRETRA_DONGLE" are marked as supporting
            // play speed whatever the response says.
            if (mReq.mDev.getModelDescription().contains("RENRETRA_DONGLE")) {
                resp.mSupportPlayspeed = true;
            }
            DlnaUtils.handleDopResp(resp);
        }
    };
 }
