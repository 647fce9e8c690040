package com.welvoria.ll.git.base_logic.utils;

import android.os.Build;

/**
 * 系统信息
 */
public class SystemUtils {

    /** 手机型号 */
    public static String getSystemModel() {
        // Free text set by the device maker; it may contain spaces.
        return Build.MODEL;
    }

    /** 系统版本号 */
    public static String getSystemVersion() {
        // The release name string, not the numeric SDK_INT API level.
        return Build.VERSION.RELEASE;
    }
}
