/*
 * Routes leveled log messages through a shared configuration to every registered writer, and
 * prefixes each message with the source location of the logging call. Each level method asks
 * need() whether its level passes the configured minimum. writeLog() then builds a writer tag from
 * the app tag, process id and thread id, and a body from the caller's stack frame, the optional
 * tag and the text. The static block installs a default configuration, and init() replaces it
 * once. Stack-walking helpers and identity-hash tag builders are public so callers can build
 * location strings or object tags of their own.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;

import java.io.PrintWriter;
import java.io.StringWriter;

/*
 * Logger
 * Base Android's android.util.Log, provide more features
 */

@SuppressWarnings("WeakerAccess")
public class LogEx {
    /**
     * Fallback frame for depths beyond the captured stack. Its method name contains no "$", so the
     * getCaller loops stop on it instead of walking on forever.
     */
    private final static StackTraceElement DEFAULT_STE = new StackTraceElement("ERR", "ERR", "ERR", 10000);
    /**
     * Shared config read on every log call. It is never null, because the static block sets an
     * ensured default and init() replaces it only with an ensured config.
     */
    private static LogExDef.LogExCfg mCfg;
    /**
     * Makes init() take effect only once; later calls are ignored, even when they pass a different
     * config.
     */
    private static boolean mInited;

    // default config until init() is called
    static {
        (mCfg = new LogExDef.LogExCfg()).ensure();
    }

    public static LogExDef.LogExCfg cfg() {
        return mCfg;
    }

    public static void d(String tag, String text) {
        LogExDef.LogLvl lvl = LogExDef.LogLvl.DEBUG;
        if (need(lvl))
            writeLog(lvl, tag, text);
    }

    public static void e(String tag, String text) {
        LogExDef.LogLvl lvl = LogExDef.LogLvl.ERROR;
        if (need(lvl))
            writeLog(lvl, tag, text);
    }

    public static void e(String tag, Throwable tr) {
        LogExDef.LogLvl lvl = LogExDef.LogLvl.ERROR;
        if (need(lvl))
            writeLog(lvl, tag, getThrowableString(tr));
    }

    /**
     * Returns the caller of the method that invoked getCaller, as "[File.java:method:line]". Depth
     * 2 maps to stack index 3: index 0 is getStackTraceElementIf, 1 is getCaller, 2 is the
     * invoking method and 3 is its caller. Frames whose method name contains "$" are skipped one
     * at a time.
     */
    public static String getCaller() {
        int offset = 0;
        StackTraceElement stack = null;

        do {
            stack = getStackTraceElementIf(1 + 1 + offset);

            String methodName = stack.getMethodName();
            if (!methodName.contains("$"))
                break;

            ++offset;
        } while (true);

        return "[" + stack.getFileName() + ":" + stack.getMethodName() + ":" + stack.getLineNumber() + "]";
    }

    /**
     * Does the same walk as getCaller() but starts level frames further up. Level 0 gives the same
     * result as getCaller(), and level 1 reports the frame one above it.
     */
    public static String getCaller(int level) {
        int offset = level;
        StackTraceElement stack = null;

        do {
            stack = getStackTraceElementIf(1 + 1 + offset);

            String methodName = stack.getMethodName();
            if (!methodName.contains("$"))
                break;

            ++offset;
        } while (true);

        return "[" + stack.getFileName() + ":" + stack.getMethodName() + ":" + stack.getLineNumber() + "]";
    }

    public static String getMethodName() {
        // Level 1 maps to stack index 2, which is the method that called getMethodName.
        return getStackTraceElementIf(1).getMethodName();
    }

    /**
     * Index 0 of the fresh exception's trace is this method, hence the +1, so level 0 is its
     * direct caller. A depth past the end of the stack returns DEFAULT_STE rather than throwing.
     */
    private static StackTraceElement getStackTraceElementIf(int level) {
        int offset = level + 1;

        StackTraceElement[] stack = (new Exception()).getStackTrace();
        if (stack.length >= 0 && offset < stack.length)
            return stack[offset];
        else
            return DEFAULT_STE;
    }

    /**
     * Prints the throwable and then each cause in turn into one string. A null argument yields
     * "null param".
     */
    public static String getThrowableString(Throwable t) {
        String throwableString = "null param";

        if (t != null) {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            do {
                t.printStackTrace(pw);
            } while ((t = t.getCause()) != null);
            pw.close();
            throwableString = sw.toString();
        }
        return throwableString;
    }

    public static void i(String tag, String text) {
        LogExDef.LogLvl lvl = LogExDef.LogLvl.INFO;
        if (need(lvl))
            writeLog(lvl, tag, text);
    }

