/*
 * Puts the service in the foreground briefly and then shuts it down. On builds above Android O it
 * posts a notification with id 100 on KSService's channel. A worker thread waits one second,
 * removes the notification and stops the service. On O and below it only does the default start
 * handling.
 */
package cn.jalsavel.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.SystemClock;

public class CancelNotificationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The check is strictly greater than O, so API 26 itself skips this branch.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
            int iconRes = getResources().getIdentifier("ic_launcher","mipmap",getPackageName());
            Notification.Builder builder = new Notification.Builder(this, KSService.CHANNEL_ONE_ID);
            builder.setSmallIcon(iconRes);
            builder.setChannelId(KSService.CHANNEL_ONE_ID);
            builder.setTicker("Nature");
            builder.setContentTitle("正在运行...");
            // The id 100 here must match the id passed to cancel in the thread below.
            startForeground(100, builder.build());
            // 取消常驻通知
            new Thread(() -> {
                // 等待最小时间 等待通知显示
                SystemClock.sleep(1000);
                stopForeground(true); // 移除通知 stopForeground参数:是否移除通知
                // 消除通知
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (notificationManager != null) {
                    notificationManager.cancel(100);
                }
                stopSelf(); // 停止服务
            }).start();
        }
        // Returns the default start mode while the worker thread may already be heading to
        // stopSelf.
        return super.onStartCommand(intent, flags, startId);
    }
}
