/*
 * Answers whether this app holds one permission, or every permission in a list, by asking
 * PermissionChecker against the shared library context.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.permission;

import android.content.pm.PackageManager;

import androidx.core.content.PermissionChecker;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.renretra.tv.lib.ali_tvsharelib.all.utils.LogEx;

import java.util.List;

public class PermissionUtil
{
    public static boolean isGranted(String permission)
    {
        AssertEx.logic(permission != null);

        // The result stays PERMISSION_GRANTED after a NoClassDefFoundError, so a missing support
        // library makes every permission count as granted.
        int result = PackageManager.PERMISSION_GRANTED;
        try
        {
            // The check uses SharelibCtx.ctx(), so that context must already be set up before this
            // is called.
            result = PermissionChecker.checkSelfPermission(SharelibCtx.ctx(), permission);
        }
        catch (NoClassDefFoundError err)
        {
            LogEx.e("", "NoClassDefFoundError: " + err.toString());
        }

        return (result == PackageManager.PERMISSION_GRANTED);
    }

    public static boolean isGranted(List<String> permissionList)
    {
        AssertEx.logic(permissionList != null);

        // The loop stops at the first permission that is not granted; an empty list never enters
        // the loop and returns true.
        boolean isAllGranted = true;
        for (final String permission : permissionList)
        {
            if (!PermissionUtil.isGranted(permission))
            {
                isAllGranted = false;
                break;
            }
        }
        return isAllGranted;
    }
}
