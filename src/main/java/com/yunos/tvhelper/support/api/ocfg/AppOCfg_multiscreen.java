/*
 * Holds the multiscreen settings that arrive as a Properties snapshot through onUpdated, parsing
 * each key into a field with a built-in default when the key is absent. Flag keys are read as
 * numbers and count as true only when the number equals 1. A second group of getters ignores the
 * snapshot and asks ApsConfigProxy for a multiscreen_config value on every call, then lets a
 * system debug property replace the result. The private fields support_ott_quavovex,
 * support_ott_quavovex_nfc, enable_commit_cloud and search_delay_time are read only through
 * getters that apply the same kind of debug override. Until onUpdated has run once, fields keep
 * their Java initial values.
 */
package com.yunos.tvhelper.support.api.ocfg;

import android.text.TextUtils;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.JsonUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;
import com.yunos.tvhelper.support.api.OrangePublic;
import com.yunos.tvhelper.support.api.SupportPublic;

import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

public class AppOCfg_multiscreen implements OrangePublic.IOCfg {

    private static final String DEFAULT_branding_fastreq_interval = "";
    /**
     * Starts as true before any update; onUpdated overwrites it from key enable_commit_cloud with
     * default 1, and isEnable_commit_cloud is the only reader.
     */
    private boolean enable_commit_cloud = true;
    /**
     * Set by onUpdated and written again by getSearchDelayTime, which stores any debug override it
     * finds.
     */
    private int search_delay_time = 0;

    /**
     * Returns true unconditionally, so no snapshot is rejected here and handling of bad values
     * rests on the per-key defaults in onUpdated.
     */
    @Override
    public boolean checkValid() {
        return true;
    }

    /**
     * Each branding_* field holds raw JSON text, either the online value or its DEFAULT_ constant;
     * nothing in this class parses it except toString for display.
     */
    public String branding_use_mp4;
    public String branding_url_dlnaopt;
    public String branding_pre_biz;
    public String branding_ignore_ut;
    public String branding_fastreq_interval;

    /**
     * Holds JSON text; its default is an object whose flags are strings such as "false" and
     * "true", not JSON booleans.
     */
    public String multiscreen_jni_cfgs;
    public String nowbar_newdev_booster;

    /**
     * Filled from the key support_detect_device, whose name differs from the field name.
     */
    public boolean support_dev_detect = false;
    public boolean support_arp_detect = false;
    private boolean support_ott_quavovex = false;
    private boolean support_ott_quavovex_nfc = false;

    // 弹幕
    public boolean dop_enable_danmaku;

    /**
     * Default JSON shape: cfgs lists the candidate values, and each devs entry pairs a manu
     * regular expression, optionally a model one, with a bucket of index values that are all 0
     * here.
     */
    private static final String DEFAULT_branding_use_mp4 = "{\"cfgs\":[true,false],\"devs\":[{\"manu\":\"^(lg electronics.?|mstar|skyworthsri)$\",\"bucket\":[[0]]},{\"manu\":\"^samsung electronics$\",\"model\":\"^(ua32f5500|ua40es5500|ua40es6100|ua40f5500|ua40hu5900|ua40hu6000|ua40ju5900|ua46d6000|ua46es5500|ua46es6100|ua46f5500|ua46f6400|ua48hu5900|ua48hu6000|ua48ju5900|ua50hu7000|ua50js6900|ua55d6000|ua55d7000|ua55es6100|ua55es6700|ua55es7000|ua55es8000|ua55f6300|ua55f6400|ua55f7500|ua55f8000|ua55h6800|ua55hu5900|ua55hu6000|ua55hu7000|ua55hu7800|ua55hu8500|ua55hu9800|ua55js6900|ua55js9800|ua55ju5900|ua55ju6800|ua55ju7800|ua55ku6100|ua60es8000|ua60f6088|ua60f6300|ua60f6400|ua60f8000|ua60h6400|ua60h7000|ua65f8000|ua65f9000|ua65h6400|ua65h8800|ua65hu7800|ua65hu9800|ua65js9800|ua65ju5900|ua65ju6800|ua65ju7000|ua65ju7800|ua65ku6300|ua65mu7700|ua75f6400|ps60e550)$\",\"bucket\":[[0]]},{\"manu\":\"^sony corporation$\",\"model\":\"^((?!^mediarenderer$).)+$\",\"bucket\":[[0]]}]}";
    /**
     * The last devs entry uses manu "^.+?$", which matches any non-empty manufacturer string, so
     * it catches every device the earlier entry missed and gives it index 1.
     */
    private static final String DEFAULT_branding_url_dlnaopt = "{\"cfgs\":[\"1\",\"2\"],\"devs\":[{\"manu\":\"^samsung electronics$\",\"bucket\":[[0]]},{\"manu\":\"^.+?$\",\"bucket\":[[1]]}]}";
    /**
     * Same catch-all layout as above, with the specific entry given index 1 and every other
     * non-empty manufacturer given index 0.
     */
    private static final String DEFAULT_branding_pre_biz = "{\"cfgs\":[{\"stop\":true,\"delay\":true,\"checkAvail\":true},{\"stop\":false,\"delay\":true,\"checkAvail\":true}],\"devs\":[{\"manu\":\"^www.yunos.com.*$\",\"bucket\":[[1]]},{\"manu\":\"^.+?$\",\"bucket\":[[0]]}]}";
    private static final String DEFAULT_branding_ignore_ut = "{\"cfgs\":[true,false],\"devs\":[{\"manu\":\"^tencent$\",\"model\":\"^.*qq音乐.*$\",\"bucket\":[[0]]}]}";

