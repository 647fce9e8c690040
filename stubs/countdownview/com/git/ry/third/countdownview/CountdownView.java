// Stand-in for CountdownView (com.git.ry.third.countdownview, a renamed copy of the CountdownView widget):
// shows the time left as [d天 ]HH:mm:ss, ticks every second, reports each tick and the end.
package com.git.ry.third.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

public class CountdownView extends AppCompatTextView {
    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }

    public interface OnCountdownUpdateTimeListener {
        void onUpdate(CountdownView cv, long remainTime);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCountdownEndListener endListener;
    private OnCountdownUpdateTimeListener updateListener;
    private long remainTime;
    private long endAt;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            remainTime = Math.max(0, endAt - SystemClock.elapsedRealtime());
            show();
            if (updateListener != null) updateListener.onUpdate(CountdownView.this, remainTime);
            if (remainTime <= 0) {
                running = false;
                if (endListener != null) endListener.onEnd(CountdownView.this);
                return;
            }
            long next = remainTime % 1000;
            handler.postDelayed(this, next == 0 ? 1000 : next);
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        show();
    }

    public void start(long millisecond) {
        handler.removeCallbacks(tick);
        remainTime = Math.max(0, millisecond);
        if (remainTime <= 0) {
            running = false;
            show();
            return;
        }
        endAt = SystemClock.elapsedRealtime() + remainTime;
        running = true;
        show();
        long first = remainTime % 1000;
        handler.postDelayed(tick, first == 0 ? 1000 : first);
    }

    public void pause() {
        if (!running) return;
        remainTime = Math.max(0, endAt - SystemClock.elapsedRealtime());
        running = false;
        handler.removeCallbacks(tick);
    }

    public void restart() {
        if (!running && remainTime > 0) start(remainTime);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        this.endListener = listener;
    }

    public void setOnCountdownUpdateTimeListener(OnCountdownUpdateTimeListener listener) {
        this.updateListener = listener;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public int getDay() {
        return (int) (remainTime / 86400000L);
    }

    public int getHour() {
        return (int) (remainTime % 86400000L / 3600000L);
    }

    public int getMinute() {
        return (int) (remainTime % 3600000L / 60000L);
    }

    public int getSecond() {
        return (int) (remainTime % 60000L / 1000L);
    }

    private void show() {
        String hms = String.format(Locale.ROOT, "%02d:%02d:%02d", getHour(), getMinute(), getSecond());
        setText(getDay() > 0 ? getDay() + "天 " + hms : hms);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(tick);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (running) handler.post(tick);
    }
}
