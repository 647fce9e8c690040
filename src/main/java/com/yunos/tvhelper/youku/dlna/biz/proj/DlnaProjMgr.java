/*
 * Runs a single screen-projection session as a singleton that moves from IDLE to STARTING to
 * PLAYING and back to IDLE. start() stores the request and then either runs a pre-step
 * (DlnaProjPreBiz) or, for cloud devices, goes straight to onProjPreBizResult, which creates the
 * trunk object that drives playback. onProjReqResult switches to PLAYING, after which player
 * callbacks fill a cache of player attributes, detect success, and schedule delayed stop and
 * kickout checks through MyHandler. Every exit path funnels into reset(), which tears down the
 * helpers, clears the cache and notifies listeners. Loss of connectivity also ends the session.
 */
package com.yunos.tvhelper.youku.dlna.biz.proj;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.renretra.lib.dlnaopenplatform.DopComDef;
import com.renretra.lib.dlnaopenplatform.biz.DopDanmakuToggleReq;
import com.renretra.lib.dlnaopenplatform.biz.DopDanmakuToggleResp;
import com.renretra.lib.dlnaopenplatform.biz.DopSetPlayerSpeedReq;
import com.renretra.lib.dlnaopenplatform.biz.DopSetPlayerSpeedResp;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AppStatObserver;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr.ConnectivityType;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.PropUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.UrlEncodeUtil;
import com.youku.multiscreen.AdPlayGate;
import com.youku.multiscreen.QuavoVexManager;
import com.youku.multiscreen.DlnaOpenPlatform;
import com.youku.multiscreen.ProjStateHolder;
import com.yunos.tvhelper.support.api.NetUtils;
import com.yunos.tvhelper.support.api.OTTVideoInfo;
import com.yunos.tvhelper.support.api.SupportApiBu;
import com.yunos.tvhelper.support.api.command.DopChangeLanReq;
import com.yunos.tvhelper.support.api.command.DopChangeLanResp;
import com.yunos.tvhelper.support.api.command.DopChangeQualityReq;
import com.yunos.tvhelper.support.api.command.DopChangeQualityResp;
import com.yunos.tvhelper.support.api.command.DopSetPlayListReq;
import com.yunos.tvhelper.support.api.command.DopSetPlayListResp;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaPlayerAttr;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaPlayerStat;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjExitReason;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjReq;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjStat;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjSuccMode;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjSuccReason;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.EpisodeInfo;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.IDlnaProj;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.IDlnaProjListener;
import com.yunos.tvhelper.youku.dlna.biz.DlnaDef;
import com.yunos.tvhelper.youku.dlna.biz.branding.DlnaBranding;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

import static com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaPlayerAttr.DEFINITION;
import static com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaPlayerAttr.DURATION;
import static com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaPlayerAttr.LANGUAGE;
import static com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaPlayerAttr.METADATA;
import static com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaPlayerAttr.METAUPDATE;
import static com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaPlayerAttr.PLAYSPEED;
import static com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaPlayerAttr.PROGRESS;
import static com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaPlayerAttr.STAT;
import static com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaPlayerAttr.URI;
import static com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaPlayerAttr.VOLUME;
import static com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjSuccMode.STAT_AND_PROG;
import static com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjSuccMode.STAT_OR_PROG;

public class DlnaProjMgr implements IDlnaProj {

    /**
     * Used directly for tlog output and by the play-list listener; most other logging goes through
     * tag().
     */
    private String TAG = "DlnaProjMgr";
    /**
     * Set only by createInst and cleared by freeInstIf; getInst asserts it is non-null.
     */
    private static DlnaProjMgr mInst;


    /**
     * Only reset() clears this, and only while a session is active, so a value set while IDLE
     * stays until the next session ends.
     */
    private OTTVideoInfo mOTTVideoInfo;


    /**
     * mReq is non-null exactly while mStat is not IDLE; reset() moves it into mPreReq, so mPreReq
     * holds the request of the last ended session.
     */
    private DlnaProjReq mPreReq, mReq;
    private DlnaProjStat mStat = DlnaProjStat.IDLE;
    /**
     * These three flags are each set at most once per session and are cleared only in reset();
     * stat-ready comes from the first successful stat and prog-ready from the first progress above
     * 0.
     */
    private boolean mIsPlayerStatReady;
    private boolean mIsPlayerProgReady;
    /**
     * Becomes true once the player reports the requested URI; only after that does a mismatching
     * URI start a kickout check.
     */
    private boolean mHaveExpectedUri;
    private boolean mIsForegroundReq; // 请求时，APP 是否处于前台

    private DlnaProjUt mUt;
    private DlnaProjListeners mListeners;
    /**
     * Exists only during STARTING for non-cloud devices; it is closed as soon as its result
     * arrives.
     */
    private DlnaProjPreBiz mPreBiz;
    /**
     * Created only after a successful pre-step and closed in reset(), so it can be null during
     * STARTING.
     */
    private ProjTrunkBiz mTrunkBiz;
    private MyHandler mHandler = new MyHandler(this);
    private boolean mIsNeedShowPayment; // 是否需要副屏弹支付引导