    /**
     * Default for multiscreen_jni_cfgs, used when the snapshot lacks that key.
     */
    private static final String DEFAULT_multiscreen_jni_cfgs = "{\"discover_only_root\":\"false\",\"keepalive\":\"true\",\"httpheader_keepalive\":\"false \"}";

    private static final String DEFAULT_copyright_promote_content = "应版权方要求，此影片使用DRM技术加密，只能投屏至DRM授权的设备或软件。在您的电视上安装DRM授权的酷喵影视，即可投屏观看，或直接使用酷喵影视观看。";
    private static final String DEFAULT_copyright_promote_btn      = "安装教程";

    private static final String DEFAULT_forbidden_msg = "应版权方要求，该影片无法投屏到您的电视/盒子上观看，请在您的电视/盒子上安装酷喵影视后直接在电视上观看。";
    private static final String DEFAULT_forbidden_btn = "安装教程";

    public String copyright_promote_content;
    public String copyright_promote_btn;
    public String  high_definition_msg;
    public String  high_definition_btn;
    /**
     * Defaults for high_definition_msg and high_definition_btn.
     */
    private static final String DEFAULT_high_definition_msg      = "应版权方要求，此清晰度使用DRM技术加密，只能投屏至DRM授权的设备或软件。在您的电视上安装DRM授权的酷喵影视，即可投屏观看，或直接使用酷喵影视观看。";
    private static final String DEFAULT_high_definition_btn      = "安装教程";


    public String copyright_forbidden_msg;
    public String copyright_forbidden_btn;

    public boolean copyright_check;
    public String cibn_jump_url;
    public String cibn_jump_image;

    public boolean search_error_init_stack;
    public boolean timer_search;
    public boolean check_online_device;
    /**
     * Default 15 from onUpdated; the unit is not fixed by this class.
     */
    public int ott_scan_timeout;
    public boolean support_ott_scan;
    public boolean support_downgrade_cloud;
    /**
     * Default 2 from onUpdated.
     */
    public int quavovex_get_info_interval;

    public boolean enable_p_device;

    public String proj_tv_url;

    public boolean filter_hdr;
    public boolean should_proj_ad;
    /**
     * 60*60*24*1000 = 86,400,000, which is 24 hours in milliseconds; the product fits in an int
     * before widening to long, and it serves as the fallback in get_show_ad_time_ms.
     */
    private final long AD_SHOW_DURATION = 60 * 60 * 24 * 1000;

    /**
     * Default 0 from onUpdated.
     */
    public int detect_dev_num;

    public boolean need_dev_discover_ut;

    public int check_find_dev_time;

    public boolean tp_guide_use_h5;
    public String tp_guide_h5_url;

    /**
     * Defaults are 5 for refresh and 10 for upload.
     */
    public int discovery_refresh_time;
    public int discovery_upload_time;

