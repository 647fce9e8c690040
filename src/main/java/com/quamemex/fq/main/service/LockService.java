package com.quamemex.fq.main.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.quamemex.fq.main.ui.user.activity.LockScreenActivity;
import com.quamemex.fq.main.utils.AudioPlayerUtils;

/**
 * Runs while the home screen lives (MainActivity starts and stops it): when the screen is turned
 * off while an audio course plays, it opens the lock-screen player (LockScreenActivity), which
 * shows over the keyguard.
 */
public class LockService extends Service {

    private final BroadcastReceiver screenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both must hold: the screen went off and audio is playing. Otherwise nothing opens.
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())
                    && AudioPlayerUtils.getInstance().audioIsPlaying()) {
                Intent lock = new Intent(context, LockScreenActivity.class);
                // Needed because the activity is started from a Service context, which has no task
                // of its own.
                lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(lock);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Screen-off broadcasts reach only receivers registered at runtime. It is paired with the
        // unregister call in onDestroy.
        registerReceiver(screenOffReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(screenOffReceiver);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }
}
