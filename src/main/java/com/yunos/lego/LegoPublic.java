package com.yunos.lego;

/**
 * Shared types of the lego app framework.
 */
public class LegoPublic {
    /** The server environment the app talks to. */
    public enum LegoAppEnv {
        ONLINE
    }

    /**
     * Whether an optional module (okhttp3, mtop, secguard, orange, asynsock, tlog) is in the app
     * and whether the framework has to initialise it.
     */
    public enum LegoModStat {
        /**
         * NONE means the module is absent and nothing needs to be initialised.
         */
        NONE(false, false),
        /**
         * AVAIL means the module is present and the framework does not initialise it.
         */
        AVAIL(true, false);

        /**
         * Both flags are final and set once per constant by the constructor.
         */
        public final boolean mAvailable;
        public final boolean mNeedInit;

        LegoModStat(boolean available, boolean needInit) {
            mAvailable = available;
            mNeedInit = needInit;
        }
    }
}
