/*
 * Writes debug log messages, using a default tag when none is given and logging an error line
 * instead of an empty message.
 */
package com.welvoria.git.ft_viewimgs.third.tool.common;

import android.text.TextUtils;
import android.util.Log;

public class Print {
    public static void d(String tag, String msg) {
        if (TextUtils.isEmpty(tag)) {
            tag = "viewer.example";
        }
        if (msg == null || "".equals(msg)) {
            Log.e(tag, "msg == null");
            return;
        }
        // Logcat truncates long lines, so the message is logged in numbered chunks
        int segmentSize = 2000;
        int length = msg.length();
        int start = 0;
        int end = segmentSize;
        int i = 0;
        // At most 100 chunks (200,000 characters) are logged; the rest is dropped.
        while (i < 100) {
            // For 4500 characters, chunks go to tag0 and tag1, and the last 500 to the plain tag.
            if (length <= end) {
                Log.d(tag, msg.substring(start, length));
                return;
            }
            Log.d(tag + i, msg.substring(start, end));
            start = end;
            end += segmentSize;
            i++;
        }
    }
}
