/*
 * Tracks whether the app is in the foreground and which activity was resumed last, using activity
 * lifecycle callbacks registered on the Application when the singleton is created. Pause and
 * resume only update mHaveTopActivity and reschedule one shared delayed check on the main handler.
 * That check compares the result with the last known state and notifies listeners only on a
 * change. mLocker guards the top activity, both state flags and the listener list, but listeners
 * are always called outside the lock. freeInstIf cancels the pending check and unregisters the
 * callbacks, and it requires every listener to have unregistered first.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;

import java.util.LinkedList;
import java.util.List;

public class AppStatObserver
{
    private static AppStatObserver mInst;
    private Application.ActivityLifecycleCallbacks mActivityLifeCb = new Application.ActivityLifecycleCallbacks()
    {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState)
        {
            if (LogEx.need(LogExDef.LogLvl.VERBOSE))
                LogEx.v(tag(), "activity created: " + activity.getClass().getName());
        }

        @Override
        public void onActivityDestroyed(Activity activity)
        {
        }

        @Override
        public void onActivityPaused(Activity activity)
        {
            if (LogEx.need(LogExDef.LogLvl.VERBOSE))
                LogEx.v(tag(), "activity paused: " + activity.getClass().getName());

            synchronized (mLocker)
            {
                mHaveTopActivity = false;
            }

            //延迟，为了区分activity间无缝切换 和 切后后台这两种情况
            SharelibCtx.mainHandler().removeCallbacks(mDelayCheckRunnable);
            // Switching from activity A to B pauses A, which schedules a check in 3000 ms. B's
            // resume then removes that check and schedules one in 100 ms, which sees
            // mHaveTopActivity true. A true background move gets no resume within 3000 ms, so the
            // check sees false.
            SharelibCtx.mainHandler().postDelayed(mDelayCheckRunnable, DELAY_CHECK_BG_DURATION); //不能太小
        }

        @Override
        public void onActivityResumed(Activity activity)
        {
            if (LogEx.need(LogExDef.LogLvl.VERBOSE))
                LogEx.v(tag(), "activity resumed: " + activity.getClass().getName());

            synchronized (mLocker)
            {
                // A weak reference is kept so that tracking the top activity does not keep a
                // finished activity alive; top() can therefore return null after it is collected.
                mTopActivity = new WeakReferenceEx<Activity>(activity);
                mHaveTopActivity = true;
            }

            //延迟一下，忽略掉app启动过程中的误报
            //延迟的时间越长越稳定(因为误报可能会很多)，但越慢?
            SharelibCtx.mainHandler().removeCallbacks(mDelayCheckRunnable);
            // Removing before posting keeps at most one check pending, so only the last pause or
            // resume before the delay ends decides the state.
            SharelibCtx.mainHandler().postDelayed(mDelayCheckRunnable, DELAY_CHECK_FG_DURATION); //不能太大
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState)
        {
        }

        @Override
        public void onActivityStarted(Activity activity)
        {
        }

        @Override
        public void onActivityStopped(Activity activity)
        {
        }
    };
    private WeakReferenceEx<Activity> mTopActivity;
    private final Object mLocker = new Object();
    private boolean mHaveTopActivity;
    /**
     * Stays null until the first delayed check runs, which lets both the check and
     * registerListener tell "unknown" apart from "background".
     */
    private Boolean mIsForeground;
    private static final int DELAY_CHECK_FG_DURATION = 100;
    private static final int DELAY_CHECK_BG_DURATION = 3000;
    private Runnable mDelayCheckRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            boolean isFg;
            boolean isFgChanged;
            final Object[] listenerArr;

            synchronized (mLocker)
            {
                isFg = mHaveTopActivity;
                // The first check always counts as a change, because mIsForeground is still null,
                // so listeners always get an initial notification.
                isFgChanged = (mIsForeground == null || !mIsForeground.equals(isFg));
                mIsForeground = isFg;

                if (isFgChanged)
                {
                    LogEx.i(tag(), "is foreground: " + mIsForeground);
                    // The listener snapshot is taken under the lock, and the callbacks below run
                    // after it is released, so a listener can register or unregister without
                    // holding mLocker.
                    listenerArr = mListeners.toArray();
                }
                else
                    listenerArr = null;
            }

            if (listenerArr != null)
            {
                // -- 通知
                int len = listenerArr.length;
                if (isFg)
                {
                    for (int i = 0; i < len; i++)
                    {
                        final IAppStatListener l = (IAppStatListener) listenerArr[i];
                        l.onAppForeground();
                    }
                }
                else //从后到前
                {
                    // Background callbacks run in reverse registration order, so the listener
                    // registered last hears about the background move first.
                    for (int i = len - 1; i >= 0; i--)
                    {
                        final IAppStatListener l = (IAppStatListener) listenerArr[i];
                        l.onAppBackground();
                    }
                }
            }
        }
    };
    private List<IAppStatListener> mListeners = new LinkedList<IAppStatListener>();

    public interface IAppStatListener
    {
        void onAppForeground();

        void onAppBackground();
    }

    /**
     * SharelibCtx.ctx() must be the Application itself, because it is cast to Application to
     * register the lifecycle callbacks.
     */
    private AppStatObserver()
    {
        LogEx.i(tag(), "hit");

        ((Application) (SharelibCtx.ctx())).registerActivityLifecycleCallbacks(mActivityLifeCb);
    }

    private void closeObj()
    {
        LogEx.i(tag(), "hit");

        // Cancelling the pending check stops it from running and notifying after the observer is
        // closed.
        SharelibCtx.mainHandler().removeCallbacks(mDelayCheckRunnable);
        ((Application) (SharelibCtx.ctx())).unregisterActivityLifecycleCallbacks(mActivityLifeCb);

        AssertEx.checkEmptyArr(mListeners.toArray(), this.getClass().getName());
    }

    public static void createInst()
    {
        AssertEx.logic(mInst == null);
        mInst = new AppStatObserver();
    }

    public static void freeInstIf()
    {
        if (mInst != null)
        {
            AppStatObserver inst = mInst;
            mInst = null;
            inst.closeObj();
        }
    }

    public static AppStatObserver getInst()
    {
        AssertEx.logic(mInst != null);
        return mInst;
    }

    public static boolean haveInst()
    {
        return mInst != null;
    }

    private String tag()
    {
        return LogEx.tag(this);
    }

    public boolean isAppForeground()
    {
        synchronized (mLocker)
        {
            // Before the first delayed check has run, the app is reported as not in the
            // foreground.
            if (mIsForeground != null)
                return mIsForeground.booleanValue();
            else
                return false;
        }
    }

    public void registerListener(IAppStatListener listener)
    {
        AssertEx.logic(listener != null);

        final Boolean isForeground;
        synchronized (mLocker)
        {
            AssertEx.logic("duplicated register", !mListeners.contains(listener));
            mListeners.add(listener);

            isForeground = mIsForeground;
        }

        // While the state is still unknown, no initial callback is made; the listener instead
        // receives the first notification from the delayed check.
        if (isForeground != null)
        {
            //init sync
            if (isForeground.booleanValue())
                listener.onAppForeground();
            else
                listener.onAppBackground();
        }
    }

    public Activity top()
    {
        synchronized (mLocker)
        {
            return (mTopActivity != null) ? mTopActivity.get() : null;
        }
    }

    public String topActivityCls()
    {
        Activity top = top();
        // Returns an empty string when no activity has been resumed yet or the weak reference has
        // been cleared.
        return (top != null) ? top.getClass().getName() : "";
    }

    public void unregisterListenerIf(IAppStatListener listener)
    {
        AssertEx.logic(listener != null);
        synchronized (mLocker)
        {
            mListeners.remove(listener);
        }
    }
}