    /**
     * Holding a key means the attribute is available; the getters fall back to defaults for
     * missing keys, and reset() clears the map.
     */
    private HashMap<DlnaPlayerAttr, Object> mPlayerAttrs = new HashMap<>();

    /**
     * Turns delayed method calls into messages whose what is the MethodType ordinal, then calls
     * back into the manager when they fire.
     */
    public static class MyHandler extends Handler {

        private DlnaProjMgr mThis;

        public static enum MethodType {
            CHECK_PLAYER_STOP, CHECK_PLAYER_KICKOUT,
        }

        /**
         * Every message this handler runs assumes a non-null owner, so a null owner is rejected
         * here.
         */
        public MyHandler(DlnaProjMgr thisRef) {
            AssertEx.logic(null != thisRef);
            mThis = thisRef;
        }

        public void cancelCall(MethodType method) {
            removeMessages(method.ordinal());
        }

        /**
         * The parameters ride along as the message object, but handleMessage never reads them.
         */
        public void delayCall(MethodType method, int delayMs, Object... msgParams) {
            Message msg = obtainMessage(method.ordinal(), msgParams);
            sendMessageDelayed(msg, delayMs);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // what always holds an ordinal, so indexing values() recovers the enum; any other what
            // value would throw.
            final MethodType method = MethodType.values()[msg.what];

            if (MethodType.CHECK_PLAYER_STOP == method) {
                mThis.handlePlayerStopped();
            } else if (MethodType.CHECK_PLAYER_KICKOUT == method) {
                mThis.handlePlayerKickout();
            }
        }

        /**
         * Callers check this before delayCall so a repeated trigger does not push an already
         * running timer further out.
         */
        public boolean isPendingCall(MethodType method) {
            return hasMessages(method.ordinal());
        }

        /**
         * Called from reset() so that no queued stop or kickout check fires after the session
         * ends; both handlers assert PLAYING.
         */
        public void reset() {
            for (MethodType method : MethodType.values()) {
                removeMessages(method.ordinal());
            }
        }
    }

    /**
     * Any connectivity type that NetUtils rejects ends the session with NO_NETWORK; when already
     * IDLE, reset does nothing.
     */
    private ConnectivityMgr.IConnectivityListener mConnListener
            = new ConnectivityMgr.IConnectivityListener() {
        @Override
        public void onConnectivityChanged(ConnectivityType type) {
            LogEx.i(tag(), "conn type: " + type + ", caller: " + LogEx.getCaller());
            if (!NetUtils.isConnExAvailable(type)) {
                reset(DlnaPublic.DlnaProjExitReason.NO_NETWORK);
            }
        }
    };

    /**
     * Adds fields only while a session is active, because mReq is null in IDLE; the DRM key is
     * URL-encoded, and the runtime object is dumped as JSON only when its tick check fails.
     */
    @Override
    public void addUtPropIf(Properties prop) {
        if (mStat != DlnaProjStat.IDLE) {
            mReq.mDev.toUtProp(prop, "dev_info");
            PropUtil.get(prop,
                    "projreq_url", mReq.mUrl,
                    "projreq_mode", mReq.mMode.name(),
                    "projreq_scene", mReq.mScene.name(),
                    "projreq_title", mReq.mTitle,
                    "projreq_vid", mReq.mVid,
                    "projreq_showtitle", mReq.mShowTitle,
                    "projreq_showid", mReq.mShowId,
                    "projreq_duration", String.valueOf(mReq.mDuration),
                    "projreq_startpos", String.valueOf(mReq.mStartPos),
                    "projreq_stoppos", String.valueOf(mReq.mStopPos),
                    "projreq_definition", mReq.mDefinition,
                    "projreq_definition_inner_def", mReq.mDefinitionInnerDef,
                    "projreq_drmtype", String.valueOf(mReq.mDrmType),
                    "projreq_drmcopyrightkey", UrlEncodeUtil.encode(mReq.mDrmCopyrightKey),
                    "projreq_seq", String.valueOf(mReq.mReqSeq));
            // The session counts as successful here once either the stat flag or the progress flag
            // is set.
            PropUtil.get(prop,
                    "proj_is_succ", String.valueOf(isPlayerStatReady() || isPlayerProgReady()),
                    "proj_is_app_foreground", String.valueOf(mIsForegroundReq),
                    "proj_online_dev_cnt", String.valueOf(DlnaApiBu.api().devs().devs().size()));

            PropUtil.get(prop,
                    "is_ad", AdPlayGate.getInstance().isAdAllowed() ? "1" : "0",
                    "projad_url", null != mReq.mAdInfo ? mReq.mAdInfo.url : "");
            PropUtil.get(prop, "projreq_runtime_isvalidtick", String.valueOf(mReq.runtime().checkTick()));
            if (!mReq.runtime().checkTick()) {
                PropUtil.get(prop, "projreq_runtime_info", JSON.toJSONString(mReq.runtime()));
            }
            DlnaBranding.getInst().addUtProp(mReq.mDev, prop);
        }
    }

    /**
     * The connectivity listener stays registered for the whole life of the instance and is removed
     * only in closeObj.
     */
    private DlnaProjMgr() {
        LogEx.i(tag(), "hit");

        mListeners = new DlnaProjListeners();
        mIsNeedShowPayment = true;
        ConnectivityMgr.getInst().registerConnectivityListener(mConnListener);
    }

