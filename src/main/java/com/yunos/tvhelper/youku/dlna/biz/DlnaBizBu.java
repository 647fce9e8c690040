/*
 * Implements IDlnaApi as a Lego bundle that owns the DLNA business singletons. onBundleCreate
 * builds each module singleton and also sets the static DlnaOpenPlatform and NfcBindManager
 * instances. onBundleDestroy tears them down in a different order, freeing ad projection first and
 * the entry module last. Every accessor just returns the module's current singleton, so results
 * depend on being called between create and destroy.
 */
package com.yunos.tvhelper.youku.dlna.biz;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.youku.multiscreen.DlnaOpenPlatform;
import com.youku.multiscreen.NfcBindManager;
import com.yunos.lego.LegoBundle;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;
import com.yunos.tvhelper.youku.dlna.api.IDlnaApi;
import com.yunos.tvhelper.youku.dlna.biz.adproj.DlnaAdProj;
import com.yunos.tvhelper.youku.dlna.biz.branding.DlnaBranding;
import com.yunos.tvhelper.youku.dlna.biz.devs.DlnaDetectDevs;
import com.yunos.tvhelper.youku.dlna.biz.devs.DlnaDevs;
import com.yunos.tvhelper.youku.dlna.biz.devs.DlnaRecentDevs;
import com.yunos.tvhelper.youku.dlna.biz.entry.DlnaEntry;
import com.yunos.tvhelper.youku.dlna.biz.metadata.DlnaMetadata;
import com.yunos.tvhelper.youku.dlna.biz.proj.DlnaProjMgr;
import com.yunos.tvhelper.youku.dlna.biz.tracking.DlnaTracking;

class DlnaBizBu extends LegoBundle implements IDlnaApi {

    public DlnaBizBu() {
    }

    @Override
    public void onBundleCreate() {
        DlnaDevs.createInst();
        DlnaEntry.createInst();
        // The assert requires that no DlnaOpenPlatform instance is still set, so create must not
        // run twice without a destroy in between.
        AssertEx.logic(null == DlnaOpenPlatform.instance);
        DlnaOpenPlatform.instance = new DlnaOpenPlatform();
        DlnaBranding.createInst();
        DlnaProjMgr.createInst();
        DlnaRecentDevs.createInst();
        DlnaDetectDevs.createInst();
        DlnaMetadata.createInst();
        DlnaTracking.createInst();
        DlnaAdProj.createInst();
        AssertEx.logic(null == NfcBindManager.instance);
        NfcBindManager.instance = new NfcBindManager();
    }

    @Override
    public void onBundleDestroy() {
        DlnaAdProj.freeInst();
        DlnaTracking.freeInstIf();
        DlnaMetadata.freeInstIf();
        DlnaDetectDevs.freeInstIf();
        DlnaRecentDevs.freeInstIf();
        DlnaDevs.freeInstIf();
        DlnaProjMgr.freeInstIf();
        DlnaBranding.freeInstIf();
        {
            // The static field is cleared before its callbacks are closed, and the assert expects
            // no requests to be pending at this point.
            DlnaOpenPlatform inst = DlnaOpenPlatform.instance;
            if (null != inst) {
                DlnaOpenPlatform.instance = null;

                LogEx.i(LogEx.tag(inst), "hit");
                AssertEx.checkEmptyArr(inst.pendingCmds.toArray(), "dop req cb");
                if (null != inst.cbs) {
                    inst.cbs.closeObj();
                    inst.cbs = null;
                }
            }
        }
        DlnaEntry.freeInstIf();
        // The NFC manager is only dropped from its static field, and no cleanup call is made on
        // it.
        if (null != NfcBindManager.instance) {
            NfcBindManager.instance = null;
        }
    }

    private String tag() {
        return LogEx.tag(this);
    }

    @Override
    public DlnaPublic.IDlnaBranding branding() {
        return DlnaBranding.getInst();
    }

    @Override
    public DlnaPublic.IDlnaDevs devs() {
        return DlnaDevs.getInst();
    }

    @Override
    public boolean isRemoteSoReady() {
        // Always reports ready; no check is made here.
        return true;
    }

    @Override
    public DlnaPublic.IDlnaRecentDevs recentDevs() {
        return DlnaRecentDevs.getInst();
    }

    @Override
    public DlnaPublic.IDlnaTracking tracking() {
        return DlnaTracking.getInst();
    }

    @Override
    public DlnaPublic.IDlnaMetadata metadata() {
        return DlnaMetadata.getInst();
    }

    @Override
    public DlnaPublic.IDlnaAdProj adProj() {
        return DlnaAdProj.getInst();
    }

    @Override
    public DlnaPublic.IDlnaProj proj() {
        return DlnaProjMgr.getInst();
    }

}
