package com.welvoria.ll.git.common.log;

/**
 * Sends one entry to an output; HiConsolePrinter writes to logcat.
 */
public interface HiLogPrinter {
    /**
     * @param config 配置
     * @param level  日志级别
     * @param tag    标签
     * @param msg    日志内容
     */
    void print(HiLogConfig config, int level, String tag, String msg);
}
