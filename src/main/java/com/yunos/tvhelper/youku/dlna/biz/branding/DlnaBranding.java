/*
 * Reads per-device branding settings from the remote multiscreen config and exposes them as typed
 * values. Each getter passes the device and one config string to the branding util with a default,
 * then parses the result as a number, a boolean or a preBiz object. getBrandingDesc and addUtProp
 * gather these values into a semicolon-joined summary and into stat properties. createInst must
 * run once before getInst, which asserts that an instance exists.
 */
package com.yunos.tvhelper.youku.dlna.biz.branding;

import android.text.TextUtils;

import com.renretra.tv.lib.ali_tvsharelib.all.appcfgs.Appcfgs;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.PropUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.youku.multiscreen.Client;
import com.yunos.tvhelper.support.api.SupportApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;
import com.yunos.tvhelper.youku.dlna.api.IDlnaApi;
import com.yunos.tvhelper.youku.dlna.api.branding.DlnaBranding_preBiz;

import java.util.LinkedList;
import java.util.Properties;

public class DlnaBranding implements DlnaPublic.IDlnaBranding {

    private DlnaBranding() {
        LogEx.i(tag(), "hit");
    }

    private void closeObj() {
        LogEx.i(tag(), "hit");
    }

    public static void createInst() {
        // Asserts that no instance exists, so a second call is a logic error; freeInstIf, by
        // contrast, tolerates a missing instance.
        AssertEx.logic(null == mInst);
        mInst = new DlnaBranding();
    }

    public static void freeInstIf() {
        if (null == mInst) {
            return;
        }

        DlnaBranding inst = mInst;
        mInst = null;
        inst.closeObj();
    }

    public static DlnaBranding getInst() {
        AssertEx.logic(null != mInst);
        return mInst;
    }

    public static boolean haveInst() {
        return null != mInst;
    }

    private static DlnaBranding mInst;


    public void addUtProp(Client dev, Properties prop) {
        AssertEx.logic(null != dev);

        // Is true only while a projection exists, is not IDLE, and its request's play type is
        // VIDTYPE. That gives playType "2"; otherwise, including when there is no proj API,
        // playType is "1".
        final boolean isVideoType = null != DlnaApiBu.api().proj()
                && DlnaPublic.DlnaProjStat.IDLE != DlnaApiBu.api().proj().stat()
                && DlnaPublic.DlnaPlayType.VIDTYPE.equals(DlnaApiBu.api().proj().req().mPlayType);

        // Arguments come in alternating key/value pairs, and each boolean flag is written as the
        // string "1" or "0".
        PropUtil.get(prop,
                "merged", dev.isCloudDev() ? "1" : "0",
                "fromNFC", dev.isNFC() ? "1" : "0",
                "fromCloud", dev.hasCloudDev() ? "1" : "0",
                "proj_branding_use_mp4", "" + shouldUseMp4(dev), "proj_branding_prebiz", preBiz(dev).toString(),
                "proj_branding_fastreq_interval", "" + getFastReqInterval(dev), "playType", isVideoType ? "2" : "1");
    }

    @Override
    public String getBrandingDesc(Client dev) {
        AssertEx.logic(null != dev);

        // The preBiz and "fast N" entries are always added, so the result is a joined string. For
        // example, mp4 on, no dlnaopt, no-ut off and an interval of 3 give "mp4;<preBiz>;fast 3".
        LinkedList<String> list = new LinkedList<>();

        if (shouldUseMp4(dev)) {
            list.add("mp4");
        }

        String dlnaopt = getUrlDlnaopt(dev);
        if (StrUtil.isValidStr(dlnaopt)) {
            list.add("opt " + dlnaopt);
        }

        list.add(preBiz(dev).toString());

        if (shouldIgnoreUt(dev)) {
            list.add("no-ut");
        }

        list.add("fast " + getFastReqInterval(dev));

        return list.isEmpty() ? null : TextUtils.join(";", list);
    }

    @Override
    public int getFastReqInterval(Client dev) {
        // The lookup default is "0", and safeParseNumber is given 0 as its fallback for a value it
        // cannot parse.
        String val = IDlnaApi.branding_util.getBrandingVal(dev,
                SupportApiBu.api().orange().multiscreen().branding_fastreq_interval, "0");
        return StrUtil.safeParseNumber(val, 0);
    }

    @Override
    public String getUrlDlnaopt(Client dev) {
        return IDlnaApi.branding_util.getBrandingVal(dev,
                SupportApiBu.api().orange().multiscreen().branding_url_dlnaopt, "");
    }

    @Override
    public DlnaBranding_preBiz preBiz(Client dev) {
        return IDlnaApi.branding_util.getBrandingValAs(dev,
                SupportApiBu.api().orange().multiscreen().branding_pre_biz,
                DlnaBranding_preBiz.class, new DlnaBranding_preBiz());
    }

    @Override
    public String rchannelType(Client dev) {
        // Returns the same constant for every device.
        return "INVALID";
    }

    @Override
    public boolean shouldIgnoreUt(Client dev) {
        // Boolean.parseBoolean yields true only for "true" in any letter case, so the default
        // "false" or any other text gives false.
        return Boolean.parseBoolean(IDlnaApi.branding_util.getBrandingVal(dev,
                SupportApiBu.api().orange().multiscreen().branding_ignore_ut, "false"));
    }

    @Override
    public boolean shouldUseMp4(Client dev) {
        // The app config flag FORCE_USE_MP4 takes precedence: when it is set, the per-device
        // lookup is skipped and the result is true.
        boolean forceUseMp4 = Appcfgs.getInst().getBoolean("FORCE_USE_MP4", false);
        String val = forceUseMp4 ? "true" : IDlnaApi.branding_util.getBrandingVal(dev,
                SupportApiBu.api().orange().multiscreen().branding_use_mp4, "false");
        return Boolean.parseBoolean(val);
    }


    private String tag() {
        return LogEx.tag(this);
    }
}
