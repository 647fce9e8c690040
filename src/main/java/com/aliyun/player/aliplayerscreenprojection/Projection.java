/*
 * Singleton that runs a DLNA projection session: it starts it, controls play, pause, seek, stop
 * and volume, and relays SDK progress and state changes to a package listener. Starting needs
 * static state set up first. setExtraInfo parses JSON into a bean stored under a userData key, and
 * setClient stores the target device. Only then does start(userData) check the key, url, scheme,
 * licence flag and client, and send a request built from them. Most session commands check the
 * SDK's projection state first and report failure through the error listener rather than throwing.
 * getVolume returns a value cached from the SDK's VOLUME callbacks, not a fresh read.
 */
package com.aliyun.player.aliplayerscreenprojection;

import android.content.Context;
import android.text.TextUtils;

import com.aliyun.player.aliplayerscreenprojection.bean.AliPlayerScreenProjectErrorEnum;
import com.aliyun.player.aliplayerscreenprojection.bean.AliPlayerUserDataBean;
import com.aliyun.player.aliplayerscreenprojection.listener.AliPlayerScreenProjectErrorListener;
import com.aliyun.player.aliplayerscreenprojection.listener.AliPlayerScreenProjectProListener;
import com.youku.multiscreen.Client;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaPlayerAttr;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaPlayerStat;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjExitReason;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjMode;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjReq;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjReqBuilder;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjStat;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjSuccMode;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.DlnaProjSuccReason;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic.IDlnaProjListener;
import com.yunos.youku.multiscreen.InitConfig;
import com.yunos.youku.multiscreen.YkMultiscreenEntry;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 投屏相关
 */
@SuppressWarnings("unused")
public class Projection {
    /**
     * Static and shared by the singleton; set through setClient, which Device reaches by
     * reflection.
     */
    private static Client mClient;
    /**
     * Keyed by the userData string later passed to start; the same key overwrites the earlier
     * entry.
     */
    private final static Map<String, AliPlayerUserDataBean> userDataMap = new HashMap<>();
    /**
     * Written only by the VOLUME callback, so it stays 0 until the remote device reports a volume.
     */
    private int mCurrentPlayerVolume;
    /**
     * Sent with every start request; 0 if setDuration was never called.
     */
    private int mDuration;
    private AliPlayerScreenProjectProListener mListener;
    private AliPlayerScreenProjectErrorListener mErrorListener;

    /**
     * 当前视频标题
     */
    private String mTitle;

    /**
     * DLNA 投屏开始和结束的 Listener
     */
    private final IDlnaProjListener proListener = new IDlnaProjListener() {

        @Override
        public void onProjExit(DlnaProjExitReason dpExitReason) {
            AliPlayerScreenProjectionHelper.i("onProjExit : " + dpExitReason.name());
        }


        @Override
        public void onProjReqResult(int resultCode) {
            AliPlayerScreenProjectionHelper.i("onProjReqResult = " + resultCode);
            // Any non-zero result code becomes the same start error; the code itself is only
            // logged.
            if (resultCode != 0 && mErrorListener != null) {
                mErrorListener.onError(AliPlayerScreenProjectErrorEnum.AliPlayerScreenProjectErrorCodeProStart);
            }
        }

        @Override
        public void onProjReqStart() {
            AliPlayerScreenProjectionHelper.i("onProjReqStart");
        }

        @Override
        public void onProjSucc(DlnaProjSuccReason dpSuccReason, DlnaProjSuccMode projSuccMode) {
            AliPlayerScreenProjectionHelper.i("onProjSuccess : " + dpSuccReason.name() + " -- " + projSuccMode.name());
        }

        @Override
        public void onUpdatePlayerAttr(DlnaPlayerAttr ppAttr) {
            // Each attribute's value is read back from the SDK when the callback fires, because
            // the callback only names which attribute changed.
            if (ppAttr == DlnaPlayerAttr.PROGRESS) {
                // 获取当前的播放进度
                int progress = DlnaApiBu.api().proj().getPlayerProgress();
                if (mListener != null) {
                    mListener.onProgressUpdate(progress);
                }
                AliPlayerScreenProjectionHelper.i("onUpdatePlayerAttr progress : " + progress);
            } else if (ppAttr == DlnaPlayerAttr.STAT) {
                // 获取当前的播放状态
                DlnaPlayerStat playerStat = DlnaApiBu.api().proj().getPlayerStat();
                if (mListener != null) {
                    mListener.onStateChanged(AliPlayerScreenUtils.dlnaStateTransform(playerStat));
                }
                AliPlayerScreenProjectionHelper.i("onUpdatePlayerAttr playerState : " + playerStat.name());
            } else if (ppAttr == DlnaPlayerAttr.VOLUME){
                // 获取远端当前音量
                mCurrentPlayerVolume = DlnaApiBu.api().proj().getPlayerVolume();
                AliPlayerScreenProjectionHelper.i("onUpdatePlayerAttr playerVolume : " + mCurrentPlayerVolume);
            }
        }
    };

