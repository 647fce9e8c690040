/*
 * Stand-in for the Alibaba UT analytics SDK (com.ut.mini), which no registry serves: trackers
 * keep the hits they are sent in memory (logged); nothing is uploaded.
 */
package com.ut.mini;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class UTAnalytics {
    private static final UTAnalytics INSTANCE = new UTAnalytics();
    private final Map<String, UTTracker> mTrackers = new HashMap<>();
    private UTTracker mDefaultTracker;
    private IUTApplication mApp;

    public static UTAnalytics getInstance() {
        return INSTANCE;
    }

    public synchronized void setAppApplicationInstance4sdk(Context ctx, IUTApplication app) {
        mApp = app;
    }

    public synchronized UTTracker getDefaultTracker() {
        if (mDefaultTracker == null) {
            String key = (mApp != null && mApp.getUTRequestAuthInstance() != null)
                    ? mApp.getUTRequestAuthInstance().getAppkey() : "default";
            mDefaultTracker = new UTTracker(key);
        }
        return mDefaultTracker;
    }

    public synchronized UTTracker getTrackerByAppkey(String appkey) {
        UTTracker tracker = mTrackers.get(appkey);
        if (tracker == null) {
            tracker = new UTTracker(appkey);
            mTrackers.put(appkey, tracker);
        }
        return tracker;
    }
}
