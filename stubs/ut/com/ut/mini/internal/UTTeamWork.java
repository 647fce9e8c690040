/*
 * Stand-in for the Alibaba UT analytics SDK (com.ut.mini), which no registry serves: trackers
 * keep the hits they are sent in memory (logged); nothing is uploaded.
 */
package com.ut.mini.internal;

import java.util.HashMap;
import java.util.Map;

public class UTTeamWork {
    private static final UTTeamWork INSTANCE = new UTTeamWork();
    private final Map<String, String> mRealTimeDebug = new HashMap<>();

    public static UTTeamWork getInstance() {
        return INSTANCE;
    }

    /** Keeps the debug settings (upload URL, key, sampling); nothing is uploaded here. */
    public synchronized void turnOnRealTimeDebug(Map<String, String> env) {
        mRealTimeDebug.clear();
        if (env != null) {
            mRealTimeDebug.putAll(env);
        }
    }
}
