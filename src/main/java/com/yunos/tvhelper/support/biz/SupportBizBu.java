/*
 * Acts as the support bundle's lifecycle hook and service entry point: bundle creation brings up
 * shared library singletons and then the leaf services, and bundle destruction frees them in
 * reverse order. Starting and stopping the bundle create and free only the common UT properties.
 * The accessors return the process-wide singletons of the leaf services, so they are usable only
 * between create and destroy.
 */
package com.yunos.tvhelper.support.biz;

import android.os.Environment;

import com.renretra.tv.lib.ali_tvsharelib.all.appcfgs.Appcfgs;
import com.renretra.tv.lib.ali_tvsharelib.all.appcfgs.AppcfgsBuilder;
import com.renretra.tv.lib.ali_tvsharelib.all.connex.ConnEx;
import com.renretra.tv.lib.ali_tvsharelib.all.nioasynsock.AsynSockModule;
import com.renretra.tv.lib.ali_tvsharelib.all.okhttp.EasyOkHttp;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AppStatObserver;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.ConnectivityMgr;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.wifiap.WifiApMgr;
import com.yunos.lego.LegoApp;
import com.yunos.lego.LegoBundle;
import com.yunos.tvhelper.support.api.ISupportApi;
import com.yunos.tvhelper.support.api.MtopPublic;
import com.yunos.tvhelper.support.api.OrangePublic;
import com.yunos.tvhelper.support.api.RemoteSoPublic;
import com.yunos.tvhelper.support.api.SecguardPublic;
import com.yunos.tvhelper.support.api.TLogPublic;
import com.yunos.tvhelper.support.api.UtPublic;
import com.yunos.tvhelper.support.biz.mtop.Mtoper;
import com.yunos.tvhelper.support.biz.orange.Orange;
import com.yunos.tvhelper.support.biz.remoteso.RemoteSo;
import com.yunos.tvhelper.support.biz.secguard.Secguard;
import com.yunos.tvhelper.support.biz.tlog.TpTlog;
import com.yunos.tvhelper.support.biz.ut.Ut;
import com.yunos.tvhelper.support.biz.ut.UtCommonProp;

class SupportBizBu extends LegoBundle implements ISupportApi {

    /**
     * Shared libraries come first because leaf services use them while they are being built; for
     * example, Mtoper's constructor registers with ConnectivityMgr.
     */
    @Override
    public void onBundleCreate() {
        // To modules without clear dependency requirement
        sharelibs_init();

        // Leaf service for business logic usage
        Secguard.createInst();
        Ut.createInst();
        Mtoper.createInst();
        Orange.createInst();
        TpTlog.createInst();
    }

    /**
     * Frees in exact reverse of creation, so each service is torn down while what it registered
     * with still exists; Mtoper unregisters from ConnectivityMgr, which sharelibs_freeIf frees
     * only afterwards.
     */
    @Override
    public void onBundleDestroy() {
        // To leaf business logic modules
        TpTlog.freeInst();
        Orange.freeInstIf();
        Mtoper.freeInstIf();
        Ut.freeInstIf();
        Secguard.freeInstIf();

        // To modules without clear dependency requirement
        sharelibs_freeIf();
    }

    @Override
    public void onBundleStart() {
        super.onBundleStart();
        UtCommonProp.createInst();
    }

    @Override
    public void onBundleStop() {
        super.onBundleStop();
        UtCommonProp.freeInstIf();
    }

    /**
     * Builds a new RemoteSo on every call, unlike the other accessors, which return singletons.
     */
    @Override
    public RemoteSoPublic.IRemoteSo createRemoteSo() {
        return new RemoteSo();
    }

    public SupportBizBu() {
    }

    /**
     * Appcfgs is created only when no instance exists yet, and reads its settings from
     * tvhelper_cfg.json in the external storage root. The asynchronous socket module and the
     * OkHttp wrapper start only when LegoApp reports them needed or available.
     */
    private void sharelibs_init() {
        if (!Appcfgs.haveInst()) {
            Appcfgs.createInst(new AppcfgsBuilder().
                    setFilePath(Environment.getExternalStorageDirectory() + "/" + "tvhelper_cfg.json"));
        }
        if (LegoApp.mstat("asynsock").mNeedInit) {
            AsynSockModule.initModule();
        }

        ConnectivityMgr.createInst();
        WifiApMgr.createInst();
        ConnEx.createInst();
        AppStatObserver.createInst();

        if (LegoApp.mstat("okhttp3").mAvailable) {
            EasyOkHttp.createInst();
        }

        // Must run last because it needs both ConnEx and Appcfgs; the flag is false when the
        // config lacks the key.
        ConnEx.getInst().setAllowOnlyLocalAp(
                Appcfgs.getInst().getBoolean(
                        "FORCE_DLNA_DISCOVER_ON_LOCAL_AP",
                        false));
    }

    /**
     * Frees in reverse order of sharelibs_init, so ConnEx goes before ConnectivityMgr and
     * WifiApMgr, which were created ahead of it.
     */
    private void sharelibs_freeIf() {
        EasyOkHttp.freeInstIf();
        AppStatObserver.freeInstIf();
        ConnEx.freeInstIf();
        WifiApMgr.freeInstIf();
        ConnectivityMgr.freeInstIf();
        AsynSockModule.freeModule();
        Appcfgs.freeInstIf();
    }

    @Override
    public TLogPublic.ITlog tlog() {
        return TpTlog.getInst();
    }

    @Override
    public SecguardPublic.ISecguard secguard() {
        return Secguard.getInst();
    }

    @Override
    public UtPublic.IUt ut() {
        return Ut.getInst();
    }

    @Override
    public OrangePublic.IOrange orange() {
        return Orange.getInst();
    }

    /**
     * Mtoper.getInst asserts that an instance exists, and Mtoper creates one only when LegoApp
     * reports mtop available.
     */
    @Override
    public MtopPublic.IMtoper mtop() {
        return Mtoper.getInst();
    }

    private String tag() {
        return LogEx.tag(this);
    }
}
