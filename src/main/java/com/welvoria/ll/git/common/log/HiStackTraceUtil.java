/*
 * Trims a captured stack trace to the frames that matter for a log line. It first drops every
 * frame up to and including the highest-indexed frame whose class name starts with an ignored
 * prefix. It then keeps at most depth frames from the front. Each step returns a new array.
 */
package com.welvoria.ll.git.common.log;

import java.util.List;

public class HiStackTraceUtil {
    public static StackTraceElement[] getCroppedRealStackTrack(StackTraceElement[] stackTrace, List<String> ignorePackages, int depth) {
        return cropStackTrace(getRealStackTrack(stackTrace, ignorePackages), depth);
    }

    private static StackTraceElement[] getRealStackTrack(StackTraceElement[] elements, List<String> ignores) {
        int ignoreDepth = 0;
        int allDepth = elements.length;
        String className;
        // The scan runs from the last index toward 0 and stops at the first match, which is the
        // highest matching index. For example, with 5 frames and matches at indexes 1 and 2, the
        // scan hits 2 first, ignoreDepth becomes 3, and frames 3 and 4 are kept.
        for (int i = allDepth - 1; i >= 0; i--) {
            className = elements[i].getClassName();
            if (ignores != null) {
                boolean matched = false;
                for (String ignore : ignores) {
                    if (className.startsWith(ignore)) {
                        ignoreDepth = i + 1;
                        matched = true;
                        break;
                    }
                }
                if (matched) break;
            }
        }
        // If nothing matches, or ignores is null, ignoreDepth stays 0 and every frame is kept.
        int realDepth = allDepth - ignoreDepth;
        StackTraceElement[] realStack = new StackTraceElement[realDepth];
        //是copy
        System.arraycopy(elements, ignoreDepth, realStack, 0, realDepth);
        return realStack;
    }

    private static StackTraceElement[] cropStackTrace(StackTraceElement[] stackTrack, int depth) {
        int realDepth = stackTrack.length;
        // A depth of zero or less means no limit.
        if (depth > 0) {
            realDepth = Math.min(depth, realDepth);
        }
        StackTraceElement[] cropedStackTrace = new StackTraceElement[realDepth];
        System.arraycopy(stackTrack, 0, cropedStackTrace, 0, realDepth);
        return cropedStackTrace;
    }
}
