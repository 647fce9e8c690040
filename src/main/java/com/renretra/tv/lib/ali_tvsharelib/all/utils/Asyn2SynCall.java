/*
 * Runs a callback on the thread of a given Handler and blocks the calling thread until that
 * callback reports a result through setResult. When the caller is already on the target looper,
 * the callback runs inline and must call setResult before it returns. The state moves through
 * IDLE, POSTING, WORKING and DONE. Nothing resets it, and mSameThreadUtil is never cleared, so
 * each instance supports a single call.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.Arrays;
import java.util.List;

public class Asyn2SynCall
{
    public interface ITargetThreadRun
    {
        public void run(Asyn2SynCall callObj, List<Object> inArgs);
    }

    public static enum Stat
    {
        IDLE,
        POSTING, WORKING, DONE
    }

    private ThreadUtil.SameThreadUtil mSameThreadUtil;
    private ITargetThreadRun mTargetThreadRun;
    private List<Object> mInArgs; //null when called without arguments

    private Stat mStat = Stat.IDLE;
    private Object mResult;
    private boolean mNeedPost;

    private Runnable mTargetThreadRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            AssertEx.logic(mSameThreadUtil == null);
            // Records the thread that ran the callback, so setResult can check that it is called
            // from that same thread.
            mSameThreadUtil = ThreadUtil.createSameThreadUtil();

            synchronized (mLocker)
            {
                AssertEx.logic(Stat.POSTING == mStat);
                mStat = Stat.WORKING;
            }

            mTargetThreadRun.run(Asyn2SynCall.this, mInArgs);
        }
    };
    private final Object mLocker = new Object();

    private final Handler mTargetThreadHandler;

    public Asyn2SynCall(Handler targetThreadHandler)
    {
        mTargetThreadHandler = targetThreadHandler;
    }

    private String tag()
    {
        return LogEx.tag(this);
    }

    public Object call(ITargetThreadRun targetThreadRun, Object... inArgs)
    {
        AssertEx.logic(targetThreadRun != null);

        mTargetThreadRun = targetThreadRun;
        if (inArgs.length > 0)
            mInArgs = Arrays.asList(inArgs);

        AssertEx.logic(Stat.IDLE == mStat);

        mNeedPost = (mTargetThreadHandler.getLooper() != Looper.myLooper());
        if (mNeedPost)
        {
            mStat = Stat.POSTING;
            // The runnable is posted while mLocker is held. The runnable also needs mLocker before
            // it can reach WORKING, so setResult's notify can't happen before this thread is
            // waiting.
            synchronized (mLocker)
            {
                mTargetThreadHandler.post(mTargetThreadRunnable);
                try
                {
                    // wait releases mLocker, which lets the target thread move to WORKING and
                    // later notify from setResult.
                    mLocker.wait();
                }
                catch (InterruptedException e)
                {
                    // An interrupted wait is turned into an unchecked exception, because call has
                    // no checked exception to report it with.
                    throw new RuntimeException(e);
                }
            }
        }
        else
        {
            mStat = Stat.POSTING;
            mTargetThreadRunnable.run();
        }

        // On the inline path this holds only if the callback called setResult before returning.
        AssertEx.logic(Stat.DONE == mStat);
        return mResult;
    }

    public void setResult(Object result)
    {
        AssertEx.logic(mSameThreadUtil.isSameThread());

        synchronized (mLocker)
        {
            AssertEx.logic(Stat.WORKING == mStat);
            mResult = result;
            mStat = Stat.DONE;

            // Only the posting path has a waiting thread; the inline path is still on the caller's
            // own thread, so there is nothing to wake.
            if (mNeedPost)
                mLocker.notify();
        }
    }

}
