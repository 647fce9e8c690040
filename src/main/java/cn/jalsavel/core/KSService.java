package cn.jalsavel.core;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import cn.jalsavel.KSData;

/**
 * Fetches the messages of the service staff while the conversation runs: one requestMessage at a
 * time for the current company, the next one a second after the last answered. Stopped with
 * stopService.
 */
public class KSService extends Service {
    public static final String CHANNEL_ONE_ID = "kssdk_channel";
    private static final long POLL_DELAY = 1000;

    public interface RequestMessageCallback {
        void onSuccess();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;

    /**
     * The next poll is posted only from onSuccess, so at most one request runs at a time.
     */
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            // An answer that arrives after onDestroy still posts a poll, and this check ends the
            // chain there.
            if (!running) return;
            KSManager manager = KSManager.getInstance(getApplicationContext());
            KSData ksData = manager.getKsData();
            manager.requestMessage(ksData, new RequestMessageCallback() {
                @Override
                public void onSuccess() {
                    handler.postDelayed(poll, POLL_DELAY);
                }
            });
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Notification channels exist only from Android 8 (O).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.createNotificationChannel(new NotificationChannel(CHANNEL_ONE_ID, "KSSDK", NotificationManager.IMPORTANCE_LOW));
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated starts must not begin a second chain of polls.
        if (!running) {
            running = true;
            handler.post(poll);
        }
        // The system does not restart the service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        running = false;
        handler.removeCallbacks(poll);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }
}
