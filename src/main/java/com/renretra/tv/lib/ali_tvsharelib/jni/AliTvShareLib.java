package com.renretra.tv.lib.ali_tvsharelib.jni;

import android.util.Log;

/**
 * Log sink of the share lib's native side; the level is LogExDef.LogLvl's ordinal
 * (0 VERBOSE .. 4 ERROR), written to the platform log.
 */
public class AliTvShareLib {
    private static final int[] PRIORITIES = {Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR};

    public static void native_log(int lvl, String tag, String text) {
        // A level outside 0..4 is logged at INFO instead of indexing past the table.
        int prio = (lvl >= 0 && lvl < PRIORITIES.length) ? PRIORITIES[lvl] : Log.INFO;
        Log.println(prio, tag, text);
    }
}
