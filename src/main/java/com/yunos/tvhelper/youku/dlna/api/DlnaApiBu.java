/*
 * Lazily finds the DLNA API: api() looks up the bundle registered under the biz class name, casts
 * it to IDlnaApi and caches it in a static field that onBundleCreate clears.
 */
package com.yunos.tvhelper.youku.dlna.api;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.yunos.lego.LegoApiBundle;

public class DlnaApiBu extends LegoApiBundle {
    private static IDlnaApi mApi;

    public static IDlnaApi api() {
        if (null == mApi) {
            mApi = (IDlnaApi) getLegoBundle(
                    "com.yunos.tvhelper.youku.dlna.biz.DlnaBizBu");
        }
        return mApi;
    }

    @Override
    public void onBundleDestroy() {
    }

    @Override
    public void onBundleCreate() {
        mApi = null;
    }

    private String tag() {
        return LogEx.tag(this);
    }
}
