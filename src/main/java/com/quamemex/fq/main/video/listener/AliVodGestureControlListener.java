/*
 * Turns touches on the video surface into player gestures. A tap shows the tools. A second press
 * within 500ms calls doubleClick. A horizontal drag moves the seek position in steps of one
 * twentieth of the duration. A vertical drag changes window brightness on the left half and music
 * volume on the right half. The seek flag and seek time live in the AliVodBaseControl; they are
 * set while dragging and committed through stopSeekTime on release. A selected lock view swallows
 * all touches. Other events return false.
 */
package com.quamemex.fq.main.video.listener;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.quamemex.fq.main.video.view.AliVodBaseControl;

public class AliVodGestureControlListener implements View.OnTouchListener {
    private static final String TAG = AliVodPlayerListener.class.getName();
    private AliVodBaseControl aliVodBaseControl;
    /**
     * The reference point is moved after each step, so movement is measured from the last step.
     */
    private float mX;
    private float mY;
    /**
     * Set on press: true when the press is in the left half. It picks brightness or volume for the
     * rest of the gesture.
     */
    private boolean isLiftTouch;
    private long lasClickTime;
    private static Handler handler = new Handler();
    private AudioManager audioManager = null;
    /**
     * These are defaults. The constructor replaces maxVolume with the music stream's maximum.
     * Brightness uses 10 steps and seeking uses 20.
     */
    private int maxVolume = 10;
    private int maxScreenBrightness = 10;
    private int seekMaxFragment = 20;

    public AliVodGestureControlListener(AliVodBaseControl aliVodBaseControl) {
        this.aliVodBaseControl = aliVodBaseControl;
        audioManager = (AudioManager) aliVodBaseControl.getContext().getSystemService(Context.AUDIO_SERVICE);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The view's context must be an Activity for this cast. In landscape the lock button is
        // shown.
        int orientation = ((Activity) v.getContext()).getRequestedOrientation();
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            aliVodBaseControl.lockView.setVisibility(View.VISIBLE);
        }
        // When locked, the event is consumed and no gesture runs.
        if (aliVodBaseControl.lockView.isSelected()) {
            return true;
        }
        int width = v.getWidth();
        // 每调节一级音量/亮度、每次拖动进度所需的滑动距离
        int maxHeight = v.getHeight() / maxVolume;
        int seekArea = v.getWidth() / seekMaxFragment;
        int maxWidth = v.getHeight() / maxScreenBrightness;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A double press does not update lasClickTime or mX. A third press within 500ms of
                // the first also counts as a double press.
                long clickTime = System.currentTimeMillis();
                if (clickTime - lasClickTime < 500) {
                    aliVodBaseControl.doubleClick();
                } else {
                    lasClickTime = clickTime;
                    mX = event.getX();
                    isLiftTouch = mX < width / 2;
                    mY = event.getY();
                    aliVodBaseControl.showToolsAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float eventX = event.getX() - mX;
                float eventY = event.getY() - mY;
                Log.d(TAG, "onTouch: " + event.getX() + "-------------" + event.getY());
                // One step happens per move event that passes the threshold, even if the jump is
                // 300px. The first step records the played time as the base.
                if (seekArea < Math.abs(eventX)) {
                    if (!aliVodBaseControl.isSeek()) {
                        aliVodBaseControl.setSeekTime(aliVodBaseControl.getPlayedTime());
                    }
                    aliVodBaseControl.setSeek(true);
                    setVideoSeek(eventX > 0);
                    mX = event.getX();
                } else if (Math.abs(eventX) < seekArea / 2 && !aliVodBaseControl.isSeek()) {
                    if (isLiftTouch) {
                        if (maxWidth < Math.abs(eventY)) {
                            // Upward movement (negative Y) increases the value.
                            setScreenBrightness(eventY < 0);
                            mY = event.getY();
                        }
                    } else {
                        if (maxHeight < Math.abs(eventY)) {
                            setVolume(eventY < 0);
                            mY = event.getY();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Releasing after a seek commits the accumulated seek time. Every release restarts
                // the tools hide timer.
                if (aliVodBaseControl.isSeek()) {
                    Log.d(getClass().getCanonicalName(), "videoPlayerTouch: stopSeekTime");
                    aliVodBaseControl.stopSeekTime(aliVodBaseControl.getSeekTime());
                }
                aliVodBaseControl.startToolsAnimationTimer();
                break;
        }
        return false;
    }

    private void setVolume(boolean isAdd) {
        // The volume changes by one step and stays within 0 and the stream maximum. FLAG_SHOW_UI
        // shows the system volume panel.
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        if (isAdd) {
            currentVolume += 1;
            if (currentVolume > maxVolume) {
                currentVolume = maxVolume;
            }
        } else {
            currentVolume -= 1;
            currentVolume = Math.max(currentVolume, 0);
        }
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, AudioManager.FLAG_SHOW_UI);
    }

    private void setScreenBrightness(boolean isAdd) {
        Activity activity=((Activity)aliVodBaseControl.getContext());
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        // A default of -1 means no window override, so start from the system brightness, whose
        // setting ranges from 0 to 255.
        float screenBrightness = layoutParams.screenBrightness;
        if (screenBrightness < 0) {
            screenBrightness = Settings.System.getInt(activity.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS, 255) / 255f;
        }
        // Example: a system brightness of 128 gives about 0.502, and one step up gives about
        // 0.602. The value is limited to 0–1 and set on this window only.
        if (isAdd) {
            screenBrightness = screenBrightness + 0.1f;
            screenBrightness = Math.min(1.0f, screenBrightness);
        } else {
            screenBrightness = screenBrightness - 0.1f;
            screenBrightness = Math.max(0.0f, screenBrightness);
        }
        layoutParams.screenBrightness = screenBrightness;
        activity.getWindow().setAttributes(layoutParams);
    }

    public void setVideoSeek(boolean isRight) {
        // Integer division gives the step size. A duration of 600000 gives 30000 per step. A
        // duration under 20 gives 0, and the method returns without seeking.
        int seekDistance = aliVodBaseControl.getVideoDuration() / seekMaxFragment;
        if (seekDistance == 0) return;
        if (isRight) {
            aliVodBaseControl.setSeekTime(aliVodBaseControl.getSeekTime() + seekDistance);
        } else {
            aliVodBaseControl.setSeekTime(aliVodBaseControl.getSeekTime() - seekDistance);
        }
        aliVodBaseControl.updateSeekTipView(aliVodBaseControl.getSeekTime());
    }
}
