/*
 * Performs a one-time startup of the shared library context and the Lego app framework. init must
 * run on the main thread, and only its first call has any effect. It installs the context, loads
 * an app config file from external storage and sets up logging. It then fills a LegoAppInfo whose
 * module states depend on whether an InitConfig was set, and loads a bundle list chosen by that
 * config's third-party flag.
 */
package com.yunos.youku.multiscreen;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;
import com.renretra.tv.lib.ali_tvsharelib.all.appcfgs.Appcfgs;
import com.renretra.tv.lib.ali_tvsharelib.all.appcfgs.AppcfgsBuilder;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogExDef;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.PkgUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ProcUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ThreadUtil;
import com.yunos.lego.LegoApp;
import com.yunos.lego.LegoAppInfo;
import com.yunos.lego.LegoPublic;

import java.io.IOException;

public class YkMultiscreenEntry {
	
	/**
	 * Scans the asset root listing for an exact match of the trimmed name. It returns false for a
	 * null context, a null listing or an IOException.
	 */
	private boolean isFileExists(Context context, String fileName) {
		boolean exists = false;
		if (context != null) {
			AssetManager am = context.getAssets();
			try {
				String[] assetNames = am.list("");
				if (assetNames == null)
					return exists;
				for (int i = 0; i < assetNames.length; i++) {
					if (assetNames[i].equals(fileName.trim())) {
						exists = true;
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return exists;
	}
	
	private static boolean s_mInited = false;
	
	private static InitConfig mInitConfig;

	public static void init(Context ctx) {
		AssertEx.logic(ctx != null);

		if (!ThreadUtil.isMainThread()) {
			LogEx.e("", "not main thread");
			return;
		}

		if (s_mInited) {
			return;
		}
		// The flag is set before the SharelibCtx check. So if a context already exists, the rest
		// of init is skipped, and later calls still return early.
		s_mInited = true;

		if (SharelibCtx.haveCtx()) {
			return;
		}

		SharelibCtx.setCtx(ctx);

		Appcfgs.createInst(new AppcfgsBuilder().setFilePath(Environment.getExternalStorageDirectory() + "/tvhelper_cfg.json"));

		String verName = PkgUtil.getPkgInfo(ctx.getPackageName()).versionName;

		LogExDef.LogExCfg logCfg = new LogExDef.LogExCfg();
		if (Appcfgs.getInst().isDevMode()) {
			logCfg.setDebugMode(true);

		} else {
			logCfg.setDebugMode((3 != verName.split("\\.").length));
		}
		logCfg.setAppTag("youku");
		LogEx.init(logCfg);
		LogEx.i("", "hit, process: " + ProcUtil.getMyProcName());

		LegoAppInfo appInfo = new LegoAppInfo();
		appInfo.mAppCtx = (Application) ctx.getApplicationContext();
		appInfo.mAppName = ctx.getPackageManager().getApplicationLabel(ctx.getApplicationInfo()).toString();
		appInfo.mAppShortName = "youku";
		appInfo.mAppIcon = ctx.getApplicationInfo().icon;
		appInfo.mVerCode = PkgUtil.getPkgInfo(ctx.getPackageName()).versionCode;
		appInfo.mVerName = verName;
		appInfo.mEnv = LegoPublic.LegoAppEnv.ONLINE;
		// With a config set, the channel id and ttid come from it, and okhttp3, mtop, secguard and
		// orange are NONE. Without a config they are AVAIL with unknown ids. asynsock is NONE in
		// both cases.
		if(mInitConfig != null) {
			appInfo.mChannelId =  mInitConfig.getChannelId();
			appInfo.mTtid = mInitConfig.getTtid();
			appInfo.mModStats.put("okhttp3", LegoPublic.LegoModStat.NONE);
			appInfo.mModStats.put("mtop", LegoPublic.LegoModStat.NONE);
			appInfo.mModStats.put("secguard", LegoPublic.LegoModStat.NONE);
			appInfo.mModStats.put("asynsock", LegoPublic.LegoModStat.NONE);
			appInfo.mModStats.put("orange", LegoPublic.LegoModStat.NONE);
			
		} else {
			appInfo.mChannelId =  "unknown";
			appInfo.mTtid = "unknown";
			appInfo.mModStats.put("okhttp3", LegoPublic.LegoModStat.AVAIL);
			appInfo.mModStats.put("mtop", LegoPublic.LegoModStat.AVAIL);
			appInfo.mModStats.put("secguard", LegoPublic.LegoModStat.AVAIL);
			appInfo.mModStats.put("orange", LegoPublic.LegoModStat.AVAIL);
			appInfo.mModStats.put("asynsock", LegoPublic.LegoModStat.NONE);
		}
		// tlog follows the same rule: NONE when a config is set, AVAIL otherwise.
		appInfo.mModStats.put("tlog", mInitConfig != null ? LegoPublic.LegoModStat.NONE : LegoPublic.LegoModStat.AVAIL);
		LegoApp.init(appInfo);

		String lego_bundles_json = "lego_bundles_multiscreen.json";
		if(mInitConfig != null && mInitConfig.isThird())
			lego_bundles_json = "lego_bundles_multiscreen_third.json";
		
		LegoApp.loadBundles(lego_bundles_json);
	}

	private String tag() {
		return LogEx.tag(this);
	}

	public static boolean isInited() {
		return s_mInited;
	}
	
	/**
	 * Affects startup only if it is called before the first init, since init reads the config just
	 * once.
	 */
	public static void setInitConfig(InitConfig initConfig) {
		YkMultiscreenEntry.mInitConfig = initConfig;
	}
}
