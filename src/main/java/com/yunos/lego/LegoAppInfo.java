/*
 * Describes the host app for LegoApp.init. checkValid reports the first required field that is
 * missing or out of range and returns false. toString writes every field except the application
 * context to JSON for logging. The ext and module-status maps start empty and are the tables that
 * LegoApp.ext and LegoApp.mstat look up.
 */
package com.yunos.lego;

import android.app.Application;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class LegoAppInfo {

    /**
     * Fields are checked in a fixed order and only the first failure is logged; mTtid, mChannelId,
     * mPid and both maps are optional.
     */
    public boolean checkValid() {
        if (null == mAppCtx) {
            LogEx.e(tag(), "invalid context");
        } else if (!StrUtil.isValidStr(mAppName)) {
            LogEx.e(tag(), "invalid app name");
        } else if (!StrUtil.isValidStr(mAppShortName)) {
            LogEx.e(tag(), "invalid short name");
        } else if (-1 == mAppIcon) {
            LogEx.e(tag(), "invalid app icon");
        } else if (0 > mVerCode) {
            LogEx.e(tag(), "invalid ver code");
        } else if (!StrUtil.isValidStr(mVerName)) {
            LogEx.e(tag(), "invalid ver name");
        } else if (null == mEnv) {
            LogEx.e(tag(), "invalid env");
        } else {
            return true;
        }

        return false;
    }

    @Override public String toString() {
        return JSON.toJSONString(this);
    }

    ////// data member group //////
    @JSONField(serialize = false) public Application mAppCtx;
    public String mTtid, mAppName, mAppShortName, mVerName, mChannelId, mPid;
    /**
     * -1 marks an unset value; checkValid rejects an icon of exactly -1 and any negative version
     * code, while a version code of 0 passes.
     */
    public int mAppIcon = -1, mVerCode = -1;
    public LegoPublic.LegoAppEnv mEnv;
    public Map<String, Serializable> mExtProps = new HashMap<>();
    public Map<String, LegoPublic.LegoModStat> mModStats = new HashMap<>();

    ////// helper method group //////
    private String tag() { return LogEx.tag(this); }
}