    /**
     * Private, so the single instance comes only from MInnerHolder through init.
     */
    private Projection() {
    }

    /**
     * 断开连接
     */
    private void detach() {
        // Asks the SDK to detach from the current projection.
        DlnaApiBu.api().proj().detach();
    }

    private int getRemoteVolume() {
        // Reads the volume straight from the SDK rather than the cached field.
        return DlnaApiBu.api().proj().getPlayerVolume();
    }

    /**
     * Uses the same isInited guard as Device.init, so the SDK is started once whichever class is
     * initialized first.
     */
    public static Projection init(Context context) {
        if (!YkMultiscreenEntry.isInited()) {
            AliPlayerScreenProjectionHelper.i("AliPlayerProjectionDelegate init");
            InitConfig initConfig = new InitConfig();
            initConfig.setThird(true);
            YkMultiscreenEntry.setInitConfig(initConfig);
            YkMultiscreenEntry.init(context.getApplicationContext());
        }
        return MInnerHolder.mInstance;
    }

    /**
     * 单例持有者
     */
    public static class MInnerHolder {
        /**
         * Created on first access to MInnerHolder; JVM class initialization makes that happen
         * once.
         */
        static final Projection mInstance = new Projection();

        private MInnerHolder() {
        }
    }

    /**
     * Returns 0 on every failure, so 0 cannot tell an error apart from a real zero volume; checks
     * run in order: session PLAYING, volume attribute available, player state ready.
     */
    public int getVolume() {
        if (DlnaApiBu.api().proj().stat() != DlnaProjStat.PLAYING) {
            AliPlayerScreenProjectionHelper.e("getVolume error because state is not PLAYING");
            if (mErrorListener != null) {
                mErrorListener.onError(AliPlayerScreenProjectErrorEnum.AliPlayerScreenProjectErrorCodeProGetVolume);
            }
            return 0;
        }

        // This failure is only logged; the error listener is not told.
        if (!DlnaApiBu.api().proj().isPlayerAttrAvail(DlnaPlayerAttr.VOLUME)) {
            AliPlayerScreenProjectionHelper.e("getVolume error because PlayerAttr not contains volume");
            return 0;
        }

        if (!DlnaApiBu.api().proj().isPlayerStatReady()) {
            AliPlayerScreenProjectionHelper.e("getVolume error because player state is not ready");
            if (mErrorListener != null) {
                mErrorListener.onError(AliPlayerScreenProjectErrorEnum.AliPlayerScreenProjectErrorCodeProGetVolume);
            }
            return 0;
        }
        // Even after all checks pass this is still 0 if no VOLUME callback has arrived yet.
        return mCurrentPlayerVolume;
    }

    public void pause() {
        // Only IDLE is rejected; every other state is passed to the SDK.
        if (DlnaApiBu.api().proj().stat() == DlnaProjStat.IDLE) {
            AliPlayerScreenProjectionHelper.i("pause error because state is IDLE");
            if (mErrorListener != null) {
                mErrorListener.onError(AliPlayerScreenProjectErrorEnum.AliPlayerScreenProjectErrorCodeProPause);
            }
            return;
        }
        DlnaApiBu.api().proj().pause();
        AliPlayerScreenProjectionHelper.i("pause");
    }

    public void play() {
        // Same rule as pause: only an IDLE session is refused.
        if (DlnaApiBu.api().proj().stat() == DlnaProjStat.IDLE) {
            AliPlayerScreenProjectionHelper.i("play error because state is IDLE");
            if (mErrorListener != null) {
                mErrorListener.onError(AliPlayerScreenProjectErrorEnum.AliPlayerScreenProjectErrorCodeProPlay);
            }
            return;
        }
        DlnaApiBu.api().proj().play();
        AliPlayerScreenProjectionHelper.i("play");
    }

