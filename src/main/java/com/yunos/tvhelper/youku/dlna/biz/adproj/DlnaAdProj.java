/*
 * Decides whether a cast target should get projection ads, and fetches ad info for a cast over the
 * mtop channel. One static instance is created, read and freed through the static helpers.
 * requestAdInfo turns the ad parameters into JSON on a request, attaches the caller's listener to
 * that request, and sends it with one shared response listener. That shared listener reads the
 * caller back from the request's first attachment and passes on either the parsed ad info or the
 * error.
 */
package com.yunos.tvhelper.youku.dlna.biz.adproj;

import com.alibaba.fastjson.JSON;
import com.youku.multiscreen.Client;
import com.yunos.tvhelper.support.api.MtopPublic;
import com.yunos.tvhelper.support.api.SupportApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;

public class DlnaAdProj implements DlnaPublic.IDlnaAdProj {
    private static DlnaAdProj mInst;

    public static void createInst() {
        if (null == mInst)
            mInst = new DlnaAdProj();
    }

    /**
     * Clears the static field before closeObj runs, so haveInst already reads false during
     * teardown.
     */
    public static void freeInst() {
        if (null == mInst)
            return;
        DlnaAdProj inst = mInst;
        mInst = null;
        inst.closeObj();
    }

    public static DlnaAdProj getInst() {
        return mInst;
    }

    public static boolean haveInst() {
        return null != mInst;
    }

    public void closeObj() {
    }

    @Override
    public void requestAdInfo(DlnaPublic.DlnaAdParam adParam, DlnaPublic.ProjAdInfoListener adInfoListener) {
        MtopGuideAdvertiseReq req = new MtopGuideAdvertiseReq();
        req.bizParam = JSON.toJSONString(adParam);
        // The caller's listener rides on the request as attachment 0, because the shared callbacks
        // below recover it from there; it must be attached before sending.
        req._setAtt(adInfoListener);
        // Requests still pending on the shared listener are cancelled before the new one is sent.
        SupportApiBu.api().mtop().cancelReqIf(mAdInfoListener);
        SupportApiBu.api().mtop().sendReq(req, MtopGuideAdvertiseResp.class, mAdInfoListener);
    }

    @Override
    public boolean shouldProjAd(Client client) {
        final String model = client.getModel();
        // Targets whose model starts with "MagicCast" never get projection ads; any other model
        // follows the remote multiscreen switch.
        if (model.startsWith("MagicCast"))
            return false;

        return SupportApiBu.api().orange().multiscreen().should_proj_ad;
    }

    @Override
    public boolean shouldYkAd(Client client) {
        final String model = client.getModel();
        if (model.startsWith("MagicCast"))
            return false;

        return SupportApiBu.api().orange().multiscreen().isShouldYkAd();
    }

    /**
     * One listener serves every request and keeps no per-call state; it casts attachment 0 back to
     * the caller's listener, and on failure reports err.ordinal() as the code and err.name() as
     * the message.
     */
    private MtopPublic.IMtopListener<MtopGuideAdvertiseResp> mAdInfoListener = new MtopPublic.IMtopListener<MtopGuideAdvertiseResp>() {
        @Override
        public void onMtopFailed(MtopPublic.MtopBaseReq req, MtopPublic.MtopErr err) {
            ((DlnaPublic.ProjAdInfoListener) req._getAttAt(0)).onADInfoError(err.ordinal(), err.name());
        }

        @Override
        public void onMtopSucc(MtopPublic.MtopBaseReq req, MtopGuideAdvertiseResp resp, MtopPublic.MtopDataSource source) {
            ((DlnaPublic.ProjAdInfoListener) req._getAttAt(0)).onAdInfoSuccess(resp.projAdInfo);
        }
    };
}
