/*
 * Opens the private shared-preferences file named by a fixed prefix plus NAME and keeps it in
 * prefs. Each construction compares the stored _saved_ver with newVer. When the stored value is
 * lower, every entry is cleared and newVer is written. A new file reads as -1, so it is always
 * cleared and stamped. Data written under an older version number is therefore dropped the first
 * time it is opened.
 */
package com.youku.multiscreen;

import android.content.Context;
import android.content.SharedPreferences;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.StrUtil;

public final class NfcDevicePrefs {
    /** The preference instance */
    public final SharedPreferences prefs;
    private static final String NAME = "nfc_device";
    public NfcDevicePrefs() {
        AssertEx.logic(StrUtil.isValidStr(NAME));

        final int newVer = 1;
        AssertEx.logic(newVer > 0);

        // add prefix to the name
        prefs = SharelibCtx.ctx().getSharedPreferences("o".concat("_" + NAME), Context.MODE_PRIVATE);

        final int oldVer = prefs.getInt("_saved_ver", -1);

        LogEx.i("SharedPrefUtil2", "name: " + NAME + ", saved ver: " + oldVer + ", new ver: " + newVer);

        if (newVer > oldVer) {
            LogEx.w("SharedPrefUtil2", "clear all and update ver");
            prefs.edit().clear().putInt("_saved_ver", newVer).apply();
        }
    }
}
