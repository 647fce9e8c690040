package com.renretra.tv.lib.ali_tvsharelib;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import com.renretra.tv.lib.ali_tvsharelib.all.utils.AssertEx;

/**
 * The application context the share lib works with, set once at start.
 */
public class SharelibCtx {
    private static Context mCtx;
    private static Handler mMainHandler;

    public static void setCtx(Context ctx) {
        AssertEx.logic(ctx != null);
        // The application context is kept where there is one, so a passed activity is not held
        // past its life.
        mCtx = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    public static boolean haveCtx() {
        return mCtx != null;
    }

    public static Context ctx() {
        // Fails the assertion if setCtx was never called.
        AssertEx.logic("no ctx", mCtx != null);
        return mCtx;
    }

    public static ConnectivityManager connMgr() {
        return (ConnectivityManager) ctx().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Synchronized so two threads calling it first at the same moment do not build two handlers.
     */
    public static synchronized Handler mainHandler() {
        if (mMainHandler == null) {
            mMainHandler = new Handler(Looper.getMainLooper());
        }
        return mMainHandler;
    }
}
