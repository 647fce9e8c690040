// Stand-in for the Aliyun player SDK's com.aliyun.player.AliPlayerGlobalSettings.
package com.aliyun.player;

public class AliPlayerGlobalSettings {
    static boolean useHttp2;

    /** HTTP/2 or not; the stand-in's HTTP client speaks HTTP/1.1 either way. */
    public static void setUseHttp2(boolean use) {
        useHttp2 = use;
    }
}
