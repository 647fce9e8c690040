/*
 * Identifies the current process by finding its pid among the running app processes that
 * ActivityManager reports. getMyProcName() caches the name it finds and falls back to the package
 * name. The main- and sub-process checks and ids compare that name with the package name or with
 * "package:suffix". getAppImportance() reads the importance from the same process entry.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Process;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;

import java.util.List;

public class ProcUtil {
    /**
     * Cached process name. It stays empty until a lookup yields a valid name, so a failed lookup
     * is retried on the next call.
     */
    private static String s_mMyProcName = "";

    /**
     * Returns the entry whose pid matches. It returns null when the service is missing, when the
     * list call throws or comes back null or empty, or when no entry matches. The do/while(false)
     * lets each failure break out to the single return.
     */
    private static RunningAppProcessInfo getAndroidProcInfo(int pid) {
        RunningAppProcessInfo foundProcInfo = null;

        ActivityManager am = (ActivityManager) SharelibCtx.ctx().getSystemService(Context.ACTIVITY_SERVICE);
        do {
            if (am == null) {
                LogEx.e("", "null ActivityManager");
                break;
            }

            List<RunningAppProcessInfo> list = null;
            try {
                list = am.getRunningAppProcesses();
            } catch (Throwable t) {
                LogEx.e("", "getRunningAppProcesses failed: " + t.toString());
            }
            if (list == null || list.isEmpty()) {
                LogEx.w("", "getRunningAppProcesses null or empty");
                break;
            }

            // find AndroidProcInfo
            for (RunningAppProcessInfo info : list) {
                if (info.pid == pid) {
                    foundProcInfo = info;
                    break;
                }
            }
            if (foundProcInfo == null) {
                LogEx.w("", "didn't find pid: " + pid);
                break;
            } else
                LogEx.w("", "succ find pid " + pid + ", name: " + foundProcInfo.processName);
        } while (false);

        return foundProcInfo;
    }

    public static int getAppImportance() {
        // -1 signals that the process was not found.
        int importance = -1;

        do {
            // check pid info
            RunningAppProcessInfo procInfo = getAndroidProcInfo(Process.myPid());
            if (procInfo != null)
                importance = procInfo.importance;
        } while (false);

        return importance;
    }

    public static String getMyProcName() {
        if (!StrUtil.isValidStr(s_mMyProcName)) {
            String procName = null;

            do {
                // check pid info
                RunningAppProcessInfo procInfo = getAndroidProcInfo(Process.myPid());
                if (procInfo != null)
                    procName = procInfo.processName;

                if (StrUtil.isValidStr(procName)) {
                    LogEx.w("", "get proc name succ: " + procName);
                    break;
                }

                // default to use package name
                procName = SharelibCtx.ctx().getPackageName();
                if (StrUtil.isValidStr(procName)) {
                    LogEx.e("", "get proc name failed, default to package name: " + procName);
                    break;
                }

                // should never run here, abnormal
                LogEx.e("", "get proc name failed, and Context.getPackageName is null, abnormal!");
            } while (false);

            if (StrUtil.isValidStr(procName)) // make sure set member data under 'if'
                s_mMyProcName = procName;
        }
        return s_mMyProcName;
    }

    public static String getProcId() {
        return getProcId("main");
    }

    /**
     * Returns mainProcId in the main process and the sub-process suffix otherwise; the suffix may
     * be an empty string.
     */
    public static String getProcId(String mainProcId) {
        return isInMainProc() ? mainProcId : getSubProcId();
    }

    /**
     * For package "com.a.b" and process "com.a.b:remote", the prefix is "com.a.b:" and the result
     * is "remote". A name without that prefix gives an empty string.
     */
    public static String getSubProcId() {
        String name = SharelibCtx.ctx().getPackageName();
        String prefix = name + ":";
        String suffix;

        if (getMyProcName().startsWith(prefix))
            suffix = getMyProcName().substring(prefix.length());
        else
            suffix = null;

        return StrUtil.isValidStr(suffix) ? suffix : "";
    }

    public static boolean isInMainProc() {
        // Compares with the package name, ignoring case.
        return getMyProcName().equalsIgnoreCase(SharelibCtx.ctx().getPackageName());
    }

    public static boolean isInSubProc(String proc) {
        // proc is the part after the colon, e.g. "remote" for "com.a.b:remote"; the comparison
        // ignores case.
        return getMyProcName().equalsIgnoreCase(SharelibCtx.ctx().getPackageName() + ":" + proc);
    }

    private String tag() {
        return LogEx.tag(this);
    }
}
