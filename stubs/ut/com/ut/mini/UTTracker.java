/*
 * Stand-in for the Alibaba UT analytics SDK (com.ut.mini), which no registry serves: trackers
 * keep the hits they are sent in memory (logged); nothing is uploaded.
 */
package com.ut.mini;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Sends hits for one app key; they are logged and kept in memory. */
public class UTTracker {
    private final String mAppkey;
    private final List<Map<String, String>> mSent = new ArrayList<>();

    UTTracker(String appkey) {
        mAppkey = appkey;
    }

    public void pageAppear(Object pageObject, String pageName) {
        UTPageHitHelper.getInstance().pageAppear(pageName);
    }

    public void pageDisAppear(Object pageObject) {
        UTPageHitHelper.getInstance().pageDisAppear();
    }

    public synchronized void send(Map<String, String> hit) {
        if (hit == null) {
            return;
        }
        mSent.add(hit);
        Log.d("UTTracker", mAppkey + ": " + hit);
    }
}
