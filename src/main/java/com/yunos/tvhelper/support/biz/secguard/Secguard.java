/*
 * Wraps the security guard SDK behind SecguardPublic.ISecguard as one process-wide instance.
 * createInst builds it; the constructor initializes the SDK when the "secguard" module status asks
 * for it and, if the module is available, reads the app key to log it. appKey and appId read the
 * key through appKey_inner, which reaches the SDK through me(). freeInstIf drops the instance, and
 * getInst expects createInst to have run first.
 */
package com.yunos.tvhelper.support.biz.secguard;

import com.taobao.wireless.security.sdk.SecurityGuardManager;
import com.renretra.tv.lib.ali_tvsharelib.all.appcfgs.Appcfgs;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.yunos.lego.LegoApp;
import com.yunos.tvhelper.support.api.SecguardPublic;

public class Secguard implements SecguardPublic.ISecguard
{
    // ===========================================================
    // Fields
    // ===========================================================

    private static Secguard mInst;

    // ===========================================================
    // Constructors
    // ===========================================================

    private Secguard() {
        LogEx.i(tag(), "hit");

        // Initialization has to come before the key lookup below, because that lookup goes through
        // SecurityGuardManager.
        if (LegoApp.mstat("secguard").mNeedInit) {
            SecurityGuardManager.getInitializer().initialize(LegoApp.ctx());
        }

        if (LegoApp.mstat("secguard").mAvailable) {
            String appKey = appKey_inner();
            if (StrUtil.isValidStr(appKey)) {
                LogEx.i(tag(), "app key: " + appKey);
            } else {
                // An invalid key only raises a logic assertion in dev mode; otherwise construction
                // carries on and appKey later answers "0".
                if (Appcfgs.getInst().isDevMode()) {
                    AssertEx.logic("can't get app key, check security guard failed", false);
                }
            }
        }
    }

    // ===========================================================
    // Methods
    // ===========================================================

    private String appKey_inner() {
        // "0" is the result when the manager or its static data store is null.
        String ret = "0";

        if (null != me() && null != me().getStaticDataStoreComp()) {
            ret = me().getStaticDataStoreComp().getAppKeyByIndex(0);
        }

        return ret;
    }

    private void closeObj() {
        LogEx.i(tag(), "hit");
    }

    public static void createInst() {
        // A second createInst without a freeInstIf in between trips this assertion.
        AssertEx.logic(null == mInst);
        mInst = new Secguard();
    }

    public static void freeInstIf() {
        if (null != mInst) {
            Secguard inst = mInst;
            // Clearing mInst before closeObj makes haveInst report false while the object is being
            // closed.
            mInst = null;
            inst.closeObj();
        }
    }

    public static Secguard getInst() {
        AssertEx.logic(null != mInst);
        return mInst;
    }

    public static boolean haveInst() {
        return null != mInst;
    }

    private String tag() {
        return LogEx.tag(this);
    }

    // ===========================================================
    // Implementation of interface
    // ===========================================================

    @Override
    public String appId() {
        // With the fallback key this yields "0@android".
        return appKey() + "@android";
    }

    @Override
    public String appKey() {
        String appKey = appKey_inner();
        if (!StrUtil.isValidStr(appKey)) {
            appKey = "0";
        }

        return appKey;
    }

    @Override
    public SecurityGuardManager me() {
        // The SDK is reached only after this availability check on the "secguard" module status.
        AssertEx.logic("secguard is not available", LegoApp.mstat("secguard").mAvailable);
        return SecurityGuardManager.getInstance(LegoApp.ctx());
    }
}