    /**
     * reset(null) ends the session without recording exit stats or notifying listeners. Because
     * the state is already IDLE afterward, the direct NONE callback cannot trigger a second reset.
     */
    private void closeObj() {
        LogEx.i(tag(), "hit");

        reset(null);
        ConnectivityMgr.getInst().unregisterConnectivityListenerIf(mConnListener);
        mConnListener.onConnectivityChanged(ConnectivityType.NONE);

        if (null != mListeners) {
            mListeners.closeObj();
            mListeners = null;
        }
    }

    public static void createInst() {
        AssertEx.logic(null == mInst);
        mInst = new DlnaProjMgr();
    }

    /**
     * The field is cleared before teardown, so haveInst() already returns false while closeObj
     * runs.
     */
    public static void freeInstIf() {
        if (null != mInst) {
            DlnaProjMgr inst = mInst;
            mInst = null;
            inst.closeObj();
        }
    }

    public static DlnaProjMgr getInst() {
        AssertEx.logic(null != mInst);
        return mInst;
    }

    /**
     * Only reached from a delayed kickout message; reset() removes pending messages, so the
     * PLAYING assertion holds.
     */
    private void handlePlayerKickout() {
        AssertEx.logic(DlnaProjStat.PLAYING == mStat);
        LogEx.i(tag(), "hit");

        reset(DlnaPublic.DlnaProjExitReason.PLAYER_KICKOUT);
    }

    /**
     * A configured completion check counts as PLAYER_COMPLETE only if the player stat has been
     * confirmed; otherwise, or if the check fails, the exit is treated as PLAYER_TERMINATE.
     */
    private void handlePlayerStopped() {

        AssertEx.logic(DlnaProjStat.PLAYING == mStat);

        boolean complete = DlnaProjCfgs.isPlayComplete();
        LogEx.i(tag(), "duration: " + mReq.mDuration + ", progress: " + getPlayerProgress() + ", complete: " + complete);
        DlnaProjExitReason reason;
        if (complete) {
            if (mIsPlayerStatReady) {
                LogEx.i(tag(), "player stat ready, treat as PLAYER_COMPLETE");
                reason = DlnaProjExitReason.PLAYER_COMPLETE;
            } else {
                LogEx.i(tag(), "player stat not ready, not treat as PLAYER_COMPLETE");
                reason = DlnaProjExitReason.PLAYER_TERMINATE;
            }
        } else {
            reason = DlnaProjExitReason.PLAYER_TERMINATE;
        }

        reset(reason);
    }

    public static boolean haveInst() {
        return null != mInst;
    }

    private void onProjSucc(DlnaProjSuccReason reason) {
        AssertEx.logic(null != reason);

        // This is called right after one flag is set, so at least one is true. XOR gives
        // STAT_OR_PROG when exactly one is ready and STAT_AND_PROG when both are. For example, a
        // stat arriving first gives STAT_OR_PROG, and a later progress above 0 gives
        // STAT_AND_PROG.
        DlnaProjSuccMode mode = isPlayerStatReady() ^ isPlayerProgReady() ? STAT_OR_PROG : STAT_AND_PROG;
        LogEx.i(tag(), "hit, reason: " + reason + ", mode: " + mode);
        mUt.onProjSucc(reason, mode);

        // Runs at most once per session. For live requests it runs on the single STAT success;
        // otherwise it runs when the second flag completes STAT_AND_PROG. Listeners are notified
        // on every success, though.
        if ((mReq.mMode.mIsLive ? DlnaProjSuccReason.STAT == reason : STAT_AND_PROG == mode)) {
            seekToStartPosIf();
            mTrunkBiz.onProjSucc();
        }
        mListeners.notifyProjSucc(reason, mode);
    }

    /**
     * Seeks to the start position only for non-live requests with a start position above 0 whose
     * device reports defaultToggle <= 0; all other cases skip the seek.
     */
    private void seekToStartPosIf() {
        LogEx.i(tag(), "hit, start pos: " + mReq.mStartPos);

        if (mReq.mMode.mIsLive) {
            LogEx.i(tag(), "skip for live");
        } else if (mReq.mStartPos <= 0) {
            LogEx.i(tag(), "skip for 0 start pos");
        } else if (mReq.mDev.getExtInfo().defaultToggle <= 0) {
            mTrunkBiz.seek(mReq.mStartPos);
        } else {
            LogEx.i(tag(), "skip for support start pos");
        }
    }

    private String tag() {
        return LogEx.tag(this);
    }

    /**
     * The request listeners below only log outcomes; none of them changes session state or the
     * attribute cache.
     */
    private DlnaDef.IDopReqListener<DopSetPlayerSpeedResp> mDopReqListener_playSpeed
            = new DlnaDef.IDopReqListener<DopSetPlayerSpeedResp>() {
        @Override
        public void onDopReqFailed(DopComDef.BaseDopReq req, DlnaDef.DopReqErrCode errCode) {
            LogEx.w(tag(), "playspeed dop failed: " + errCode);
        }

        @Override
        public void onDopReqSucc(DopComDef.BaseDopReq req, DopSetPlayerSpeedResp resp) {
            LogEx.i(tag(), "playspeed dop succ: " + resp);
        }
    };


