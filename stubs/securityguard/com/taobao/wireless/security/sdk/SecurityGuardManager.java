/*
 * Stand-in for the Alibaba security guard SDK, which no registry serves: it holds no app key
 * (the key store answers null), so callers fall back to their defaults.
 */
package com.taobao.wireless.security.sdk;

import android.content.Context;

public class SecurityGuardManager {
    private static SecurityGuardManager sInstance;
    private static final Initializer INITIALIZER = new Initializer();
    private final StaticDataStoreComp mStaticDataStore = new StaticDataStoreComp();

    public static synchronized SecurityGuardManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SecurityGuardManager();
        }
        return sInstance;
    }

    public static Initializer getInitializer() {
        return INITIALIZER;
    }

    public StaticDataStoreComp getStaticDataStoreComp() {
        return mStaticDataStore;
    }

    public static class Initializer {
        private boolean mInited;

        public synchronized int initialize(Context context) {
            mInited = true;
            return 0;
        }
    }

    /** The app keys stored in the app's security image; there is none here. */
    public static class StaticDataStoreComp {
        public String getAppKeyByIndex(int index) {
            return null;
        }
    }
}
