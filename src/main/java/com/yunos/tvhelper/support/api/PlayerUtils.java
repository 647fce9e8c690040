/*
 * Translates video definition labels between the phone side and the TV side. The phone uses
 * Chinese tier names, optionally followed by a resolution, and the TV uses short codes.
 * converDef2OTT matches by substring, where the first matching branch wins. converDef2Phone
 * matches exact codes only and falls back to an empty string.
 */
package com.yunos.tvhelper.support.api;

import android.text.TextUtils;

public class PlayerUtils {

    // 标清
    public static final String DEF_360P = "360P";
    // 高清
    public static final String DEF_540P = "540P";
    // 超清
    public static final String DEF_720P = "720P";
    // 蓝光
    public static final String DEF_1080P = "1080P";
    // 杜比
    public static final String DEF_DOLBY = "dolby";
    // 极清
    public static final String DEF_4K = "4K";
    // hbr
    public static final String DEF_HBR = "hbr";

    // HDR
    public static final String DEF_HDR = "hdr";
    // HDR4K
    public static final String DEF_HDR4K = "hdr4K";

    // 智能
    public static final String DEF_AUTO = "auto";

    /**
     * 手机转换为传递给OTT的码流标识
     */
    public static String converDef2OTT(String def) {
        // Null or empty input skips every branch and is returned as given, and so is any string
        // that matches none of them.
        if (!TextUtils.isEmpty(def)) {
            // 标清
            if (def.contains(DEF_360P) || def.contains("标清")) {
                def = DEF_360P;
            } else if (def.contains(DEF_540P) || def.contains("高清")) {
                // 高清
                def = DEF_540P;
            } else if (def.contains(DEF_720P) || def.contains("超清")) {
                // 超清
                def = DEF_720P;
            } else if (def.contains(DEF_1080P)) {
                // 蓝光
                def = DEF_1080P;
            } else if (def.contains(DEF_4K) || def.contains("极清")) {
                // 4K
                def = DEF_4K;
            } else if (def.contains("帧享")) {
                // hbr
                def = DEF_HBR;
            } else if (def.contains("智能") || def.contains("自动")) {
                // auto
                def = DEF_AUTO;
            } else if (def.contains("杜比")) {
                // 杜比影音
                def = DEF_DOLBY;
            }
        }
        return def;
    }

    /**
     * 传递给手机的码流标识
     */
    public static String converDef2Phone(String def) {
        // Exact, case-sensitive match against the codes. For example, 720P gives 超清 720P, while
        // 720p, hdr or null fall through to the empty string at the end.
        if (DEF_360P.equals(def)) {
            // 标清
            return "标清 " + DEF_360P;
        } else if (DEF_540P.equals(def)) {// 高清
            return "高清 " + DEF_540P;
        } else if (DEF_720P.equals(def)) {// 超清
            return "超清 " + DEF_720P;
        } else if (DEF_1080P.equals(def)) {
            // 蓝光
            return "蓝光 " + DEF_1080P;
        } else if (DEF_4K.equals(def)) {
            // 极清
            return "极清 " + DEF_4K;
        } else if (DEF_HBR.equals(def)) {
            // hbr
            return "帧享影音";
        } else if (DEF_AUTO.equals(def)) {
            // 自动
            return "智能";
        }
        // 杜比影音
        else if (DEF_DOLBY.equals(def)) {
            return "杜比影音";
        }
        else {
            return "";
        }
    }

}
