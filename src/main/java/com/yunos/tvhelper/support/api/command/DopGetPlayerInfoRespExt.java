/*
 * Player-info reply extended with title, language, definition, ids, ad and change state, and the
 * offered languages and definitions; equals compares replies by what is playing.
 */
package com.yunos.tvhelper.support.api.command;

import android.text.TextUtils;

import com.renretra.lib.dlnaopenplatform.biz.DopGetPlayerInfoResp;
import com.yunos.tvhelper.support.api.Audiolang;

import java.util.ArrayList;

public class DopGetPlayerInfoRespExt extends DopGetPlayerInfoResp {
    public String mTitle;
    public String mLangCode;
    public String mDefinition;
    public String mShowid;
    public String mVid;
    public String isAd;
    public String tailTime;
    public String mShowStreamTypes;
    public String speedChanged;
    public String definitionChanged;
    public String languageChanged;
    public ArrayList<Audiolang> mLanguageList;
    public ArrayList<String> mDefinitionList;

    @Override
    public boolean equals(Object other) {
        if (other instanceof DopGetPlayerInfoRespExt) {
            DopGetPlayerInfoRespExt info = (DopGetPlayerInfoRespExt) other;
            // Equal only when vid, definition, language code and title are non-empty here and
            // match the other's, and duration and speed match; all other fields are ignored.
            // Checking isEmpty before each equals turns a null field into false rather than an
            // exception.
            return !TextUtils.isEmpty(mVid) && mVid.equals(info.mVid)
                    && !TextUtils.isEmpty(mDefinition) && mDefinition.equals(info.mDefinition)
                    && !TextUtils.isEmpty(mLangCode) && mLangCode.equals(info.mLangCode)
                    && !TextUtils.isEmpty(mTitle) && mTitle.equals(info.mTitle)
                    && (mDuration == info.mDuration) && (mSpeed == info.mSpeed);
        }

        return false;
    }
}