    private DlnaDef.IDopReqListener<DopChangeQualityResp> mDopReqListener_changeQuality
            = new DlnaDef.IDopReqListener<DopChangeQualityResp>() {
        @Override
        public void onDopReqFailed(DopComDef.BaseDopReq req, DlnaDef.DopReqErrCode errCode) {
            LogEx.w(tag(), "change quality dop failed: " + errCode);
        }

        @Override
        public void onDopReqSucc(DopComDef.BaseDopReq req, DopChangeQualityResp resp) {
            LogEx.i(tag(), "change quality dop succ: " + resp);
        }
    };

    private DlnaDef.IDopReqListener<DopChangeLanResp> mDopReqListener_changeLan
            = new DlnaDef.IDopReqListener<DopChangeLanResp>() {
        @Override
        public void onDopReqFailed(DopComDef.BaseDopReq req, DlnaDef.DopReqErrCode errCode) {
            LogEx.w(tag(), "change quality dop failed: " + errCode);
        }

        @Override
        public void onDopReqSucc(DopComDef.BaseDopReq req, DopChangeLanResp resp) {
            LogEx.i(tag(), "change quality dop succ: " + resp);
        }
    };

    private DlnaDef.IDopReqListener<DopDanmakuToggleResp> mDopReqListener_danmaku
            = new DlnaDef.IDopReqListener<DopDanmakuToggleResp>() {
        @Override
        public void onDopReqFailed(DopComDef.BaseDopReq req, DlnaDef.DopReqErrCode errCode) {
            LogEx.w(tag(), "danmaku dop failed: " + errCode);
        }

        @Override
        public void onDopReqSucc(DopComDef.BaseDopReq req, DopDanmakuToggleResp resp) {
            LogEx.i(tag(), "danmaku dop succ: " + resp);
        }
    };


    private DlnaDef.IDopReqListener<DopSetPlayListResp> mDopSetPlayListReqListener =
            new DlnaDef.IDopReqListener<DopSetPlayListResp>() {
                @Override
                public void onDopReqFailed(DopComDef.BaseDopReq req, DlnaDef.DopReqErrCode errCode) {
                    LogEx.i(TAG, "setPlayList onDopReqFailed");
                }

                @Override
                public void onDopReqSucc(DopComDef.BaseDopReq req, DopSetPlayListResp resp) {
                    LogEx.i(TAG, "setPlayList onDopReqSucc");
                }
            };


    /**
     * Only sends a request and reports an event while PLAYING. The cached LANGUAGE attribute
     * changes only when the player reports back through onPlayerLanguage.
     */
    @Override
    public void changeLanguage(String lan) {
        LogEx.i(tag(), "change lan: " + lan);

        if ((mStat == DlnaProjStat.PLAYING) && !TextUtils.isEmpty(lan)) {

            DopChangeLanReq req = new DopChangeLanReq();
            req.lan = lan;
            DlnaOpenPlatform.getInstance().sendDopReq(
                    mReq.mDev, req,
                    DopChangeLanResp.class, mDopReqListener_changeLan);

            DlnaOpenPlatform.getInstance().reportDopEvt("change_lan",
                    PropUtil.get(new Properties(), "lan", lan));
        }
    }


    /**
     * As with language, DEFINITION in the cache is updated only by onPlayerDefinition, not here.
     */
    @Override
    public void changeQuality(String quality) {
        LogEx.i(tag(), "change quality: " + quality);

        if ((mStat == DlnaProjStat.PLAYING) && !TextUtils.isEmpty(quality)) {
                    DopChangeQualityReq req = new DopChangeQualityReq();
                    req.quality = quality;
                    DlnaOpenPlatform.getInstance().sendDopReq(
                            mReq.mDev, req,
                            DopChangeQualityResp.class, mDopReqListener_changeQuality);

                    DlnaOpenPlatform.getInstance().reportDopEvt("change_quality",
                            PropUtil.get(new Properties(), "quality", quality));

        }
    }

    /**
     * Ends the session with DETACH_REQ without telling the trunk to stop, unlike stop().
     */
    @Override
    public void detach() {
        LogEx.i(tag(), "hit");
        reset(DlnaProjExitReason.DETACH_REQ);
    }

    @Override
    public OTTVideoInfo getOTTVideoInfo() {

        if(mOTTVideoInfo != null){
            return mOTTVideoInfo;
        }
        return null;
    }
    /**
     * Each getter below returns the cached value or a default of 0, "" or STOPPED. The casts rely
     * on the matching onPlayer* callback having stored that boxed type.
     */
    @Override
    public int getPlayerPlaySpeed() {
        return isPlayerAttrAvail(PLAYSPEED) ? (Integer) mPlayerAttrs.get(PLAYSPEED) : 0;
    }

    @Override
    public String getPlayerDefinition() {
        return isPlayerAttrAvail(DEFINITION) ? (String) mPlayerAttrs.get(DEFINITION) : "";
    }

    @Override
    public long getPlayerDuration() {
        return isPlayerAttrAvail(DURATION) ? (Long) mPlayerAttrs.get(DURATION) : 0;
    }