    /**
     * 注册投屏相关的 Listener
     *
     * @param fsProjectionListener : DLNA 的 listener
     */
    public void registerProListener(AliPlayerScreenProjectProListener fsProjectionListener) {
        // Replaces any previous package listener; removing the inner SDK listener before adding it
        // keeps a single registration.
        mListener = fsProjectionListener;
        DlnaApiBu.api().proj().unregisterListenerIf(proListener);
        DlnaApiBu.api().proj().registerListener(proListener);
    }

    /**
     * 拖动播放进度
     *
     * @param seconds : 指定播放时间
     */
    public void seek(int seconds) {
        // No state check here; the seconds value goes to the SDK as given.
        DlnaApiBu.api().proj().seek(seconds);
        AliPlayerScreenProjectionHelper.i("seek : " + seconds);
    }

    /**
     * 设置视频的时长
     *
     * @param duration : 视频的时长
     */
    public void setDuration(int duration) {
        // Only read by start, so it must be set before start to reach the request.
        mDuration = duration;
    }

    public void setErrorListener(AliPlayerScreenProjectErrorListener fsErrorListener) {
        mErrorListener = fsErrorListener;
    }

    /**
     * 设置远端的视频音量
     *
     * @param volume : 设置的 volume，未控制范围
     */
    public void setVolume(int volume) {
        if (DlnaApiBu.api().proj().stat() != DlnaProjStat.PLAYING) {
            AliPlayerScreenProjectionHelper.e("setVolume error because state is not PLAYING");
            if (mErrorListener != null) {
                mErrorListener.onError(AliPlayerScreenProjectErrorEnum.AliPlayerScreenProjectErrorCodeProSetVolume);
            }
            return;
        }

        // Unlike getVolume, a missing volume attribute only warns and the call continues.
        if (!DlnaApiBu.api().proj().isPlayerAttrAvail(DlnaPlayerAttr.VOLUME)) {
            AliPlayerScreenProjectionHelper.w("setVolume error because PlayerAttr not contains volume");
        }

        if (!DlnaApiBu.api().proj().isPlayerStatReady()) {
            AliPlayerScreenProjectionHelper.e("setVolume error because player state is not ready");
            if (mErrorListener != null) {
                mErrorListener.onError(AliPlayerScreenProjectErrorEnum.AliPlayerScreenProjectErrorCodeProSetVolume);
            }
            return;
        }
        // The SDK clamps the requested value to its accepted DLNA range before sending it; both
        // values are logged.
        int localVolume = DlnaPublic.constrainDlnaVolume(volume);
        DlnaApiBu.api().proj().setVolume(localVolume);
        AliPlayerScreenProjectionHelper.i("setVolume : " + volume + " --- localVolume : " + localVolume + " --- currentVolume : " + mCurrentPlayerVolume);
    }

