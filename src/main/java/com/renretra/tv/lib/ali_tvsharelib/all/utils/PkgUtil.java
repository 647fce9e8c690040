/*
 * Queries the package manager about installed packages and about the app itself. It returns
 * package info by name, reports whether the app's signature matches the system uid's, and tests
 * the app's debuggable and persistent flags.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Process;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;

public class PkgUtil {
    public static PackageInfo getPkgInfo(String pkgName) {
        return getPkgInfo(pkgName, 0);
    }

    public static PackageInfo getPkgInfo(String pkgName, int flags) {
        // The name must be valid. An unknown package returns null instead of throwing.
        AssertEx.logic(StrUtil.isValidStr(pkgName));

        PackageInfo pkgInfo = null;
        try {
            pkgInfo = SharelibCtx.ctx().getPackageManager().getPackageInfo(pkgName, flags);
        } catch (PackageManager.NameNotFoundException e) {
        }

        return pkgInfo;
    }

    public static boolean hasSystemSignature() {
        ApplicationInfo sysApplicationInfo;
        try {
            sysApplicationInfo = SharelibCtx.ctx().getPackageManager().getApplicationInfo(SharelibCtx.ctx().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogEx.e("", "getPackageInfo failed: " + e.toString());
            sysApplicationInfo = null;
        }

        // Compares the signatures of the app's own uid and SYSTEM_UID. Only SIGNATURE_MATCH
        // counts, and a failed lookup yields false.
        return sysApplicationInfo != null && SharelibCtx.ctx().getPackageManager()
                .checkSignatures(sysApplicationInfo.uid, Process.SYSTEM_UID) == PackageManager.SIGNATURE_MATCH;
    }

    public static boolean isDebuggable() {
        // A bit test on the application flags; isPersistent below works the same way with
        // FLAG_PERSISTENT.
        return (SharelibCtx.ctx().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == ApplicationInfo.FLAG_DEBUGGABLE;
    }

    public static boolean isPersistent() {
        return (SharelibCtx.ctx().getApplicationInfo().flags & ApplicationInfo.FLAG_PERSISTENT) == ApplicationInfo.FLAG_PERSISTENT;
    }

    private String tag() {
        return LogEx.tag(this);
    }
}