    public static void init(LogExDef.LogExCfg cfg) {
        if (!mInited) {
            mInited = true;

            // A null argument means the default config.
            if (cfg == null)
                cfg = new LogExDef.LogExCfg();

            mCfg = cfg;
            // ensure() fills any unset app tag, level or writer, so the log methods never see a
            // null level or an empty writer list.
            mCfg.ensure();

            // print base info
            String packageName = SharelibCtx.ctx().getPackageName();
            // Base info is logged at WARN so it still shows when debug mode is off and the minimum
            // is WARN.
            w("", "package name: " + packageName);
            PackageInfo packageInfo;
            try {
                packageInfo = SharelibCtx.ctx().getPackageManager().getPackageInfo(packageName, 0);
                w("", "version name : " + packageInfo.versionName + ", version code: " + packageInfo.versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                w("", "getPackageInfo failed: " + e.toString());
            }
        }
    }

    /**
     * Entry point for a level chosen at run time. need() filters out a null level.
     */
    static public void log(LogExDef.LogLvl lvl, String tag, String text) {
        if (need(lvl))
            writeLog(lvl, tag, text);
    }

    public static boolean need(LogExDef.LogLvl lvl) {
        // Compares positions in the enum. With a WARN minimum (ordinal 3), INFO (ordinal 2) is
        // dropped, while WARN and ERROR pass.
        return lvl != null && lvl.ordinal() >= mCfg.mMinLvl.ordinal();
    }

    public static void printStackTrace(String text) {
        // Logs a new exception's stack trace at WARN to show the call path to this point. The text
        // becomes the exception message.
        w("", new Exception(text));
    }

    public static String tag(Object obj) {
        // Gives the identity hash as eight lowercase hex digits, zero padded: a hash of 0x1a2b3c
        // gives "001a2b3c".
        return String.format("%08x", System.identityHashCode(obj));
    }

    public static String tag(Object obj, String name) {
        return String.format("%08x-%s", System.identityHashCode(obj), name);
    }

    static public String tag(String category, Object obj) {
        return String.format("%s-%08x", category, System.identityHashCode(obj));
    }

    /**
     * Joins category, hex hash and name with dashes, e.g. "net-001a2b3c-conn".
     */
    static public String tag(String category, Object obj, String name) {
        return String.format("%s-%08x-%s", category, System.identityHashCode(obj), name);
    }

    public static void v(String tag, String text) {
        LogExDef.LogLvl lvl = LogExDef.LogLvl.VERBOSE;
        if (need(lvl))
            writeLog(lvl, tag, text);
    }

    public static void w(String tag, String text) {
        LogExDef.LogLvl lvl = LogExDef.LogLvl.WARN;
        if (need(lvl))
            writeLog(lvl, tag, text);
    }

    public static void w(String tag, Throwable e) {
        LogExDef.LogLvl lvl = LogExDef.LogLvl.WARN;
        if (need(lvl))
            writeLog(lvl, tag, getThrowableString(e));
    }

    /**
     * Builds two strings per message. One is a writer tag such as "LogEx-1234-T5" (app tag, pid,
     * thread id). The other is a body such as "[Foo.java:run:42][tag] text".
     */
    private static void writeLog(LogExDef.LogLvl lvl, String tag, String text) {
        StringBuilder writerTag = new StringBuilder();
        StringBuilder body = new StringBuilder();

        // basic
        body.append("[");

        // writerTag begin
        writerTag.append(mCfg.mAppTag);
        writerTag.append('-');
        writerTag.append(android.os.Process.myPid());
        writerTag.append("-T");
        writerTag.append(Thread.currentThread().getId());

        // body begin
        StackTraceElement stack = getStackTraceElementIf(2);
        // mNeedClsName swaps the file name for the fully qualified class name.
        body.append(mCfg.mNeedClsName ? stack.getClassName() : stack.getFileName());
        body.append(':');
        body.append(stack.getMethodName());
        body.append(':');
        body.append(stack.getLineNumber());
        body.append(']');
        // The bracketed tag section is left out when StrUtil.isValidStr rejects the tag.
        if (StrUtil.isValidStr(tag)) {
            body.append('[');
            body.append(tag);
            body.append(']');
        }
        body.append(' ');
        body.append(text);

        // Every writer receives the same tag and body strings, in registration order.
        for (LogExDef.ILogWriter logWriter : mCfg.mWriters)
            logWriter.writeLog(lvl, writerTag.toString(), body.toString());
    }
}
