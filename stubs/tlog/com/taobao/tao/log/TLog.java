/*
 * Stand-in for the Alibaba TLog remote log SDK, which no registry serves: lines go to the
 * platform log under "module.tag"; nothing is uploaded.
 */
package com.taobao.tao.log;

import android.util.Log;

public class TLog {
    public static void logd(String module, String tag, String msg) {
        Log.d(module + "." + tag, msg);
    }

    public static void logi(String module, String tag, String msg) {
        Log.i(module + "." + tag, msg);
    }

    public static void logw(String module, String tag, String msg) {
        Log.w(module + "." + tag, msg);
    }

    public static void loge(String module, String tag, String msg) {
        Log.e(module + "." + tag, msg);
    }
}