    /**
     * Each settings field is reassigned on every call, so a key missing from a later snapshot
     * resets its field to the default instead of keeping the earlier value.
     */
    @Override
    public void onUpdated(Properties props) {
        branding_use_mp4 = props.getProperty("branding_use_mp4", DEFAULT_branding_use_mp4);
        branding_url_dlnaopt = props.getProperty("branding_url_dlnaopt", DEFAULT_branding_url_dlnaopt);
        branding_pre_biz = props.getProperty("branding_pre_biz", DEFAULT_branding_pre_biz);
        branding_ignore_ut = props.getProperty("branding_ignore_ut", DEFAULT_branding_ignore_ut);
        branding_fastreq_interval = props.getProperty("branding_fastreq_interval", DEFAULT_branding_fastreq_interval);

        multiscreen_jni_cfgs = props.getProperty("multiscreen_jni_cfgs", DEFAULT_multiscreen_jni_cfgs);

        // The same default feeds both getProperty and the parse fallback, so danmaku is on unless
        // a number other than 1 is supplied; for example "0" or "2" gives false and "1" gives
        // true.
        dop_enable_danmaku = (1 == StrUtil.safeParseNumber(props.getProperty("dop_enable_danmaku", "1"),
                1));

        nowbar_newdev_booster = props.getProperty("nowbar_newdev_booster", "");

        support_dev_detect = (1 == StrUtil.safeParseNumber(props.getProperty("support_detect_device", "0"), 0));
        detect_dev_num = StrUtil.safeParseNumber(props.getProperty("detect_dev_num", "0"), 0);

        support_arp_detect = (1 == StrUtil.safeParseNumber(props.getProperty("support_arp_detect", "0"), 0));

        tp_guide_use_h5 = (1 == StrUtil.safeParseNumber(props.getProperty("tp_guide_use_h5", "0"), 0));
        tp_guide_h5_url = props.getProperty("tp_guide_h5_url", "");

        discovery_refresh_time = StrUtil.safeParseNumber(props.getProperty("discovery_refresh_time", "5"), 5);
        discovery_upload_time = StrUtil.safeParseNumber(props.getProperty("discovery_upload_time", "10"), 10);

        need_dev_discover_ut = (1 == StrUtil.safeParseNumber(props.getProperty("need_dev_discover_ut", "0"), 0));
        // Default 5.
        check_find_dev_time = StrUtil.safeParseNumber(props.getProperty("check_find_dev_time", "5"), 5);

        copyright_promote_content = props.getProperty("copyright_promote_content", DEFAULT_copyright_promote_content);
        copyright_promote_btn = props.getProperty("copyright_promote_btn", DEFAULT_copyright_promote_btn);
        high_definition_msg = props.getProperty("high_definition_msg", DEFAULT_high_definition_msg);
        high_definition_btn = props.getProperty("high_definition_btn", DEFAULT_high_definition_btn);
        copyright_forbidden_msg = props.getProperty("copyright_forbidden_msg", DEFAULT_forbidden_msg);
        copyright_forbidden_btn = props.getProperty("copyright_forbidden_btn", DEFAULT_forbidden_btn);
        copyright_check = (1 == StrUtil.safeParseNumber(props.getProperty("copyright_check", "0"), 0));

        cibn_jump_url = props.getProperty("cibn_jump_url", "");
        cibn_jump_image = props.getProperty("cibn_jump_image", "");
        proj_tv_url = props.getProperty("proj_tv_url", "");

        search_error_init_stack = (1 == StrUtil.safeParseNumber(props.getProperty("search_error_init_stack", "0"), 0));
        timer_search = (1 == StrUtil.safeParseNumber(props.getProperty("timer_search", "0"), 0));
        check_online_device = (1 == StrUtil.safeParseNumber(props.getProperty("check_online_device", "0"), 0));
        // Default 15.
        ott_scan_timeout = StrUtil.safeParseNumber(props.getProperty("ott_scan_timeout", "15"), 15);
        // Default on; only an explicit number other than 1 turns OTT scanning off.
        support_ott_scan = (1 == StrUtil.safeParseNumber(props.getProperty("support_ott_scan", "1"), 1));

        quavovex_get_info_interval = StrUtil.safeParseNumber(props.getProperty("quavovex_get_info_interval", "2"), 2);

        // Read from the key support_ott_quavovex_v2; the private field is exposed only through
        // isSupport_ott_quavovex, which a debug property can override.
        support_ott_quavovex = (1 == StrUtil.safeParseNumber(props.getProperty("support_ott_quavovex_v2", "0"), 0));

        // Private, exposed only through isSupport_ott_quavovex_nfc with its debug.cloud.nfc
        // override.
        support_ott_quavovex_nfc = (1 == StrUtil.safeParseNumber(props.getProperty("support_ott_quavovex_nfc", "0"), 0));

        // Default on, unlike most flags here, which default off.
        filter_hdr = (1 == StrUtil.safeParseNumber(props.getProperty("filter_hdr", "1"), 1));

        support_downgrade_cloud = (1 == StrUtil.safeParseNumber(props.getProperty("support_downgrade_cloud", "0"), 0));

        should_proj_ad = (1 == StrUtil.safeParseNumber(props.getProperty("should_proj_ad", "0"), 0));

        // Default on.
        enable_p_device = (1 == StrUtil.safeParseNumber(props.getProperty("enable_p_device", "1"), 1));

        // Both values are private and reach callers only through isEnable_commit_cloud and
        // getSearchDelayTime.
        enable_commit_cloud = (1 == StrUtil.safeParseNumber(props.getProperty("enable_commit_cloud", "1"), 1));
        search_delay_time = StrUtil.safeParseNumber(props.getProperty("search_delay_time", "0"), 0);

    }


