/*
 * Holds the app description given to init and exposes its fields through static getters, with
 * defaults when the channel, pid or ttid values are blank. init checks the info, stores it and
 * creates the bundle registry. freeIf frees the registry and clears the info, after which getters
 * that read the info can no longer work. Bundle loading is passed on to the registry, so init must
 * run before loadBundles or getBundle.
 */
package com.yunos.lego;

import android.app.Application;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogExDef;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;

import java.io.Serializable;
import java.util.Locale;

public class LegoApp {

    public static int appIcon() {
        return mLegoAppInfo.mAppIcon;
    }
    public static String appName() {
        return mLegoAppInfo.mAppName;
    }
    public static String appShortName() {
        return mLegoAppInfo.mAppShortName;
    }
    public static String channelId() {
        // A blank channel id falls back to the literal unknown, and ttid also uses that fallback.
        return StrUtil.isValidStr(mLegoAppInfo.mChannelId) ? mLegoAppInfo.mChannelId : "unknown";
    }
    public static Application ctx() {
        return mLegoAppInfo.mAppCtx;
    }
    public static LegoPublic.LegoAppEnv env() {
        return mLegoAppInfo.mEnv;
    }

    /**
     * Asserts that the key is not blank and was registered in mExtProps, so an unknown key fails
     * the assert instead of quietly reading null.
     */
    public static Serializable ext(String key) {
        AssertEx.logic(StrUtil.isValidStr(key));
        AssertEx.logic("unrecognized ext prop: " + key,
                mLegoAppInfo.mExtProps.containsKey(key));
        return mLegoAppInfo.mExtProps.get(key);
    }

    public static void freeIf() {
        if (LogEx.need(LogExDef.LogLvl.INFO)) {
            LogEx.i("", "hit");
        }
        LegoBundles.freeInstIf();
        mLegoAppInfo = null;
    }

    public static Handler handler() {
        return mHandler;
    }

    /**
     * A second init without a freeIf in between trips the single-instance assert inside
     * createInst.
     */
    public static void init(final LegoAppInfo appInfo) {
        AssertEx.logic(appInfo != null && appInfo.checkValid());
        if (LogEx.need(LogExDef.LogLvl.INFO)) {
            LogEx.i("", "hit, app info: " + appInfo.toString());
        }
        mLegoAppInfo = appInfo;
        LegoBundles.createInst();
    }

    public static boolean isInited() {
        return mLegoAppInfo != null;
    }

    public static void loadBundles(String assetName) {
        LegoBundles.getInst().loadBundles(assetName);
    }

    public static LegoPublic.LegoModStat mstat(String moduleName) {
        AssertEx.logic(StrUtil.isValidStr(moduleName));
        AssertEx.logic("unrecognized module: " + moduleName,
                mLegoAppInfo.mModStats.containsKey(moduleName));
        return mLegoAppInfo.mModStats.get(moduleName);
    }

    public static String pid() {
        return StrUtil.isValidStr(mLegoAppInfo.mPid) ? mLegoAppInfo.mPid : "unknown";
    }

    @Deprecated
    public static void preloadBundles(String assetName) {
        LegoBundles.getInst().loadBundles(assetName);
    }

    public static Resources res() {
        return mLegoAppInfo.mAppCtx.getResources();
    }

    public static String ttid() {
        return StrUtil.isValidStr(mLegoAppInfo.mTtid) ? mLegoAppInfo.mTtid
                : String.format(Locale.getDefault(), "%1$s@%2$s_android_%3$s",
                    channelId(), appShortName(), verName());
    }

    public static int verCode() {
        return mLegoAppInfo.mVerCode;
    }

    public static String verName() {
        return mLegoAppInfo.mVerName;
    }

    ////// data member group //////
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    private static LegoAppInfo mLegoAppInfo;
}
