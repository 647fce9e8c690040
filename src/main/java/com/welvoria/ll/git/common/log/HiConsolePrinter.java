/*
 * Writes a message to Android logcat in pieces of HiLogConfig.MAX_LEN characters. Any shorter
 * remainder goes out as a final line.
 */
package com.welvoria.ll.git.common.log;

import android.util.Log;

public class HiConsolePrinter implements HiLogPrinter{
    @Override
    public void print(HiLogConfig config, int level, String tag, String msg) {
        int msgLen = msg.length();
        int chunkCount = msgLen / HiLogConfig.MAX_LEN;

        if (chunkCount > 0) {
            int start = 0;
            for (int i = 0; i < chunkCount; i++) {
                // start is read as the begin index and then advanced. If MAX_LEN were 4 and the
                // message were 10 characters long, the loop would print [0,4) and [4,8), and
                // [8,10) would follow below.
                String sub = msg.substring(start, start += HiLogConfig.MAX_LEN);
                Log.println(level, tag, sub);
            }
            if (start != msgLen) {
                Log.println(level, tag, msg.substring(start, msgLen));
            }
        } else {
            Log.println(level, tag, msg);
        }
    }
}
