package com.welvoria.ll.git.common.log;

import java.util.HashSet;
import java.util.Set;

/**
 * What HiLog prints and how: override the parts that differ from these defaults.
 */
public abstract class HiLogConfig {

    /** The longest piece one console line takes; longer logs are split. */
    public static final int MAX_LEN = 512;

    /**
     * The default line printed when includeThread is true: the thread's name.
     */
    public static final HiLogFormatter<Thread> HI_THREAD_FORMATTER = thread -> "Thread:" + thread.getName();

    public static final HiLogFormatter<StackTraceElement[]> HI_STACK_TRACE_FORMATTER = new HiStackTraceFormatter();

    /** Turns the logged objects into text; null logs them with toString. */
    public interface JsonParser {
        String toJson(Object src);
    }

    public JsonParser injectJsonParser() {
        return null;
    }

    public String getGlobalTag() {
        return "HiLog";
    }

    public boolean enable() {
        return true;
    }

    public boolean includeThread(int type) {
        return false;
    }

    public int stackTraceDepth(int type) {
        return 5;
    }

    /** Packages whose frames are left out of the stack trace. */
    public Set<String> ignorePackages() {
        // A new set per call, so adding to it changes no other config.
        return new HashSet<>();
    }

    /** Printers for this config alone; null uses the manager's. */
    public HiLogPrinter[] printers() {
        return null;
    }
}