    /**
     * Turns the current value into text, lets debug.search.delay replace it, parses it back with
     * the old value as fallback and stores the result; for example, field 0 with the property set
     * to 300 returns 300 and leaves 300 in the field until the next onUpdated.
     */
    public int getSearchDelayTime() {
        String delayStr = "" + search_delay_time;
        delayStr = SupportPublic.getSystemProperty("debug.search.delay", delayStr);
        search_delay_time = StrUtil.safeParseNumber(delayStr, search_delay_time);
        return search_delay_time;
    }


    /**
     * Looks up show_ad_time_ms online on every call, then lets debug.multiscreen.ad.show.time
     * replace it; if the debug text is not a valid long, Long.parseLong throws, the catch keeps
     * showTimeMs unchanged, and the online value is returned.
     */
    public long get_show_ad_time_ms() {
        final String onlineStr = ApsConfigProxy.getInstance().getConfig("show_ad_time_ms",
                "" + AD_SHOW_DURATION);
        long showTimeMs = StrUtil.safeParseNumber(onlineStr, AD_SHOW_DURATION);
        try {
            // the debug property overrides the online value only when set
            String showTimeStr = Long.toString(showTimeMs);
            showTimeStr = SupportPublic.getSystemProperty("debug.multiscreen.ad.show.time", showTimeStr);
            showTimeMs = Long.parseLong(showTimeStr);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return showTimeMs;
    }

    /**
     * Reads should_yk_ad from multiscreen_config on each call (default 1, on) and maps it to "1"
     * or "0" so debug.multiscreen.ykad can replace it; only the exact string "1" yields true, so a
     * debug value such as "true" turns the feature off.
     */
    public boolean isShouldYkAd() {
        boolean enabled = (1 == StrUtil.safeParseNumber(
                ApsConfigProxy.getInstance().getConfig("should_yk_ad", "1"), 1));
        String flagStr = enabled ? "1" : "0";
        flagStr = SupportPublic.getSystemProperty("debug.multiscreen.ykad", flagStr);
        return "1".equals(flagStr);
    }

    /**
     * Same online-then-debug pattern with key enable_ups_forbid, default on, override
     * debug.multiscreen.forbid.
     */
    public boolean enable_ups_forbid() {
        boolean enabled = (1 == StrUtil.safeParseNumber(
                ApsConfigProxy.getInstance().getConfig("enable_ups_forbid", "1"), 1));
        String flagStr = enabled ? "1" : "0";
        flagStr = SupportPublic.getSystemProperty("debug.multiscreen.forbid", flagStr);
        return "1".equals(flagStr);
    }

    /**
     * Same pattern with key enable_support_vid, default on, override debug.multiscreen.vidplay.
     */
    public boolean isEnable_support_vid() {
        boolean enabled = (1 == StrUtil.safeParseNumber(
                ApsConfigProxy.getInstance().getConfig("enable_support_vid", "1"), 1));
        String flagStr = enabled ? "1" : "0";
        flagStr = SupportPublic.getSystemProperty("debug.multiscreen.vidplay", flagStr);
        return "1".equals(flagStr);
    }

    /**
     * Same pattern with key enable_4k, but the default is off.
     */
    public boolean isEnable_4k() {
        boolean enabled = (1 == StrUtil.safeParseNumber(
                ApsConfigProxy.getInstance().getConfig("enable_4k", "0"), 0));
        String flagStr = enabled ? "1" : "0";
        flagStr = SupportPublic.getSystemProperty("debug.multiscreen.4k", flagStr);
        return "1".equals(flagStr);
    }

    /**
     * Same pattern with key enable_abr, default off.
     */
    public boolean isEnable_abr() {
        boolean enabled = (1 == StrUtil.safeParseNumber(
                ApsConfigProxy.getInstance().getConfig("enable_abr", "0"), 0));
        String flagStr = enabled ? "1" : "0";
        flagStr = SupportPublic.getSystemProperty("debug.multiscreen.abr", flagStr);
        return "1".equals(flagStr);
    }

    /**
     * Same pattern with key enable_h265, default off.
     */
    public boolean isEnable_h265() {
        boolean enabled = (1 == StrUtil.safeParseNumber(
                ApsConfigProxy.getInstance().getConfig("enable_h265", "0"), 0));
        String flagStr = enabled ? "1" : "0";
        flagStr = SupportPublic.getSystemProperty("debug.multiscreen.h265", flagStr);
        return "1".equals(flagStr);
    }

    /**
     * Same pattern with key enable_zreal, default off.
     */
    public boolean isEnable_zreal() {
        boolean enabled = (1 == StrUtil.safeParseNumber(
                ApsConfigProxy.getInstance().getConfig("enable_zreal", "0"), 0));
        String flagStr = enabled ? "1" : "0";
        flagStr = SupportPublic.getSystemProperty("debug.multiscreen.zreal", flagStr);
        return "1".equals(flagStr);
    }


    /**
     * Unlike the getters above, this starts from the snapshot field set in onUpdated instead of a
     * fresh online lookup, and debug.cloud can replace it.
     */
    public boolean isSupport_ott_quavovex() {
        String quavoVexStr = support_ott_quavovex ? "1" : "0";
        quavoVexStr = SupportPublic.getSystemProperty("debug.cloud", quavoVexStr);
        return "1".equals(quavoVexStr);
    }

    /**
     * Starts from the snapshot field; debug.cloud.nfc can replace it.
     */
    public boolean isSupport_ott_quavovex_nfc() {
        String quavoVexNfcStr = support_ott_quavovex_nfc ? "1" : "0";
        quavoVexNfcStr = SupportPublic.getSystemProperty("debug.cloud.nfc", quavoVexNfcStr);
        return "1".equals(quavoVexNfcStr);
    }

    /**
     * Online lookup of support_ott_quavovex_4g, default on, with override debug.multiscreen.4g.
     */
    public boolean isSupport_ott_quavovex_4g() {
        boolean enabled = (1 == StrUtil.safeParseNumber(
                ApsConfigProxy.getInstance().getConfig("support_ott_quavovex_4g", "1"), 1));
        String flagStr = enabled ? "1" : "0";
        flagStr = SupportPublic.getSystemProperty("debug.multiscreen.4g", flagStr);
        return "1".equals(flagStr);
    }

    /**
     * Starts from the snapshot field; debug.commit.cloud can replace it.
     */
    public boolean isEnable_commit_cloud() {
        String cloudCommitStr = enable_commit_cloud ? "1" : "0";
        cloudCommitStr = SupportPublic.getSystemProperty("debug.commit.cloud", cloudCommitStr);
        return "1".equals(cloudCommitStr);
    }

    /**
     * Covers only the JSON-valued fields, the danmaku flag and the booster string, with a blank
     * line between entries; the JSON fields go through safeParseJsonObj for display.
     */
    @Override
    public String toString() {
        List<String> lines = new LinkedList<String>();
        lines.add("branding_use_mp4: " + JsonUtil.safeParseJsonObj(branding_use_mp4));
        lines.add("branding_url_dlnaopt: " + JsonUtil.safeParseJsonObj(branding_url_dlnaopt));
        lines.add("branding_pre_biz: " + JsonUtil.safeParseJsonObj(branding_pre_biz));
        lines.add("branding_ignore_ut: " + JsonUtil.safeParseJsonObj(branding_ignore_ut));
        lines.add("branding_fastreq_interval: " + JsonUtil.safeParseJsonObj(branding_fastreq_interval));
        lines.add("multiscreen_jni_cfgs: " + JsonUtil.safeParseJsonObj(multiscreen_jni_cfgs));

        lines.add("dop_enable_danmaku: " + dop_enable_danmaku);

        lines.add("nowbar_newdev_booster: " + nowbar_newdev_booster);

        return TextUtils.join(StrUtil.LINE_SEPARATOR + StrUtil.LINE_SEPARATOR, lines);
    }

}
