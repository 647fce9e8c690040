/*
 * Holds one process-wide set of string key/value settings for the running app, loaded once when
 * createInst builds the instance. The raw text comes from an asset or, failing that, a file; it is
 * parsed as JSON mapping package names to key/value maps, and only the entry for this app's
 * package name is kept. Later lookups return typed values with caller defaults, and addCfg can add
 * or override keys at runtime.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.appcfgs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.PropUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;

import java.util.Map;
import java.util.Properties;

public class Appcfgs {
    private static Appcfgs mInst;
    private Properties mCfgs;

    private Appcfgs(AppcfgsBuilder builder) {
        this.mCfgs = new Properties();
        AssertEx.logic(builder != null);
        String content = readRawCfg(builder);
        if (StrUtil.isValidStr(content)) {
            Map<String, Map<String, String>> allCfgs = null;
            try {
                // A malformed document is logged and leaves the settings empty; for example
                // {"<package>": {"DEV_MODE": "true"}} yields one key only when <package> equals
                // this app's package name.
                allCfgs = JSON.parseObject(content, new TypeReference<Map<String, Map<String, String>>>() {
                });
            } catch (JSONException ex) {
                LogEx.e(tag(), "parse failed: " + ex.toString());
            }
            if (allCfgs != null) {
                Map<String, String> perAppCfg = allCfgs.get(SharelibCtx.ctx().getPackageName());
                if (perAppCfg == null) {
                    LogEx.w(tag(), "didn't contain cfg for: " + SharelibCtx.ctx().getPackageName());
                } else {
                    this.mCfgs.putAll(perAppCfg);
                }
            }
        }
        if (!this.mCfgs.isEmpty()) {
            LogEx.i(tag(), "cfg: " + JSON.toJSONString(this.mCfgs, new SerializerFeature[]{SerializerFeature.PrettyFormat}));
        }
    }

    public static void createInst(AppcfgsBuilder builder) {
        AssertEx.logic(mInst == null);
        mInst = new Appcfgs(builder);
    }

    public static Appcfgs getInst() {
        AssertEx.logic(mInst != null);
        return mInst;
    }

    public static boolean haveInst() {
        return mInst != null;
    }

    public static void freeInstIf() {
        if (mInst != null) {
            Appcfgs inst = mInst;
            // The static reference is cleared before closeObj runs, so haveInst already reports
            // false during teardown.
            mInst = null;
            inst.closeObj();
        }
    }

    private void closeObj() {
    }

    public void addCfg(String key, String value) {
        PropUtil.safePutProp(this.mCfgs, key, value);
    }

    public void forceDevMode() {
        addCfg("DEV_MODE", "true");
    }

    public int getInt(String key, int defaultValue) {
        int result = defaultValue;
        AssertEx.logic(StrUtil.isValidStr(key));
        if (this.mCfgs.containsKey(key)) {
            try {
                // A present but non-numeric value such as "abc" is logged and the default is
                // returned.
                result = Integer.parseInt(this.mCfgs.getProperty(key));
            } catch (NumberFormatException e) {
                LogEx.e(tag(), "NumberFormatException: " + e.toString());
            }
        }
        return result;
    }

    public String getString(String key, String defaultValue) {
        AssertEx.logic(StrUtil.isValidStr(key));
        AssertEx.logic(defaultValue != null);
        return this.mCfgs.getProperty(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        if (this.mCfgs.containsKey(key)) {
            // A present key bypasses the default: any value other than "true" (case ignored) gives
            // false, even when defaultValue is true.
            return Boolean.parseBoolean(this.mCfgs.getProperty(key));
        }
        return defaultValue;
    }

    public boolean isDevMode() {
        return getBoolean("DEV_MODE", false);
    }

    private String tag() {
        return LogEx.tag(this);
    }

    /**
     * Returns the asset text when it is non-empty; otherwise it returns whatever the file read
     * gives, and null when neither source is named, so the constructor's isValidStr check is what
     * drops empty results.
     */
    private String readRawCfg(AppcfgsBuilder builder) {
        String ret = null;
        AssertEx.logic(builder != null);
        if (StrUtil.isValidStr(builder.mAssetName)) {
            ret = StrUtil.readStringFromAssets(SharelibCtx.ctx(), builder.mAssetName);
            if (StrUtil.isValidStr(ret)) {
                return ret;
            }
        }
        if (StrUtil.isValidStr(builder.mFilePath)) {
            ret = StrUtil.readStringFromFile(SharelibCtx.ctx(), builder.mFilePath);
            StrUtil.isValidStr(ret);
        }
        return ret;
    }
}
