package com.welvoria.ll.git.base_logic.config;

import com.welvoria.ll.git.core.App;

/**
 * Which app this build is, and its keys for the third-party services.
 * The placeholders below are put in by the release build.
 */
public class AppConfig {

    /** This build is the AFP app (home page in Flutter), not HJJY. */
    public static final boolean isHJJY = false;

    /** The app's number at the app server. */
    public static final int appId = 1;

    /**
     * Fixed end-of-list text. Its dashes and spaces are part of the value.
     */
    public static final String NO_MORE_STR = "- - - - - - - - - - - 我也是有底线的 - - - - - - - - - - -";

    /**
     * A single AppInfo for the whole process, and getApp always returns this one.
     */
    private static final AppInfo app = new AppInfo();

    /**
     * isHJJY is a compile-time constant, so other classes copy its value. Changing it means
     * recompiling them too.
     */
    public static boolean isHJJY() {
        return isHJJY;
    }

    public static int getAppId() {
        return appId;
    }

    public static AppInfo getApp() {
        return app;
    }

    /** The distribution channel, sent to the server and UMeng. */
    public static String getChannelName() {
        return "official";
    }

    public static String getOneKeyLoginKey() {
        return "YOUR_ONE_KEY_LOGIN_KEY";
    }

    public static String getCopyRightResult() {
        return "Copyright © " + App.APP_NAME + " All Rights Reserved";
    }

    /** This app's package and service keys. */
    public static class AppInfo {

        public String getPackage() {
            return App.APPLICATION_ID;
        }

        public final String uMKey = "YOUR_UMENG_APP_KEY";

        public String getUMKey() {
            return uMKey;
        }

        public String getKSTKey() {
            return "YOUR_KST_KEY";
        }

        public String getKSTCompId() {
            return "YOUR_KST_COMP_ID";
        }
    }
}
