/*
 * Watches sensor readings and asks the current player to switch to fullscreen when the device
 * swings hard sideways, at most once every two seconds.
 */
package cn.jzvd.listeners;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import cn.jzvd.Jzvd;

public class JZAutoFullscreenListener implements SensorEventListener {

    @Override
    public void onSensorChanged(SensorEvent event) {
        //可以得到传感器实时测量出来的变化值
        final float x = event.values[SensorManager.DATA_X];
        float y = event.values[SensorManager.DATA_Y];
        float z = event.values[SensorManager.DATA_Z];
        // Only readings beyond ±12 on x count, in either direction.
        if (x < -12 || x > 12) {
            //这里只检测x方向,由于x反映的是手机左右晃动的状态
            long currentUpdateTime = System.currentTimeMillis();
            long timeInterval = currentUpdateTime - Jzvd.lastAutoFullscreenTime;
            // The throttle uses the static Jzvd.lastAutoFullscreenTime. For example, last=3000 and
            // now=4500 give 1500 ≤ 2000, so the event is dropped.
            if (timeInterval <= 2000) return;
            if (Jzvd.CURRENT_JZVD != null) {
                Jzvd.CURRENT_JZVD.autoFullscreen(x);
            }
            // The time is stamped even when no player is current, so such an event still starts a
            // new two-second window.
            Jzvd.lastAutoFullscreenTime = System.currentTimeMillis();
        }
    }
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
