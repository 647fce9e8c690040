/*
 * Extends AsyncTask with its own cancellation flag, which new_cancel sets before delegating to
 * cancel. onPostExecute checks that flag and routes to onCancelled instead of new_onPostExecute
 * when it is set. Subclasses should cancel through new_cancel and put their completion work in
 * new_onPostExecute.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.os.AsyncTask;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AsyncTask_fixAndroidBug<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>
{
    private String tag()
    {
        return LogEx.tag(this);
    }

    public final boolean new_cancel(boolean mayInterruptIfRunning)
    {
        // The flag is set before cancel is called, so a later onPostExecute sees it even if the
        // task has already finished.
        mCancelled.set(true);
        return cancel(mayInterruptIfRunning);
    }

    public final boolean new_isCancelled()
    {
        // Reflects only calls to new_cancel; a plain cancel call leaves this false.
        return mCancelled.get();
    }

    public abstract void new_onPostExecute(Result result);

    @Deprecated //override new_onPostExecute(...) instead
    @Override
    public void onPostExecute(Result result)
    {
        if (mCancelled.get())
        {
            LogEx.e(tag(), "task has been cancelled yet");
            onCancelled(result);
        }
        else
            new_onPostExecute(result);
    }

    private final AtomicBoolean mCancelled = new AtomicBoolean();
}
