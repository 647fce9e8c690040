/*
 * Defines the log levels, the configuration that LogEx reads, and the writer interface. Two
 * writers implement it: one forwards to android.util.Log by level, and one passes the level's
 * ordinal to a native logging call.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.util.Log;

import com.renretra.tv.lib.ali_tvsharelib.jni.AliTvShareLib;

import java.util.LinkedList;
import java.util.List;

/**
 * Definition of LogEx
 */
public class LogExDef {
    /**
     * Builder-style config. Its fields are package-private so that LogEx reads them directly.
     */
    public static class LogExCfg {
        String mAppTag;
        LogLvl mMinLvl;
        boolean mNeedClsName;
        List<ILogWriter> mWriters = new LinkedList<>(); // would not be NULL

        public LogExCfg addLogWriter(ILogWriter logWriter) {
            // A writer equal to one already registered is ignored, so adding the same writer twice
            // does not double the output.
            if (!mWriters.contains(logWriter))
                mWriters.add(logWriter);
            return this;
        }

        /**
         * Fills defaults: the tag "LogEx", a VERBOSE minimum, and an Android writer. The Android
         * writer is added only when the list is empty, so any writer added beforehand takes its
         * place.
         */
        public void ensure() {
            if (!StrUtil.isValidStr(mAppTag))
                mAppTag = "LogEx";

            if (mMinLvl == null)
                mMinLvl = LogLvl.VERBOSE;

            if (mWriters.isEmpty())
                mWriters.add(new StdAndroidLogWriter());
        }

        public LogExCfg setAppTag(String appTag) {
            if (StrUtil.isValidStr(appTag))
                mAppTag = appTag;
            return this;
        }

        public LogExCfg setDebugMode(boolean debugMode) {
            // With debug off, only WARN and ERROR pass need().
            mMinLvl = debugMode ? LogLvl.VERBOSE : LogLvl.WARN;
            return this;
        }

        public LogExCfg setNeedClsName(boolean needClsName) {
            mNeedClsName = needClsName;
            return this;
        }
    }

    public interface ILogWriter {
        void writeLog(LogLvl lvl, String tag, String text);
    }

    public static class StdAndroidLogWriter implements ILogWriter {
        @Override
        public void writeLog(LogExDef.LogLvl lvl, String tag, String text) {
            // A level not matched below, including null, writes nothing.
            if (LogLvl.VERBOSE == lvl) {
                Log.v(tag, text);
            } else if (LogLvl.DEBUG == lvl) {
                Log.d(tag, text);
            } else if (LogLvl.INFO == lvl) {
                Log.i(tag, text);
            } else if (LogLvl.WARN == lvl) {
                Log.w(tag, text);
            } else if (LogLvl.ERROR == lvl) {
                Log.e(tag, text);
            }
        }
    }

    public static class StdNativeLogWriter implements ILogWriter {
        @Override
        public void writeLog(LogLvl lvl, String tag, String text) {
            AliTvShareLib.native_log(lvl.ordinal(), tag, text);
        }
    }

    /**
     * Declaration order is severity order. Both need() and the native writer use ordinal(), which
     * runs from VERBOSE 0 through ERROR 4, so reordering the enum changes both.
     */
    public enum LogLvl {
        VERBOSE, DEBUG, INFO, WARN, ERROR,
        ;
    }
}