    @Override
    public String getPlayerLanguage() {
        return isPlayerAttrAvail(LANGUAGE) ? (String) mPlayerAttrs.get(LANGUAGE) : "";
    }

    @Override
    public String getPlayerMetadata() {
        return isPlayerAttrAvail(METADATA) ? (String) mPlayerAttrs.get(METADATA) : "";
    }

    @Override
    public int getPlayerProgress() {
        return isPlayerAttrAvail(PROGRESS) ? (Integer) mPlayerAttrs.get(PROGRESS) : 0;
    }

    @Override
    public DlnaPlayerStat getPlayerStat() {
        return isPlayerAttrAvail(STAT) ? (DlnaPlayerStat) mPlayerAttrs.get(STAT) : DlnaPlayerStat.STOPPED;
    }

    @Override
    public String getPlayerUri() {
        return isPlayerAttrAvail(URI) ? (String) mPlayerAttrs.get(URI) : "";
    }

    @Override
    public int getPlayerVolume() {
        return isPlayerAttrAvail(VOLUME) ? (Integer) mPlayerAttrs.get(VOLUME) : 0;
    }

    @Override
    public boolean isPlayerAttrAvail(DlnaPlayerAttr attr) {
        return mPlayerAttrs.containsKey(attr);
    }

    @Override
    public boolean isPlayerProgReady() {
        return mIsPlayerProgReady;
    }

    @Override
    public boolean isPlayerStatReady() {
        return mIsPlayerStatReady;
    }

    @Override
    public boolean needShowPayment() {
        return mIsNeedShowPayment;
    }


    /**
     * A value is stored when none is cached yet, even if empty; after that it is stored only when
     * non-empty and different ignoring case. For example, cached "hd" ignores "HD" and "" but
     * accepts "sd".
     */
    public void onPlayerDefinition(String def) {
        LogEx.d(tag(), "onPlayerDefinition: " + def + ", caller: " + LogEx.getCaller());

        if (!mPlayerAttrs.containsKey(DEFINITION)
                || !(TextUtils.isEmpty(def) || def.equalsIgnoreCase((String) mPlayerAttrs.get(DEFINITION)))) {
            mPlayerAttrs.put(DEFINITION, def);
            mListeners.notifyUpdatePlayerAttr(DlnaPlayerAttr.DEFINITION);
        }
    }


    /**
     * The first duration is stored even if it is <= 0; later ones replace it only when positive
     * and different. The cached Long is unboxed for the comparison.
     */
    public void onPlayerDuration(long duration) {
        if (!mPlayerAttrs.containsKey(DURATION)
                || !(duration <= 0 || duration == (Long) mPlayerAttrs.get(DURATION))) {
            LogEx.i(tag(), "duration: " + duration + ", caller: " + LogEx.getCaller());
            mPlayerAttrs.put(DURATION, duration);
            mListeners.notifyUpdatePlayerAttr(DlnaPlayerAttr.DURATION);
        }
    }

    public void onPlayerLanguage(String lan) {
        LogEx.d(tag(), "onPlayerLanguage: " + lan + ", caller: " + LogEx.getCaller());

        if (!mPlayerAttrs.containsKey(LANGUAGE)
                || !(TextUtils.isEmpty(lan) || lan.equalsIgnoreCase((String) mPlayerAttrs.get(LANGUAGE)))) {
            mPlayerAttrs.put(LANGUAGE, lan);
            mListeners.notifyUpdatePlayerAttr(DlnaPlayerAttr.LANGUAGE);
        }
    }

    /**
     * Only the first metadata of a session is kept; later reports are ignored until reset() clears
     * the map.
     */
    public void onPlayerMetadata(String metadata) {
        if (!mPlayerAttrs.containsKey(METADATA)) {
            LogEx.i(tag(), "metadata: " + metadata + ", caller: " + LogEx.getCaller());
            mPlayerAttrs.put(METADATA, metadata);
            mListeners.notifyUpdatePlayerAttr(DlnaPlayerAttr.METADATA);
        }
    }

    /**
     * METAUPDATE is only announced and never stored, so isPlayerAttrAvail(METAUPDATE) stays false.
     */
    public void onPlayerMetaUpdate() {
        mListeners.notifyUpdatePlayerAttr(METAUPDATE);
    }

    /**
     * An unsupported report removes the key, so getPlayerPlaySpeed returns 0 and the attribute
     * becomes unavailable; reports while IDLE are dropped.
     */
    public void onPlayerPlaySpeed(boolean supportOrNot, int playSpeed) {

        LogEx.d(tag(), "support playspeed: " + supportOrNot + ", playspeed: " + playSpeed + ", caller: " + LogEx.getCaller());

        if (mStat != DlnaProjStat.IDLE) {
            if (supportOrNot) {
                mPlayerAttrs.put(PLAYSPEED, playSpeed);
            } else {
                mPlayerAttrs.remove(PLAYSPEED);
            }
            mListeners.notifyUpdatePlayerAttr(PLAYSPEED);
        }
    }

