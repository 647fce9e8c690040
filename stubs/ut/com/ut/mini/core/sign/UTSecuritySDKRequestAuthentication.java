/*
 * Stand-in for the Alibaba UT analytics SDK (com.ut.mini), which no registry serves: trackers
 * keep the hits they are sent in memory (logged); nothing is uploaded.
 */
package com.ut.mini.core.sign;

/** Signs uploads with the security guard; here it only keeps the app key. */
public class UTSecuritySDKRequestAuthentication implements IUTRequestAuthentication {
    private final String mAppkey;

    public UTSecuritySDKRequestAuthentication(String appkey) {
        mAppkey = appkey;
    }

    @Override
    public String getAppkey() {
        return mAppkey;
    }
}
