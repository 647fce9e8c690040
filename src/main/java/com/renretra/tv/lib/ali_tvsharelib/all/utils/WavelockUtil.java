/*
 * Keeps an activity's screen on and lights it up, then undoes that on request through
 * clearScreenAlwaysOnIf. From API 27 the activity itself is told to turn the screen on, show over
 * the lock screen and dismiss the keyguard. Below that level a wake lock is held in mWavelock.
 * Both paths also set FLAG_KEEP_SCREEN_ON on the window.
 */
package com.renretra.tv.lib.ali_tvsharelib.all.utils;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.view.WindowManager;

import com.renretra.tv.lib.ali_tvsharelib.SharelibCtx;

public class WavelockUtil {
  @SuppressWarnings("deprecation")
  private PowerManager.WakeLock mWavelock;
  private Activity              mCaller;

  public WavelockUtil(Activity caller) {
    mCaller = caller;
  }

  private String tag() {
    return LogEx.tag(this);
  }

  public void clearScreenAlwaysOnIf() {
    LogEx.i(tag(), "hit");

    mCaller.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    if (Build.VERSION.SDK_INT >= 27) {
      LogEx.i(tag(), "do nothing");
    }
    else {
      if (null != mWavelock) {
        PowerManager.WakeLock wakeLock = mWavelock;
        mWavelock = null;
        if (wakeLock.isHeld()) wakeLock.release();
      }
    }
  }

  public void setScreenAlwaysOn() {
    LogEx.i(tag(), "hit, sdk: " + Build.VERSION.SDK_INT);

    if (Build.VERSION.SDK_INT >= 27) {
      mCaller.setTurnScreenOn(true);
      mCaller.setShowWhenLocked(true);

      ((KeyguardManager) SharelibCtx.ctx().getSystemService(Context.KEYGUARD_SERVICE)).requestDismissKeyguard(mCaller, null);
    }
    else {
      // Below API 27, a second call without clearScreenAlwaysOnIf in between fails this check,
      // because only one lock is tracked.
      AssertEx.logic(null == mWavelock);

      PowerManager powerMgr = (PowerManager) SharelibCtx.ctx().getSystemService(Context.POWER_SERVICE);
      // keep screen and keyboard on, wake the device when acquired
      mWavelock = powerMgr.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, tag());
      if (!mWavelock.isHeld()) mWavelock.acquire();
    }

    mCaller.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
  }
}