    /**
     * The order matters. The success check runs first, then the stop-position check may reset()
     * the session. That is why the final store is guarded by the state.
     */
    public void onPlayerProg(int prog) {
        AssertEx.logic(DlnaProjStat.PLAYING == mStat);
        LogEx.d(tag(), "player progress: " + prog + ", caller: " + LogEx.getCaller());

        if (!mIsPlayerProgReady && prog > 0) {
            mIsPlayerProgReady = true;
            LogEx.i(tag(), "player progress ready");
            onProjSucc(DlnaProjSuccReason.PROG);
        }

        // For example, with mStopPos 1200, a progress of 1201 ends the session as PLAYER_COMPLETE
        // if stat is ready; that progress is then not cached.
        if ((mReq.mStopPos > 0) && (prog > mReq.mStopPos)) {
            if (mIsPlayerStatReady) {
                LogEx.i(tag(), "skip end for stop pos: " + mReq.mStopPos);
                reset(DlnaProjExitReason.PLAYER_COMPLETE);
            } else {
                LogEx.i(tag(), "player stat not ready, ignore skip end for stop pos");
            }
        }

        if (mStat != DlnaProjStat.IDLE) {
            mPlayerAttrs.put(PROGRESS, prog);
            mListeners.notifyUpdatePlayerAttr(DlnaPlayerAttr.PROGRESS);
        }
    }

    /**
     * onProjSucc may run before the new stat is cached, so listeners reacting to success still see
     * the previous STAT value.
     */
    public void onPlayerStat(DlnaPlayerStat stat) {
        AssertEx.logic(DlnaProjStat.PLAYING == mStat);
        LogEx.d(tag(), "player stat: " + stat + ", caller: " + LogEx.getCaller());

        if (!mIsPlayerStatReady && stat.mIsStatSucc) {
            mIsPlayerStatReady = true;
            LogEx.i(tag(), "player stat ready");
            onProjSucc(DlnaProjSuccReason.STAT);
        }

        // STOPPED or NONE starts a delayed stop check if none is pending, and any other stat
        // cancels it. A short stop followed by playing within the configured delay therefore does
        // not end the session.
        if ((DlnaPlayerStat.STOPPED == stat) || (DlnaPlayerStat.NONE == stat)) {
            if (!mHandler.isPendingCall(MyHandler.MethodType.CHECK_PLAYER_STOP)) {
                mHandler.delayCall(MyHandler.MethodType.CHECK_PLAYER_STOP, DlnaProjCfgs.checkPlayerStopDuration(stat));
            }
        } else {
            mHandler.cancelCall(MyHandler.MethodType.CHECK_PLAYER_STOP);
        }

        mPlayerAttrs.put(STAT, stat);
        mListeners.notifyUpdatePlayerAttr(DlnaPlayerAttr.STAT);
    }

    public void onPlayerUri(String uri) {

        AssertEx.logic(mStat == DlnaProjStat.PLAYING);
        LogEx.d(tag(), "player uri: " + uri + ", caller: " + LogEx.getCaller());

        // Both URLs are URL-decoded and compared ignoring case, so "a%20b" matches "A b". A decode
        // error leaves the result false.
        boolean uriMatched = false;
        try {
            uriMatched = URLDecoder.decode(mReq.mUrl, "UTF-8")
                    .equalsIgnoreCase(URLDecoder.decode(uri, "UTF-8"));
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            LogEx.w(tag(), "url decode failed: " + e.toString());
        }

        // Mismatches are ignored until the first match. After that, a mismatch starts a kickout
        // timer unless one is already pending, and a matching URI cancels it.
        if (mHaveExpectedUri) {
            if (!uriMatched) {
                LogEx.w(tag(), "unexpected uri, maybe kickout");
                if (!mHandler.isPendingCall(MyHandler.MethodType.CHECK_PLAYER_KICKOUT)) {
                    mHandler.delayCall(MyHandler.MethodType.CHECK_PLAYER_KICKOUT,
                            DlnaProjCfgs.checkPlayerKickoutDuration());
                }
            } else {
                mHandler.cancelCall(MyHandler.MethodType.CHECK_PLAYER_KICKOUT);
            }
        } else if (uriMatched) {
            LogEx.i(tag(), "have expected uri");
            mHaveExpectedUri = true;
        }
        mPlayerAttrs.put(URI, uri);
        mListeners.notifyUpdatePlayerAttr(DlnaPlayerAttr.URI);
    }

    public void onPlayerVolume(int volume) {
        AssertEx.logic(DlnaProjStat.PLAYING == mStat);
        LogEx.d(tag(), "player volume: " + volume + ", caller: " + LogEx.getCaller());

        mPlayerAttrs.put(VOLUME, volume);
        mListeners.notifyUpdatePlayerAttr(DlnaPlayerAttr.VOLUME);
    }


    /**
     * Called only in STARTING. For cloud devices, start() calls it directly with success, before
     * listeners hear of the start. For other devices, the pre-step object is closed here before
     * any trunk is created.
     */
    public void onProjPreBizResult(boolean succ, String errMsg) {
        AssertEx.logic(DlnaProjStat.STARTING == mStat);
        SupportApiBu.api().tlog().logi(TAG, "result: " + succ + ", msg: " + errMsg);
        mUt.onProjPreResult(succ, errMsg);

        if (!mReq.mDev.isCloudDev()) {
            AssertEx.logic(null != mPreBiz);
            mPreBiz.closeObj();
            mPreBiz = null;
        }

        if (succ) {

            mUt.onProjReqStart();
            AssertEx.logic(null == mTrunkBiz);

            // Cloud devices get QuavoVexTrunkBiz and others get DlnaProjTrunkBiz; the assertion
            // above ensures a trunk is never created twice in one session.
            mTrunkBiz = mReq.mDev.isCloudDev() ? new QuavoVexTrunkBiz() : new DlnaProjTrunkBiz();
            mTrunkBiz.start();

        } else {
            reset(DlnaProjExitReason.PRE_BIZ_FAILED);
        }
    }