    public void start(String userData) {
        // Checks run in order: empty key, unknown key, empty url, url scheme, licence flag,
        // client. The first four notify the error listener; the last two only log.
        if (TextUtils.isEmpty(userData)) {
            AliPlayerScreenProjectionHelper.e("start ScreenProjection error : userData is null, Please invoke player.setUserData()");
            // 投屏开始出错
            if (mErrorListener != null) {
                mErrorListener.onError(AliPlayerScreenProjectErrorEnum.AliPlayerScreenProjectErrorCodeProSetPlayerUserData);
            }
            return;
        }

        // A key exists only if setExtraInfo parsed its JSON successfully; a failed parse leads
        // here.
        AliPlayerUserDataBean userDataBean = userDataMap.get(userData);
        if (userDataBean == null) {
            AliPlayerScreenProjectionHelper.e("start ScreenProjection error : userData invalid = " + userData);
            // 投屏开始状态异常
            if (mErrorListener != null) {
                mErrorListener.onError(AliPlayerScreenProjectErrorEnum.AliPlayerScreenProjectErrorCodeProInvalidState);
            }
            return;
        }

        if (TextUtils.isEmpty(userDataBean.getUrl())) {
            AliPlayerScreenProjectionHelper.e("start ScreenProjection error : userData = " + userData + "，url is null");
            // 投屏开始状态异常
            if (mErrorListener != null) {
                mErrorListener.onError(AliPlayerScreenProjectErrorEnum.AliPlayerScreenProjectErrorCodeProInvalidState);
            }
            return;
        }

        String playUrl = userDataBean.getUrl();
        if (!(playUrl.startsWith("http://") || playUrl.startsWith("https://") || playUrl.startsWith("rtmp://")
                || playUrl.startsWith("HTTP://") || playUrl.startsWith("HTTPS://") || playUrl.startsWith("RTMP://"))) {
            AliPlayerScreenProjectionHelper.e("start ScreenProjection error : url not support, url = " + playUrl);
            if (mErrorListener != null) {
                AliPlayerScreenProjectErrorEnum urlNotSupportErrorCode = AliPlayerScreenProjectErrorEnum.AliPlayerScreenProjectErrorCodeProInvalidState;
                urlNotSupportErrorCode.setMsg("projection screen url is not supported, please reference document : https://help.aliyun.com/document_detail/124714.html");
                mErrorListener.onError(urlNotSupportErrorCode);
            }
            return;
        }

        AliPlayerScreenProjectionHelper.i("start ScreenProjection url check support url = " + playUrl);

        // Refused silently apart from the log; the error listener is not called.
        if (!userDataBean.isProjectionLicenseEnable()) {
            AliPlayerScreenProjectionHelper.e("start ScreenProjection error : license invalid = " + userData);
            return;
        }

        // Null when no device was selected, or when the last selection failed.
        if (mClient == null) {
            AliPlayerScreenProjectionHelper.e("start ScreenProjection error : client is null");
            return;
        }

        // The title sent is always a single space, the mode is NORMAL_2, and the duration is
        // whatever setDuration last stored.
        DlnaProjReq projReq = new DlnaProjReqBuilder().setClient(mClient)
                .setUrl(userDataBean.getUrl())
                .setTitle(" ")
                .setProjMode(DlnaProjMode.NORMAL_2)
                .setDuration(mDuration)
                .build();
        // Returns right away; success or failure arrives later through onProjReqResult and
        // onProjSucc.
        DlnaApiBu.api().proj().start(projReq);

        AliPlayerScreenProjectionHelper.i("start ScreenProjection , client = " + mClient + "，userData = " + userData + "，userDataBean = " + userDataBean);
    }

    public void stop() {
        // Only IDLE is refused; stopping from any other state is passed to the SDK.
        if (DlnaApiBu.api().proj().stat() == DlnaProjStat.IDLE) {
            AliPlayerScreenProjectionHelper.i("stop error because state is IDLE");
            if (mErrorListener != null) {
                mErrorListener.onError(AliPlayerScreenProjectErrorEnum.AliPlayerScreenProjectErrorCodeProStop);
            }
            return;
        }
        DlnaApiBu.api().proj().stop();
        AliPlayerScreenProjectionHelper.i("stop");
    }

    /**
     * 取消 listener
     */
    public void unRegisterProListener() {
        // Only the SDK registration is removed; mListener keeps the last package listener.
        DlnaApiBu.api().proj().unregisterListenerIf(proListener);
    }

    /**
     * 设置额外的私有信息，需要在调用 {@link #start(String)}  之前调用
     *
     * @param key   : userData
     * @param extra ：用户信息
     */
    public static void setExtraInfo(String key, String extra) {
        // The JSON must hold a string "url" and a boolean "projectionLicenseEnable"; if either is
        // missing or the text is not JSON, nothing is stored and any earlier entry for the key
        // stays.
        try {
            JSONObject jsonObject = new JSONObject(extra);
            String url = jsonObject.getString("url");
            boolean projectionLicenseEnable = jsonObject.getBoolean("projectionLicenseEnable");
            AliPlayerUserDataBean userDataBean = new AliPlayerUserDataBean();
            userDataBean.setUrl(url);
            userDataBean.setProjectionLicenseEnable(projectionLicenseEnable);
            userDataMap.put(key, userDataBean);
        } catch (JSONException e) {
            AliPlayerScreenProjectionHelper.e("setExtraInfo parse json error " + e);
        }
        // Logged whether or not parsing succeeded.
        AliPlayerScreenProjectionHelper.i("inner setExtraInfo " + key + " --- " + extra);
    }

    /**
     * 设置可交互的客户端，需要在调用 {@link #start(String)} 之前调用
     *
     * @param client : client
     */
    public static void setClient(Client client) {
        // Null is accepted here; start then refuses to run and logs that the client is null.
        mClient = client;
        AliPlayerScreenProjectionHelper.i("inner setClient " + client + " --- " + userDataMap.size());
    }

}
