/*
 * Provides assertion helpers that log the failing caller and a stack trace. A failed logic check
 * throws an Error only while crashing is allowed, which is the default; otherwise execution
 * continues past the assertion. A failed warn check never throws.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

public class AssertEx
{
    public static void checkEmptyArr(Object[] arr, String title)
    {
        if (arr.length > 0)
        {
            String errStr = "";
            for (final Object o : arr)
            {
                LogEx.e("", "remain item: " + o);
                errStr += (o + ";");
            }
            // The title and every remaining item are joined into one message, so a single failure
            // reports the whole leftover array.
            AssertEx.logic(title + " should be empty, remain: " + errStr, false);
        }
    }

    public static boolean isAllowCrash()
    {
        return mAllowCrash;
    }

    public static void logic(boolean condition)
    {
        if (!condition)
            logic_fail(EMPTY_ASSERT_MESSAGE);
    }

    public static void logic(String msg, boolean condition)
    {
        if (!condition)
            logic_fail(msg);
    }

    private static void logic_fail(String msg)
    {
        // getCaller(1) identifies the code that called logic or warn, not this helper itself.
        String msgStr = "failed in " + LogEx.getCaller(1) + ", msg: " + msg;
        if (!mAllowCrash)
            msgStr += "(will NOT crash)";
        LogEx.e("", msgStr);
        LogEx.printStackTrace(msgStr);
        if (mAllowCrash)
            throw new Error(msgStr);
    }

    public static void setAllowCrash(boolean allowCrash)
    {
        mAllowCrash = allowCrash;
    }

    private String tag()
    {
        return LogEx.tag(this);
    }

    public static void warn(boolean condition)
    {
        if (!condition)
            warn_fail(EMPTY_ASSERT_MESSAGE);
    }

    public static void warn(String msg, boolean condition)
    {
        if (!condition)
            warn_fail(msg);
    }

    private static void warn_fail(String msg)
    {
        final int N = 10;
        String msgStr = "warn in " + LogEx.getCaller(1) + ", msg: " + msg;
        for (int i = 0; i < N; i++)
            LogEx.w("", msgStr);
        LogEx.printStackTrace(msgStr);
    }

    private static final String EMPTY_ASSERT_MESSAGE = "[empty]";

    private static boolean mAllowCrash = true;
}