    /**
     * Requires STARTING and a non-empty code string. The state switches to PLAYING before the
     * trunk and listeners are told, so their PLAYING-guarded calls work inside those callbacks.
     */
    public void onProjReqResult(int error, String fmtErrCodes) {
        AssertEx.logic(DlnaProjStat.STARTING == mStat);
        AssertEx.logic(StrUtil.isValidStr(fmtErrCodes));

        SupportApiBu.api().tlog().logi(TAG, "onProjReqResult error: " + error + ", retry err codes: " + fmtErrCodes);
        mUt.onProjReqResult(error, fmtErrCodes);

        mStat = DlnaProjStat.PLAYING;

        mTrunkBiz.onProjReqComplete();

        mListeners.notifyProjReqResult();

        // Re-checks the state because the calls above may end the session. For tracking requests,
        // a PLAYING stat is fed in, which can mark stat-ready and trigger onProjSucc.
        if (mStat == DlnaProjStat.PLAYING && mReq.isTracking()) {
            onPlayerStat(DlnaPlayerStat.PLAYING);
        }
    }

    /**
     * Sent only while PLAYING and when the device's ext info reports danmakuToggle > 0.
     */
    @Override
    public void setDanmakuOn(boolean on) {
        LogEx.i(tag(), "hit, danmaku on: " + on);

        if ((mStat == DlnaProjStat.PLAYING)
                && (mReq.mDev.getExtInfo().danmakuToggle > 0)) {
                DopDanmakuToggleReq req = new DopDanmakuToggleReq();
                req.toggle = on;

                DlnaOpenPlatform.getInstance().sendDopReq(
                        mReq.mDev, req,
                        DopDanmakuToggleResp.class, mDopReqListener_danmaku);

                DlnaOpenPlatform.getInstance().reportDopEvt("danmaku_toggle",
                        PropUtil.get(new Properties(), "toggle", String.valueOf(on)));
        }
    }

    /**
     * pause() and play() are ignored unless PLAYING, where the trunk always exists.
     */
    @Override
    public void pause() {
        LogEx.i(tag(), "hit");

        if (mStat == DlnaProjStat.PLAYING) {
            mTrunkBiz.pause();
        }
    }

    @Override
    public void play() {
        LogEx.i(tag(), "hit");

        if (mStat == DlnaProjStat.PLAYING) {
            mTrunkBiz.play();
        }
    }

    /**
     * The trunk is stopped only if one exists, since it can be missing during STARTING. The
     * QuavoVex manager is stopped whenever initialized, even if IDLE, and then the session is
     * reset with STOP_REQ.
     */
    @Override
    public void stop() {
        LogEx.i(tag(), "hit");

        if (mStat != DlnaProjStat.IDLE && null != mTrunkBiz) {
            mTrunkBiz.stop();
        }
        if (QuavoVexManager.isInitialized()) {
            QuavoVexManager.getInstance().stop();
        }
        reset(DlnaProjExitReason.STOP_REQ);
        if (null != ProjStateHolder.sInst) {
            AssertEx.logic(null != ProjStateHolder.sInst);
            ProjStateHolder.sInst.mStateText = "";
        }
    }


    /**
     * Null until a session has ended.
     */
    @Override
    public DlnaProjReq preReq() {
        return mPreReq;
    }

    @Override
    public void registerListener(IDlnaProjListener listener) {
        mListeners.registerListener(listener);
    }

    /**
     * Valid only while not IDLE; calling it in IDLE fails the assertion.
     */
    @Override
    public DlnaProjReq req() {
        AssertEx.logic(null != mReq);
        return mReq;
    }

    /**
     * Clamps to mDuration minus a configured offset and drops negative targets. For example, with
     * duration 3600 and offset 10, a seek to 3595 becomes 3590. With duration 0, any target clamps
     * below 0 and nothing is sent.
     */
    @Override
    public void seek(int prog) {
        LogEx.i(tag(), "hit, prog: " + prog);

        if (mStat == DlnaProjStat.PLAYING) {
            if (prog > mReq.mDuration - DlnaProjCfgs.constrainSeekProgOffset()) {
                prog = mReq.mDuration - DlnaProjCfgs.constrainSeekProgOffset();
                LogEx.i(tag(), "constrain prog to: " + prog);
            }
            if (prog >= 0) {
                mTrunkBiz.seek(prog);
            }
        }
    }

    @Override
    public void setNeedShowPayment(boolean need) {
        this.mIsNeedShowPayment = need;
    }

    public void setOTTVideoInfo(OTTVideoInfo videoInfo) {
        this.mOTTVideoInfo = videoInfo;
    }

