/*
 * Countdown timer driven by a Handler that posts itself repeatedly. start fixes an end time on the
 * elapsed-realtime clock and sends the first message. Each message reports the time left through
 * onTick and schedules the next one, taking off the time the tick took, until onFinish fires.
 * cancel sets a flag and removes pending messages. Both share the object's lock with the handler.
 */
package com.quamemex.fq.main.helper;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public class MyCountDownTimer {

    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private long mStopTimeInFuture;
    private static final int MSG = 1;
    /**
     * Checked under the lock at each message, so a message already being handled after cancel does
     * nothing.
     */
    private boolean mCancelled = false; // 是否被取消了
    private OnTimeListener onTimeListener;

    /***
     * @param millisInFuture 倒计时总时长
     * @param countDownInterval 每次调用onTick之间的时间间隔
     */
    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    public final synchronized void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    /**
     * Register the listener before calling start. A non-positive duration calls onFinish right
     * away, on the calling thread.
     */
    public final synchronized MyCountDownTimer start() {
        mCancelled = false;
        if (mMillisInFuture <= 0) {
            if(onTimeListener != null){
                onTimeListener.onFinish();
            }
            return this;
        }
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        return this;
    }

    /**
     * Created in a field initializer with the no-argument Handler constructor, so it binds to the
     * Looper of the thread that builds the timer. That thread must have a Looper.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (MyCountDownTimer.this) {
                if (mCancelled) {
                    return;
                }
                //剩余的时间
                long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();

                if (millisLeft <= 0) {
                    if(onTimeListener != null){
                        onTimeListener.onFinish();
                    }
                    // 完成了
                } else {

                    long lastTickStart = SystemClock.elapsedRealtime();
                    if(onTimeListener != null){
                        onTimeListener.onTick(millisLeft);
                    }

                    // 发送更多的消息
                    long delay;

                    // onTick本身用掉的时间
                    long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;

                    // With 400 ms left, a 1000 ms interval and a 50 ms tick, the next message
                    // comes in 350 ms, which is at the end time.
                    if (millisLeft < mCountdownInterval) {
                        // 剩余时间不足一个间隔，直接延迟到结束
                        delay = millisLeft - lastTickDuration;

                        // 特殊情况:onTick用掉了所有剩余时间
                        if (delay < 0) delay = 0;
                    } else {
                        // With a 1000 ms interval, a 30 ms tick gives a 970 ms delay. A 2300 ms
                        // tick gives -1300, raised twice by 1000 to 700, which skips the missed
                        // ticks.
                        delay = mCountdownInterval - lastTickDuration;

                        // 特殊情况:onTick耗时超过一个间隔，跳到下一次滴答
                        while (delay < 0) delay += mCountdownInterval;
                    }
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };

    public MyCountDownTimer setOnTimeListener(OnTimeListener onTimeListener){
        this.onTimeListener = onTimeListener;
        return this;
    }

    public interface OnTimeListener{
        void onTick(long millisUntilFinished);
        void onFinish();
    }

    public OnTimeListener getOnTimeListener(){
        return onTimeListener;
    }
}
