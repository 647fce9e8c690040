/*
 * A process-wide flag that starts true and is shared through static accessors.
 */
package com.quamemex.fq.main.utils;

public class PlayProgressUtil {
    private static boolean isFirst = true;

    public static boolean getIsFirst() {
        return isFirst;
    }

    public static void setIsFirst(boolean first) {
        isFirst = first;
    }
}