    /**
     * Unlike most commands, this is sent in STARTING as well, since only IDLE is rejected. The
     * episode list is serialized to JSON.
     */
    @Override
    public void setPlayList(ArrayList<EpisodeInfo> episodeInfos) {
        if (mStat == DlnaProjStat.IDLE) {
            return;
        }
        DopSetPlayListReq req = new DopSetPlayListReq();
        req.vid = mReq.mVid;
        req.showid = mReq.mShowId;
        req.episodeInfos = JSON.toJSONString(episodeInfos);
        DlnaOpenPlatform.getInstance().sendDopReq(
                mReq.mDev, req,
                DopSetPlayListResp.class, mDopSetPlayListReqListener);
    }

    /**
     * Sent only while PLAYING and for a positive speed; the cached PLAYSPEED changes only through
     * onPlayerPlaySpeed.
     */
    @Override
    public void setPlaySpeed(int playspeed) {

        LogEx.i(tag(), "hit, speed: " + playspeed);

        if ((mStat == DlnaProjStat.PLAYING)
                && (playspeed > 0)) {

            DopSetPlayerSpeedReq req = new DopSetPlayerSpeedReq();
            req.speed = playspeed;
            DlnaOpenPlatform.getInstance().sendDopReq(
                    mReq.mDev, req,
                    DopSetPlayerSpeedResp.class, mDopReqListener_playSpeed);

            DlnaOpenPlatform.getInstance().reportDopEvt("set_playspeed",
                    PropUtil.get(new Properties(), "playspeed", String.valueOf(playspeed)));
        }
    }

    /**
     * Out-of-range values are passed through DlnaPublic.constrainDlnaVolume before reaching the
     * trunk.
     */
    @Override
    public void setVolume(int volume) {
        LogEx.i(tag(), "hit, volume: " + volume);

        if (mStat == DlnaProjStat.PLAYING) {
            volume = DlnaPublic.constrainDlnaVolume(volume);
            mTrunkBiz.setVolume(volume);
        }
    }

    /**
     * Any running session ends with NEW_REQ first, even when the new request turns out to be
     * invalid. The state, request and stats object are set before the pre-step starts, because a
     * cloud device's result arrives synchronously and relies on them.
     */
    @Override
    public void start(DlnaProjReq req) {
        reset(DlnaProjExitReason.NEW_REQ);
        if ((null == req) || !req.checkValid()) {
            LogEx.e(tag(), "invalid req");
            return;
        }

        req.setUsed();
        SupportApiBu.api().tlog().logi(TAG, "req:" + req.toString());

        AssertEx.logic(DlnaProjStat.IDLE == mStat);
        mStat = DlnaProjStat.STARTING;

        mIsForegroundReq = AppStatObserver.getInst().isAppForeground();

        AssertEx.logic(null == mReq);
        mReq = req;

        // init ut
        AssertEx.logic(null == mUt);
        mUt = new DlnaProjUt();
        mUt.onProjPreStart();

        if (req.mDev.isCloudDev()) {
            onProjPreBizResult(true, "");
        } else {
            //clear quavovex stat
            if (QuavoVexManager.isInitialized())
            {
                QuavoVexManager.getInstance().stop();
            }
            AssertEx.logic(null == mPreBiz);
            mPreBiz = new DlnaProjPreBiz();
            mPreBiz.start();
        }

        mListeners.notifyProjReqStart();
    }

    /**
     * Does nothing when IDLE, so repeated calls are harmless. Exit stats are recorded before the
     * stats object is closed, and mReq moves to mPreReq before its device is used for
     * cancellation. A null reason skips both stats and notification. Listeners are notified last,
     * so they already see IDLE and an empty cache.
     */
    private void reset(DlnaProjExitReason reason) {

        if (mStat != DlnaProjStat.IDLE) {
            LogEx.i(tag(), "hit, stat: " + mStat + ", exit reason: " + reason);
            AdPlayGate.getInstance().enabled = false;

                mOTTVideoInfo = null;

            if (null != reason) {
                mUt.onProjExit(reason);
            }
            mStat = DlnaProjStat.IDLE;

            mPreReq = mReq;
            mReq = null;

            if (null != mUt) {
                mUt.closeObj();
                mUt = null;
            }

            DlnaOpenPlatform.getInstance().cancelForClient(mPreReq.mDev);

            if (null != mPreBiz) {
                mPreBiz.closeObj();
                mPreBiz = null;
            }
            if (null != mTrunkBiz) {
                mTrunkBiz.closeObj();
                mTrunkBiz = null;
            }
            mPlayerAttrs.clear();
            mIsPlayerStatReady = false;
            mIsPlayerProgReady = false;
            mHaveExpectedUri = false;
            // Pending stop and kickout checks are dropped here; their handlers assert PLAYING and
            // would fail after this point.
            mHandler.reset();
            if (null != reason) {
                mListeners.notifyProjExit(reason);
            }
            // A new device search starts after every session end, including ones with a null
            // reason.
            DlnaApiBu.api().devs().search();
        }
    }

    @Override
    public DlnaProjStat stat() {
        return mStat;
    }

    @Override
    public void unregisterListenerIf(IDlnaProjListener listener) {
        mListeners.unregisterListenerIf(listener);
    }

}
