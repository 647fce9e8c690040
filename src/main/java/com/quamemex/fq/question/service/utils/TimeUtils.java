/*
 * Returns Unix time by delegating to TimeDiffUtil.getUnixTime.
 */
package com.quamemex.fq.question.service.utils;

import com.welvoria.ll.git.base_logic.utils.TimeDiffUtil;

public class TimeUtils {
    public static long getUnixTime() {
        return TimeDiffUtil.getUnixTime();
    }
}
