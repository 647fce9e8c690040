/*
 * Renders stack frames as tree-style text. Null or empty input returns null, and a single frame
 * gives one line. Longer arrays get a "stackTrace:" header followed by one line per frame.
 */
package com.welvoria.ll.git.common.log;

public class HiStackTraceFormatter implements HiLogFormatter<StackTraceElement[]> {
    @Override
    public String format(StackTraceElement[] data) {
        StringBuilder builder = new StringBuilder(128);

        if (data == null || data.length == 0) return null;
        else if (data.length == 1) return "\t─ " + data[0].toString();
        else {
            for (int i = 0, len = data.length; i < len; i++) {
                if (i == 0) builder.append("stackTrace:  \n");
                // With three frames, the output is the header, then ├ lines for frames 0 and 1,
                // then a └ line for frame 2 with no trailing newline.
                if (i != len - 1) {
                    builder.append("\t├ ").append(data[i].toString()).append("\n");
                } else {
                    builder.append("\t└ ").append(data[i].toString());
                }
            }
            return builder.toString();
        }
    }
}
