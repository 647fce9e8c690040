/*
 * Keeps casting preferences (last playback speed, chosen definitions, last audio language code and
 * a guide counter) in one shared preferences store, read and written through static getters and
 * setters. Every setter except the guide counter first reads the stored value and writes only when
 * it differs, so repeated calls with the same value cause no write. The definition and language
 * setters also drop input rejected by StrUtil.isValidStr, and the definition setters normalise one
 * label before comparing.
 */
package com.yunos.tvhelper.support.api;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.SharedPrefUtil;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;

/**
 * SharePreference管理
 */
public class DlnaSpMgr {

    private final static String KEY_LAST_PLAY_SPEED = "play_speed";
    private static final String PROJ_CURRENT_DEFINITION = "proj_current_definition";
    private static final String KEY_PROJ_DEFINITION = "proj_definition";
    private static final String KEY_LAST_LANGUAGE_CODE = "last_language_code";
    private static final String KEY_NOT_HDR_DEFINITION = "before_hdr_definiton";


    /**
     * Single store behind every key in this class, created when the class loads so all static
     * methods share it.
     */
    private static SharedPrefUtil mSharePrefUtil = new SharedPrefUtil("multiscreen_dlnaspmgr",
                1);

    public static int getLastPlaySpeed() {
        // Defaults to 100 when no speed was ever saved, which CastUtils.getFormatSpeedStr renders
        // as 1.0X.
        return mSharePrefUtil.getInt(KEY_LAST_PLAY_SPEED, 100);
    }

    public static void setLastPlaySpeed(int speed) {
        if (getLastPlaySpeed() != speed) {
            mSharePrefUtil.startEdit().putInt(KEY_LAST_PLAY_SPEED, speed).stopEdit();
        }
    }
    
    public static String getNotHdrDefinition() {
        return mSharePrefUtil.getString(KEY_NOT_HDR_DEFINITION, "");
    }
    
    public static String getCurrentProjDefinition() {
        return mSharePrefUtil.getString(PROJ_CURRENT_DEFINITION, "");
    }
    
    public static void setCurrentProjDefinition(String def) {
        // Input rejected by StrUtil.isValidStr returns early and leaves the stored definition
        // untouched.
        if (!StrUtil.isValidStr(def)) {
            return;
        }
        // The Blu-ray label is stored as plain 1080p, and the rewrite runs before the comparison
        // so both spellings match the same stored value.
        if ("蓝光 1080p".equals(def)) {
            def = "1080p";
        }
        if (def.equals(getCurrentProjDefinition())) {
            return;
        }
        mSharePrefUtil.startEdit().putString(PROJ_CURRENT_DEFINITION, def).stopEdit();
    }
    
    public static String getProjDefinition() {
        return mSharePrefUtil.getString(KEY_PROJ_DEFINITION, "");
    }
    
    /**
     * Same steps as setCurrentProjDefinition, but it writes the separate proj_definition key.
     */
    public static void setProjDefinition(String def) {
        if (!StrUtil.isValidStr(def)) {
            return;
        }
        if ("蓝光 1080p".equals(def)) {
            def = "1080p";
        }
        if (def.equals(getProjDefinition())) {
            return;
        }
        mSharePrefUtil.startEdit().putString(KEY_PROJ_DEFINITION, def).stopEdit();
    }
    
    public static String getLastProjLanguageCode() {
        return mSharePrefUtil.getString(KEY_LAST_LANGUAGE_CODE, "");
    }
    
    public static void setLastLanguageCode(String code) {
        if (!StrUtil.isValidStr(code)) {
            return;
        }
        String lastCode = getLastProjLanguageCode();
        // Writes only when a stored code is present and differs from the new one, so passing the
        // current code again costs no write.
        if (null != lastCode && !lastCode.equals(code)) {
            mSharePrefUtil.startEdit().putString(KEY_LAST_LANGUAGE_CODE, code).stopEdit();
        }
    }

    private static final String KEY_GUIDE_EPISODE = "guide_episode";

    public static int getGuideEpisodeShowTimes() {
        return mSharePrefUtil.getInt(KEY_GUIDE_EPISODE, 0);
    }

    /**
     * Unlike the other setters this always writes, and it stores the count it is given rather than
     * incrementing it.
     */
    public static void setGuideEpisodeShowTimes(int times) {
        mSharePrefUtil.startEdit().putInt(KEY_GUIDE_EPISODE, times).stopEdit();
    }

}
