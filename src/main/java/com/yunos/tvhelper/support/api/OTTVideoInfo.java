/*
 * Plain public-field holder for a video being cast: its id, language and definition options, show
 * data and playback speed.
 */
package com.yunos.tvhelper.support.api;

import java.util.ArrayList;

public class OTTVideoInfo {

    public String mVid;

    public String mLangCode; // 存放双语言字段
    public ArrayList<String> mDefinitionList;
    public ArrayList<Audiolang> mLanguageList;

    public String mshowId;
    public String mShowStreamTypes;

    public int speed;

}
