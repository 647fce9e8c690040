/*
 * Lifecycle contract for a bundle: create and destroy must be implemented, while start and stop do
 * nothing by default.
 */
package com.yunos.lego;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;

public abstract class LegoBundle {

    public abstract void onBundleCreate();

    public void onBundleStart() {}
    public void onBundleStop() {}

    public abstract void onBundleDestroy();

    ////// helper method group //////
    private String tag() { return LogEx.tag(this); }
}
