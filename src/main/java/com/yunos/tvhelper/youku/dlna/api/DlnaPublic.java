/*
 * Defines the public types of the DLNA projection API: player state and attribute enums, listener
 * and service interfaces for projection, device discovery, tracking, ads and branding, and
 * serializable data objects. A projection request is filled in through DlnaProjReqBuilder, whose
 * build() hands the builder to the DlnaProjReq constructor. That constructor checks the required
 * fields, writes defaults back into the builder, and then either copies the values into final
 * fields or leaves the request marked invalid with cleared fields, so callers must test
 * checkValid() first. Each request carries a DlnaProjRuntimeInfo of timestamps whose order
 * checkTick() verifies, and updateReq() later refreshes its mutable fields from player replies.
 */
package com.yunos.tvhelper.youku.dlna.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.renretra.tv.lib.ali_tvsharelib.all.appcfgs.Appcfgs;
import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.DataObj;
import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.IDataObj;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.youku.multiscreen.AdPlayGate;
import com.youku.multiscreen.Client;
import com.yunos.lego.LegoApp;
import com.yunos.tvhelper.support.api.OTTVideoInfo;
import com.yunos.tvhelper.support.api.PlayerUtils;
import com.yunos.tvhelper.support.api.command.DopGetPlayerInfoRespExt;
import com.yunos.tvhelper.youku.dlna.api.branding.DlnaBranding_preBiz;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class DlnaPublic {

    /**
     * Renderer playback states; mIsStatSucc is true only for PAUSED_PLAYBACK and PLAYING, and
     * false for the idle, stopped and transitioning states.
     */
    public enum DlnaPlayerStat {

        NONE(false),
        STOPPED(false),
        PAUSED_PLAYBACK(true),
        PLAYING(true),
        TRANSITIONING(false);

        public final boolean mIsStatSucc;

        DlnaPlayerStat(boolean statSucc) {
            mIsStatSucc = statSucc;
        }

        /**
         * Matches the enum name ignoring case and never returns null: a string StrUtil.isValidStr
         * rejects, or one matching no constant, yields NONE. For example "playing" gives PLAYING,
         * while "BUFFERING" gives NONE.
         */
        public static DlnaPlayerStat safeValueOf(String strStat) {
            DlnaPlayerStat stat = null;

            if (StrUtil.isValidStr(strStat)) {
                for (DlnaPlayerStat dlnaPlayerStat : DlnaPlayerStat.values()) {
                    if (strStat.equalsIgnoreCase(dlnaPlayerStat.name())) {
                        stat = dlnaPlayerStat;
                        break;
                    }
                }
            }

            return null != stat ? stat : NONE;
        }
    }

    /**
     * Callbacks for one projection's lifecycle: request start, the request's response code,
     * success with its reason and mode, exit with its reason, and changes to individual player
     * attributes.
     */
    public interface IDlnaProjListener {

        void onProjReqStart();

        void onProjReqResult(int respCode);

        void onProjSucc(DlnaProjSuccReason reason, DlnaProjSuccMode mode);

        void onProjExit(DlnaProjExitReason reason);

        void onUpdatePlayerAttr(DlnaPlayerAttr attr);
    }

    public enum DlnaProjStat {
        IDLE, STARTING, PLAYING
    }

    /**
     * Projection controller: listeners registered here receive IDlnaProjListener events, start()
     * takes a DlnaProjReq, and the getters read the player attributes that isPlayerAttrAvail()
     * reports as available.
     */
    public interface IDlnaProj {

        void registerListener(IDlnaProjListener listener);

        void unregisterListenerIf(IDlnaProjListener listener);

        void start(DlnaProjReq req);

        void stop();

        void setPlayList(ArrayList<EpisodeInfo> episodeInfoList);

        void detach();

        DlnaProjStat stat();

        DlnaProjReq req();

        DlnaProjReq preReq();

        void addUtPropIf(Properties properties);

        boolean isPlayerStatReady();

        boolean isPlayerProgReady();

        boolean isPlayerAttrAvail(DlnaPlayerAttr attr);

        DlnaPlayerStat getPlayerStat();

        int getPlayerProgress(); // millisecond

        long getPlayerDuration();

        int getPlayerVolume();

        String getPlayerUri();

        String getPlayerMetadata();

        int getPlayerPlaySpeed();

        String getPlayerDefinition();
        String getPlayerLanguage();


        void play();
        void pause();
        void seek(int pos);
        void setVolume(int volume);
        void setPlaySpeed(int speed);
        void changeQuality(final String definition);

        void changeLanguage(final String language);
        void setDanmakuOn(boolean on);
        OTTVideoInfo getOTTVideoInfo();

        public void setNeedShowPayment(boolean isNeedShowPayment);
        public boolean needShowPayment();
    }

    /**
     * Each exit reason carries two flags. mNeedRetry is true only for PRE_BIZ_FAILED,
     * PLAYER_TERMINATE and PLAYER_KICKOUT. mProcessFastReq is true only for NEW_REQ, STOP_REQ,
     * DETACH_REQ, PLAYER_KICKOUT and NO_NETWORK. PLAYER_KICKOUT is the only reason with both flags
     * set, and PLAYER_COMPLETE and UNREGISTER_LISTENER have neither.
     */
    public enum DlnaProjExitReason {

        /** 请求前处理失败 */
        PRE_BIZ_FAILED(true, false),

        /** 请求的新投屏, 原投屏自动退出 */
        NEW_REQ(false, true),

        /** 手机发起停止请求 */
        STOP_REQ(false, true),

        /** 手机发起detach请求 */
        DETACH_REQ(false, true),

        /** 显示端异常终止 */
        PLAYER_TERMINATE(true, false),

        /** 播放完成 */
        PLAYER_COMPLETE(false, false),

        /** 显示端被抢占 */
        PLAYER_KICKOUT(true, true),

        /** 无网络 */
        NO_NETWORK(false, true),

        /** 取消监听器 */
        UNREGISTER_LISTENER(false, false);

        public final boolean mNeedRetry;
        public final boolean mProcessFastReq;

        DlnaProjExitReason(boolean needRetry, boolean processFastReq) {
            mNeedRetry =  needRetry;
            mProcessFastReq = processFastReq;
        }
    }

    /**
     * Passed together with a DlnaProjSuccReason to onProjSucc; the names separate success on
     * status or progress alone from success on both.
     */
    public enum DlnaProjSuccMode {
        STAT_OR_PROG,
        STAT_AND_PROG
    }

    public enum DlnaProjSuccReason {
        STAT,
        PROG
    }

    /**
     * Per-request timestamps, held by each DlnaProjReq and returned by runtime(). A tick of 0
     * means the step has not been recorded, and checkTick() skips such fields, except mPreReqTick,
     * which is always used as a base.
     */
    public static class DlnaProjRuntimeInfo extends DataObj {
        public long mPreReqTick;
        public long mReqTick;
        public int mReqRespCode;
        public long mReqRespTick;
        public long mStatSuccTick;
        public long mProgSuccTick;
        public DlnaProjExitReason mExitReason;
        public long mExitTick;

        /**
         * Checks the expected order: pre-request, then request, then response, with status success
         * and progress success each at or after the response, and exit at or after pre-request.
         * Each check runs only if no earlier one failed, so only the first violation is logged.
         * For example pre=100, req=150 and resp=140 logs "req resp tick < req tick" and returns
         * false. Status and progress ticks are never compared with each other.
         */
        public boolean checkTick() {
            String errMsg = null;

            if (0 != mReqTick && mReqTick - mPreReqTick < 0) {
                errMsg = "req tick < pre req tick";
            }

            if (null == errMsg && 0 != mReqRespTick && mReqRespTick - mReqTick < 0) {
                errMsg = "req resp tick < req tick";
            }

            if (null == errMsg && 0 != mStatSuccTick && mStatSuccTick - mReqRespTick < 0) {
                errMsg = "req stat succ tick < req resp tick";
            }

            if (null == errMsg && 0 != mProgSuccTick && mProgSuccTick - mReqRespTick < 0) {
                errMsg = "req prog succ tick < req resp tick";
            }

            if (null == errMsg && 0 != mExitTick && mExitTick - mPreReqTick < 0) {
                errMsg = "req exit tick < pre req tick";
            }

            if (null != errMsg) {
                LogEx.w("", errMsg);
                return false;
            } else {
                return true;
            }
        }

        /**
         * Places no constraint on the fields; it always reports the object as valid.
         */
        @Override
        public boolean checkValid() {
            return true;
        }
    }

    /**
     * Attribute keys used by IDlnaProj.isPlayerAttrAvail() and
     * IDlnaProjListener.onUpdatePlayerAttr() to name which player value is meant.
     */
    public static enum DlnaPlayerAttr {
        STAT, PROGRESS, VOLUME, URI, METADATA, DURATION, PLAYSPEED, DEFINITION, LANGUAGE, METAUPDATE,
    }

    /**
     * The string fields start as empty strings rather than null, so they stay non-null unless a
     * caller assigns null; checkValid() always returns true.
     */
    public static class UserInfo extends DataObj {
        public String stoken = "";
        public String isVip = "";
        public String ytid = "";

        @Override
        public boolean checkValid() {
            return true;
        }
    }

    /**
     * An episode entry for IDlnaProj.setPlayList(); like UserInfo, the fields default to empty
     * strings and validation always passes.
     */
    public static class EpisodeInfo extends DataObj {
        public String vid = "";
        public String showId = "";
        public String title = "";
        public String pay = "";
        public String cornerMarkType = "";
        public String cornerMarkText = "";

        @Override
        public boolean checkValid() {
            return true;
        }
    }

    /**
     * Selects which source field DlnaProjReq requires: URLTYPE needs a valid mUrl, VIDTYPE needs a
     * valid mVid.
     */
    public static enum DlnaPlayType {
        URLTYPE,
        VIDTYPE,
    }

    // 投屏请求的来源场景
    public static enum DlnaProjScene {
        UNKNOWN,

        // 弹出设备选择界面
        DEVPICKER,
        DEVPICKER_AD, // 广告

        // 使用上一次投屏的设备
        LASTUSEDEV,
        LASTUSEDEV_AD,
        // 自动选择设备
        AUTOSELECT,
        AUTOSELECT_AD,
        // 切换清晰度
        CHANGE_DEFINITION,
        // 切换语言
        CHANGE_LANGUAGE,
        // 重试
        RETRY,
        // 选集
        AUTO,
        AUTO_2,
        TRACKING,
        BOOSTER,
        OTT_SCAN,
        REPEAT, // 断点续传
        // 广告投屏
        AD_PROJ,
        REAL_PROJ,
    }

    /**
     * mIsLive is true only for LIVE_WEEX, which makes DlnaProjReq zero the duration and the start
     * and stop positions. mSupportNowbar is true only for NORMAL_2 and CLOUD_CAST.
     */
    public static enum DlnaProjMode {

        NORMAL_2(true, false),
        LIVE_WEEX(false, true),
        LIVE_PLAYBACK_WEEX(false, false), // 直播结束后, 重播普通视频时的Mode
        SMALL_VIDEO(false, false),
        CLOUD_CAST(true, false),
        AD_PROJ(false, false); // 端内广告投屏

        // 支持now bar
        public final boolean mSupportNowbar;

        // 直播
        public final boolean mIsLive;

        DlnaProjMode(boolean supportNowbar, boolean isLive) {
            mSupportNowbar = supportNowbar;
            mIsLive = isLive;
        }

        /**
         * Unlike DlnaPlayerStat.safeValueOf, this returns null both for an invalid string and for
         * a name that matches no constant, so callers must check for null. A null mode passed to
         * the builder makes the built request invalid.
         */
        public static DlnaProjMode safeValueOf(String strMode) {

            if (!StrUtil.isValidStr(strMode)) {
                return null;
            }

            DlnaProjMode mode = null;

            for (DlnaProjMode dlnaProjMode : DlnaProjMode.values()) {
                if (strMode.equalsIgnoreCase(dlnaProjMode.name())) {
                    mode = dlnaProjMode; break;
                }
            }

            return mode;
        }
    }

    public static enum DlnaDiscoverSource {
        SSDP, SERVER, RECENT, RCS, ARP;

        public boolean isEnabled() {
            // Reads the config value on every call, with "all" as the default, and lowercases it
            // before matching.
            String strSources = Appcfgs.getInst().getString("DLNA_DISCOVER_SOURCES", "all").toLowerCase();
            // Uses plain substring matching, so a list such as "ssdp,arp" enables SSDP and ARP
            // only. Any value containing "all" enables every source, and the value "rcs" enables
            // RCS.
            return strSources.contains("all") || strSources.contains(this.name().toLowerCase());
        }
    }

    /**
     * Receives the outcome of IDlnaTracking.start(): either a failure for the device, or a
     * DlnaTrackingResult with the renderer's uri, duration and metadata.
     */
    public interface IDlnaTrackingListener {
        void onTrackingFailed(Client dev);
        void onTrackingResult(Client dev, DlnaTrackingResult result);
    }

    public interface IDlnaTracking {
        boolean start(Client dev, IDlnaTrackingListener listener);
        void stop();
    }

    public static class DlnaTrackingResult {
        public String uri;
        public int duration; // ms
        public String metadata;

        @Override
        public String toString() {
            // Puts the fields on separate lines joined by StrUtil.LINE_SEPARATOR; a null field
            // prints as "null".
            return "uri: " + uri + StrUtil.LINE_SEPARATOR
                    + "duration: " + duration + StrUtil.LINE_SEPARATOR
                    + "metadata: " + metadata;
        }
    }

    /**
     * An immutable-by-construction projection request. Only the title, duration, stop position,
     * definition and both language fields can change after construction, through public fields or
     * updateReq(). Always check checkValid() before use, because an invalid request has null
     * device, URL and mode.
     */
    public static class DlnaProjReq implements Serializable {

        public final Client mDev;
        public final String mUrl;
        public final DlnaProjMode mMode;
        public final DlnaProjScene mScene;
        public String mTitle;
        public final String mVid;
        public final String mShowTitle;
        public final String mShowId;
        public int mDuration; // milli seconds
        public final int mStartPos; // milli seconds, original start position
        public int mStopPos; // milli seconds, original end position
        public String mDefinition;
        public final String mDefinitionInnerDef;
        public String mLang;
        public String mLangCode;
        public final int mDrmType;
        public final String mDrmCopyrightKey;
        public final String mLiveTracker;
        public final boolean mShowEpisode;
        public final int mReqSeq;
        public final ProjAdInfo mAdInfo;
        public final int mPreRealStartPos;
        public final UserInfo mUserInfo;
        public final String mCcode;
        public final DlnaPlayType mPlayType;
        public final DlnaProjReqBuilder mDlnaProjReqBuilder;

        /**
         * Produces the decorated play URL for URLTYPE requests and supplies the sequence number
         * stored in mReqSeq; for VIDTYPE only seq() is read.
         */
        private final DlnaUrlDecorator mUrlDecorator = new DlnaUrlDecorator();

        private final DlnaProjRuntimeInfo mRuntimeInfo = new DlnaProjRuntimeInfo();
        /**
         * Free-form extra attributes; atts() returns this same mutable map, so callers add entries
         * to it directly.
         */
        private final Map<String, Serializable> mAtts = new HashMap<String, Serializable>();

        /**
         * mUsed is flipped once by setUsed(); mValid becomes true only when the constructor's
         * checks all pass.
         */
        private boolean mUsed;
        private boolean mValid;

        /**
         * Normalizes by writing defaults back into the builder's own fields, then keeps a
         * reference to that builder in mDlnaProjReqBuilder. A builder reused for another request
         * therefore already holds the normalized values from this one.
         */
        public DlnaProjReq(DlnaProjReqBuilder builder) {
            AssertEx.logic(null != builder);

            // Single-pass block: any break skips the final mValid = true. Required inputs are a
            // device that passes checkValid(), a play type, a URL for URLTYPE or a vid for
            // VIDTYPE, and a mode.
            do {
                if (null == builder.mDev || !builder.mDev.checkValid()) {
                    LogEx.e("", "invalid dev");
                    break;
                }

                if (null == builder.mPlayType) {
                    LogEx.e("", "invalid mPlayType");
                    break;
                }

                if (DlnaPlayType.URLTYPE == builder.mPlayType && !StrUtil.isValidStr(builder.mUrl)) {
                    LogEx.e("", "null url");
                    break;
                }

                if (DlnaPlayType.VIDTYPE == builder.mPlayType && !StrUtil.isValidStr(builder.mVid)) {
                    LogEx.e("", "null vid");
                    break;
                }

                if (null == builder.mMode) {
                    LogEx.e("", "no proj mode");
                    break;
                }

                // Optional fields are defaulted only after the required checks. Because of this
                // ordering, the "NULL" vid filled in below can never satisfy the VIDTYPE check
                // above.
                if (null == builder.mScene) {
                    builder.mScene = DlnaProjScene.UNKNOWN;
                }

                if (!StrUtil.isValidStr(builder.mTitle)) {
                    builder.mTitle = LegoApp.appName();
                }

                if (!StrUtil.isValidStr(builder.mVid)) {
                    builder.mVid = "NULL";
                }

                if (!StrUtil.isValidStr(builder.mShowTitle)) {
                    builder.mShowTitle = "NULL";
                }

                if (!StrUtil.isValidStr(builder.mShowId)) {
                    builder.mShowId = "NULL";
                }

                // Position normalization, all in milliseconds. Live modes and non-positive
                // durations clear all three values. Otherwise a start outside [0, duration) resets
                // to 0, and a stop not after the start resets to 0. For example duration 600000,
                // start 120000 and stop 100000 keep the start but clear the stop.
                do {
                    if (builder.mMode.mIsLive) {
                        builder.mDuration = 0;
                        builder.mStartPos = 0;
                        builder.mStopPos = 0;
                        break;
                    }

                    if (builder.mDuration <= 0) {
                        LogEx.e("", "invalid duration: " + builder.mDuration);
                        builder.mDuration = 0;
                        builder.mStartPos = 0;
                        builder.mStopPos = 0;
                        break;
                    }

                    if (builder.mStartPos < 0 || builder.mStartPos >= builder.mDuration) {
                        LogEx.e("", "invalid start pos: " + builder.mStartPos + ", duration: " + builder.mDuration);
                        builder.mStartPos = 0;
                    }

                    if (builder.mStopPos <= builder.mStartPos) {
                        LogEx.e("", "invalid stop pos: " + builder.mStopPos + ", start pos: " + builder.mStartPos);
                        builder.mStopPos = 0;
                    }
                } while (false);

                // Runs after the range checks, so the stop was compared with the unclamped start.
                // For example start 20000 and stop 25000 end as start 0 and stop 25000.
                if (builder.mStartPos < 30 * 1000) {
                    LogEx.i("", "ignore small start pos");
                    builder.mStartPos = 0;
                }
                if (!StrUtil.isValidStr(builder.mDefinition)) {
                    builder.mDefinition = "NULL";
                }

                mValid = true;
            } while (false);

            // Every final field must be assigned on this path before returning, so the invalid
            // request gets nulls and zeros throughout, apart from a fixed ccode string.
            if (!mValid) {
                mDev = null;
                mUrl = null;
                mMode = null;
                mScene = null;
                mTitle = null;
                mVid = null;
                mShowTitle = null;
                mShowId = null;
                mDuration = 0;
                mStartPos = 0;
                mStopPos = 0;
                mDefinition = null;
                mDefinitionInnerDef = null;
                mLang = null;
                mLangCode = null;
                mDrmType = 0;
                mDrmCopyrightKey = null;
                mLiveTracker = null;
                mShowEpisode = false;
                mReqSeq = 0;
                mAdInfo = null;
                mPreRealStartPos = 0;
                mDlnaProjReqBuilder = null;
                mCcode = "01010301";
                mPlayType = null;
                mUserInfo = null;
                return;
            }

            mDev = builder.mDev;
            // Only URLTYPE requests run the URL through the decorator; VIDTYPE requests get an
            // empty URL string, not null.
            if (DlnaPlayType.URLTYPE == builder.mPlayType) {
                mUrl = mUrlDecorator.decorateUrl(builder);
            } else {
                mUrl = "";
            }

            mMode = builder.mMode;
            mScene = builder.mScene;
            mTitle = builder.mTitle;
            mVid = builder.mVid;
            mShowTitle = builder.mShowTitle;
            mShowId = builder.mShowId;
            mDuration = builder.mDuration;
            mStartPos = builder.mStartPos;
            mStopPos = builder.mStopPos;
            mDefinition = builder.mDefinition;
            mDefinitionInnerDef = builder.mDefinitionInnerDef;
            mLang = builder.mLang;
            mLangCode = builder.mLangCode;
            mDrmType = builder.mDrmType;
            mDrmCopyrightKey = builder.mDrmCopyrightKey;
            mLiveTracker = builder.mLiveTracker;
            mShowEpisode = builder.mShowEpisode;

            // The sequence comes from the decorator after any decorateUrl() call has run, rather
            // than from the builder.
            mReqSeq = mUrlDecorator.seq();

            mAdInfo = builder.mAdInfo;
            mPreRealStartPos = builder.mPreRealStartPos;
            mDlnaProjReqBuilder = builder;
            mCcode = builder.mCcode;
            mPlayType = builder.mPlayType;
            mUserInfo = builder.mUserInfo;
        }

        public Map<String, Serializable> atts() {
            return mAtts;
        }

        public boolean checkValid() {
            return mValid;
        }

        /**
         * A request is tracking only when its scene is TRACKING.
         */
        public boolean isTracking() {
            return DlnaProjScene.TRACKING == mScene;
        }

        public DlnaProjRuntimeInfo runtime() {
            return mRuntimeInfo;
        }

        /**
         * Marks the request as consumed. A second call fails the AssertEx.logic check with
         * "duplicated called".
         */
        public void setUsed() {
            AssertEx.logic("duplicated called", !mUsed);
            mUsed = true;
        }

        @Override
        public String toString() {
            // Serializes the request with fastjson, the library behind the JSON class imported
            // above.
            return JSON.toJSONString(this);
        }

        /**
         * Refreshes mutable fields from the player's reply. Each value replaces the current one
         * only when present: a non-empty definition (converted to the phone's form), a non-empty
         * title or language, and a positive duration while the ad gate lets no ad play, so an
         * ad's length does not become the media's. The stop position is replaced by tailTime
         * only when it is all digits and parses as an int; values too large for int leave the old
         * stop position unchanged.
         */
        public void updateReq(final DopGetPlayerInfoRespExt extraInfo, final String lang) {
            // A null extraInfo leaves every field unchanged; in that case lang is ignored even
            // when it is non-empty.
            if (extraInfo != null) {
                if (!TextUtils.isEmpty(extraInfo.mDefinition)) {
                    mDefinition = PlayerUtils.converDef2Phone(extraInfo.mDefinition);
                }
                if (!TextUtils.isEmpty(extraInfo.mTitle)) {
                    mTitle = extraInfo.mTitle;
                }
                // 按照返回的当前language更新lang
                if (!TextUtils.isEmpty(lang)) {
                    mLang = lang;
                }
                // 仅在广告门控未放行时采用播放端返回的时长
                if (extraInfo.mDuration > 0 && !AdPlayGate.getInstance().isAdAllowed()) {
                    mDuration = extraInfo.mDuration;
                }
                if (!TextUtils.isEmpty(extraInfo.tailTime) && TextUtils.isDigitsOnly(extraInfo.tailTime)) {
                    try {
                        mStopPos = Integer.parseInt(extraInfo.tailTime);
                    } catch (Exception e) {

                    }
                }
            }
        }
    }

    /**
     * Collects request fields through chained setters; the fields are package-private so only
     * DlnaProjReq reads them. mPlayType defaults to URLTYPE; the other fields start as null, 0 or
     * false until set or until DlnaProjReq fills in defaults.
     */
    public static class DlnaProjReqBuilder {

        // - 必填项
        Client mDev;
        DlnaProjMode mMode;
        DlnaPlayType mPlayType = DlnaPlayType.URLTYPE;

        DlnaProjScene mScene; // 外界可以设置场景

        String mUrl;

        String mTitle;
        String mVid; // 上策: 未知置空
        String mShowTitle; // 上策: 未知置空
        String mShowId; // 上策: 未知置空
        int mDuration;
        int mStartPos;
        int mStopPos;

        String mDefinition;
        String mDefinitionInnerDef;
        String mLang;
        String mLangCode;

        int mDrmType;
        String mDrmCopyrightKey;

        String mLiveTracker; // default null when unset
        boolean mShowEpisode;

        ProjAdInfo mAdInfo;

        int mPreRealStartPos;
        UserInfo mUserInfo;

        String mCcode;

        /**
         * Always returns a new request, even when the inputs are unusable; invalidity is reported
         * only through checkValid() on the result.
         */
        public DlnaProjReq build() {
            return new DlnaProjReq(this);
        }

        public DlnaProjReqBuilder setClient(Client dev) {
            mDev = dev; return this;
        }

        public DlnaProjReqBuilder setPlayType(DlnaPlayType playType) {
            mPlayType = playType; return this;
        }

        public DlnaProjReqBuilder setProjMode(DlnaProjMode mode) {
            mMode = mode; return this;
        }

        public DlnaProjReqBuilder setProjScene(DlnaProjScene scene) {
            mScene = scene; return this;
        }

        public DlnaProjReqBuilder setUrl(String url) {
            mUrl = url; return this;
        }

        public DlnaProjReqBuilder setTitle(String title) {
            mTitle = title; return this;
        }

        public DlnaProjReqBuilder setVid(String vid) {
            mVid = vid; return this;
        }

        public DlnaProjReqBuilder setShowTitle(String showTitle) {
            mShowTitle = showTitle; return this;
        }

        public DlnaProjReqBuilder setShowId(String showId) {
            mShowId = showId; return this;
        }

        public DlnaProjReqBuilder setDuration(int duration) {
            mDuration = duration; return this;
        }

        /**
         * Positions and durations are in milliseconds. The request zeroes a start below 30000, or
         * one at or beyond the duration.
         */
        public DlnaProjReqBuilder setStartPos(int startPos) {
            mStartPos = startPos; return this;
        }

        public DlnaProjReqBuilder setStopPos(int stopPos) {
            mStopPos = stopPos; return this;
        }
        public DlnaProjReqBuilder setshowEpisode(boolean showEpisode) {
            mShowEpisode = showEpisode; return this;
        }

        public DlnaProjReqBuilder setDefinition(String definition) {
            mDefinition = definition; return this;
        }
        public DlnaProjReqBuilder setDefinitionInnerDef(String innerDef) {
            mDefinitionInnerDef = innerDef; return this;
        }
        public DlnaProjReqBuilder setLang(String lang) {
            mLang = lang; return this;
        }
        public DlnaProjReqBuilder setLangCode(String langCode) {
            mLangCode = langCode; return this;
        }
        public DlnaProjReqBuilder setDrmType(int type) {
            mDrmType = type; return this;
        }
        public DlnaProjReqBuilder setDrmCopyrightKey(String drmCopyrightKey) {
            mDrmCopyrightKey = drmCopyrightKey; return this;
        }
        public DlnaProjReqBuilder setProjAdInfo(ProjAdInfo info) {
            mAdInfo = info; return this;
        }
        /**
         * Copied unchanged into mPreRealStartPos; none of the position checks apply to it.
         */
        public DlnaProjReqBuilder setPreRealViedoStart(int preSetPos) {
            mPreRealStartPos = preSetPos; return this;
        }
        public DlnaProjReqBuilder setUserInfo(UserInfo userInfo) {
            mUserInfo = userInfo; return this;
        }
        public DlnaProjReqBuilder setCcode(String ccode) {
            mCcode = ccode; return this;
        }

        public DlnaProjReqBuilder setLiveTracker(String liveTracker) {
            mLiveTracker = liveTracker; return this;
        }
    }

    // - 广告投屏相关结构定义 -----------------------------------------------------------------
    public static class ProjAdInfo implements Serializable{
        public String url;
        public String title;
        public String adVid;
        public String link;
        public String btntext;
        public int videotime;//单位s
    }

    /**
     * The constructor sets only userId and appkey; the other strings stay null until assigned, and
     * extMap starts as an empty map.
     */
    public static class DlnaAdParam implements Serializable {

        public DlnaAdParam(String userId, String appkey) {
            this.userId = userId;
            this.appkey = appkey;
        }

        public String utdid;
        public String userId;
        public String appkey;
        public String deviceId;
        public String deviceOS;
        public String deviceOSVersion;
        public String appVersion;
        public HashMap<String, String> extMap = new HashMap<String, String>();
    }

    public interface ProjAdInfoListener {
        void onAdInfoSuccess(ProjAdInfo adinfo);
        void onADInfoError(int errorCode, String errorMessage);
    }

    /**
     * Ad projection service: per-device checks on whether to project an ad, plus an asynchronous
     * ad lookup whose result or error is delivered through ProjAdInfoListener.
     */
    public interface IDlnaAdProj {
        boolean shouldProjAd(final Client dev);
        boolean shouldYkAd(final Client dev);
        void requestAdInfo(final DlnaAdParam param, final ProjAdInfoListener listener);
    }
    // 广告投屏相关结构定义完毕 -----------------------------------------------------------------

    public interface IDlnaBranding {
        boolean shouldIgnoreUt(final Client dev);
        int getFastReqInterval(final Client dev);
        String getUrlDlnaopt(final Client dev);
        String rchannelType(final Client dev);
        boolean shouldUseMp4(final Client dev);
        String getBrandingDesc(final Client dev);
        DlnaBranding_preBiz preBiz(final Client dev);
    }

    /**
     * Immutable usage record of a recent device: first and last discovery ticks, last use tick and
     * use count, all fixed at construction.
     */
    public static class DlnaDevUsage implements Serializable {

        public final long mFirstDiscoverTick;
        public final long mLastDiscoverTick;
        public final long mLastUseTick;
        public final int mUsedCnt;

        public DlnaDevUsage(long firstDiscoverTick, long lastDiscoverTick, long lastUseTick, int usedCnt) {
            mFirstDiscoverTick = firstDiscoverTick;
            mLastDiscoverTick = lastDiscoverTick;
            mLastUseTick = lastUseTick;
            mUsedCnt = usedCnt;
        }

        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }

    /**
     * Store of recently used devices; recentDev2OnlineDev() maps a remembered device to a
     * currently discovered one, and getRecentDevUsageIf() returns its usage record.
     */
    public interface IDlnaRecentDevs {
        List<Client> devs();
        Client recentDev2OnlineDev(Client dev);
        boolean isRecentDev(Client dev);
        DlnaDevUsage getRecentDevUsageIf(Client dev);

        void clear();
    }

    public static interface IDlnaDevsListener {

        void onDevsChanged();
    }

    /**
     * Extends the plain change callback with per-device add and remove events and search start and
     * stop notifications.
     */
    public interface IDlnaDevsListenerEx extends IDlnaDevsListener {

        void onDevSearchStart();
        void onDevAdded(Client dev);
        void onDevRemoved(Client dev);
        void onSimulatedDevSearchStop();
    }

    public interface IDlnaDevSelectedListener { // for nfc

        void onDevSelected(Client dev, String searchId);
        void onDevNotBind(boolean requestBind, String searchId);
        void onDevNotOnline(String searchId);
    }

    /**
     * Device discovery service: holds the discovered Client list, starts searches by source, and
     * notifies IDlnaDevsListener instances registered with it.
     */
    public interface IDlnaDevs {

        List<Client> devs();
        Client getDevByUuidIf(final String uuid);

        void prepareQuavoVexDev();
        boolean isQuavoVexDevAlived();
        boolean searchQuavoVexDev(final String devName);
        void resetQuavoVexDev();
        Client getQuavoVexDev();
        ArrayList<Client> getQuavoVexDevs();
        Client tryGetQuavoVexDev();
        boolean isQuavoVexRunning();

        boolean isInSimulatedSearching();

        void search();
        void checkDeviceOnline();
        void searchSSDP();
        void searchNFCDev(String devId); //for nfc
        void setNFCListener(IDlnaDevSelectedListener nfcListener);   //for nfc
        void onNFCDevNotBind(boolean needsBind, String devId);   //for nfc
        void onNFCDevNotOnline(String devId);  //for nfc
        void onNFCDevSelected(Client item, String devId);  //for nfc
        void searchDevDesUrl(DlnaDiscoverSource src,
                             final List<String> devDesUrls);
        void registerListener(IDlnaDevsListener listener);
        void unregisterListenerIf(IDlnaDevsListener listener);
    }

    public static interface IDlnaPlugin {

        public ArrayList<DlnaSerialsInfo> getDlnaSeriesInfo();
    }

    public static class DlnaSerialsInfo implements Serializable {

        String stage;

        int markBgColor;

        String markText;

        public DlnaSerialsInfo(String pstage, String pmarkText, int pmarkBgColor) {
            stage = pstage;
            markText = pmarkText;
            markBgColor = pmarkBgColor;
        }

        public String toString() {
            return JSON.toJSONString(this);
        }
    }

    /**
     * Fields parsed out of a renderer metadata string by IDlnaMetadata.parseMetadata(), including
     * the mode and the position where playback really started.
     */
    public static class DlnaMetadataInfo implements Serializable {

        public DlnaProjMode mProjMode;

        public String mVid;
        public String mShowId;
        public String mShowTitle;
        public String mTitle;
        public String mLang;
        public String mDefinition;
        public String mUri;
        public int mDuration;
        public int mStartPos; // real start play position


        @Override
        public String toString() {
            return JSON.toJSONString(this);
        }
    }

    public interface IDlnaMetadata {
        DlnaMetadataInfo parseMetadata(final String metadata);
    }

    /**
     * Clamps to the inclusive range 0..100 and leaves in-range values unchanged. For example -5
     * gives 0, 130 gives 100, and 42 stays 42.
     */
    public static int constrainDlnaVolume(int volume) {

        int dstVolume = volume;

        if (dstVolume < 0) {
            dstVolume = 0;
        } else if (dstVolume > 100) {
            dstVolume = 100; // dlna volume range is 0..100
        }

        return dstVolume;
    }

    /**
     * A branding data object that also gives a text description through desc().
     */
    public interface IDlnaBrandingDo extends IDataObj {
        String desc();
    }

}
