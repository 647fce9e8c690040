/*
 * Holds three pre-projection switches that all default to true, as a data object whose checkValid
 * always returns true.
 */
package com.yunos.tvhelper.youku.dlna.api.branding;

import android.text.TextUtils;

import com.renretra.tv.lib.ali_tvsharelib.all.dataobj.IDataObj;

import java.util.ArrayList;
import java.util.List;

public class DlnaBranding_preBiz implements IDataObj {
    public boolean stop = true; // 是否先停止现在的投屏
    public boolean delay = true; // 是否在stop和开始投屏的直接延时
    public boolean checkAvail = true; // 投屏前是否检查资源可用性

    @Override
    public boolean checkValid() {
        return true;
    }

    @Override
    public String toString() {
        List<String> strs = new ArrayList<String>();
        if (stop)
            strs.add("stop");
        if (delay)
            strs.add("delay");
        if (checkAvail)
            strs.add("avail");
        if (strs.isEmpty())
            strs.add("none");
        return TextUtils.join("_", strs);
    }
}
