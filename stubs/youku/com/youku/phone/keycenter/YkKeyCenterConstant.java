/*
 * Stand-in for the Youku key center, which no registry serves: the release app key is read from
 * the system property "youku.appkey.release" (empty when unset); no key is built in.
 */
package com.youku.phone.keycenter;

public class YkKeyCenterConstant {
    public static String getAppkeyRelease() {
        return System.getProperty("youku.appkey.release", "");
    }
}
