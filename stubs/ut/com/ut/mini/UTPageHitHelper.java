/*
 * Stand-in for the Alibaba UT analytics SDK (com.ut.mini), which no registry serves: trackers
 * keep the hits they are sent in memory (logged); nothing is uploaded.
 */
package com.ut.mini;

public class UTPageHitHelper {
    private static final UTPageHitHelper INSTANCE = new UTPageHitHelper();
    private String mCurrentPageName;

    public static UTPageHitHelper getInstance() {
        return INSTANCE;
    }

    synchronized void pageAppear(String pageName) {
        mCurrentPageName = pageName;
    }

    synchronized void pageDisAppear() {
        mCurrentPageName = null;
    }

    public synchronized String getCurrentPageName() {
        return mCurrentPageName;
    }
}
