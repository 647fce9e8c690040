/*
 * Static entry points that reach bundles by name through the shared LegoBundles instance;
 * getLegoBundle returns a bundle only after it has been started.
 */
package com.yunos.lego;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;

public abstract class LegoApiBundle extends LegoBundle {

    public static LegoBundle getLegoBundle(String bundleName) {
        return LegoBundles.getInst().getBundle(bundleName);
    }

    public static boolean hasLegoBundle(String bundleName) {
        return LegoBundles.getInst().hasBundle(bundleName);
    }

    ////// helper method group //////
    private String tag() { return LogEx.tag(this); }
}
