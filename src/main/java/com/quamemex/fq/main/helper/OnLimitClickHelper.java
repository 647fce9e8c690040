/*
 * Click listener that forwards a click to the wrapped OnLimitClickListener only when more than
 * LIMIT_TIME milliseconds have passed since the last forwarded click.
 */
package com.quamemex.fq.main.helper;

import android.view.View;

import java.util.Calendar;

/**
 * @Desc 单击限流
 */
public class OnLimitClickHelper implements View.OnClickListener {
    private OnLimitClickListener onLimitClickListener;
    private long lastClickTime = 0;
    public static final int LIMIT_TIME = 300;

    public OnLimitClickHelper(OnLimitClickListener onLimitClickListener) {
        this.onLimitClickListener = onLimitClickListener;
    }

    @Override
    public void onClick(View view) {
        Calendar nowTime = Calendar.getInstance();
        long time = nowTime.getTimeInMillis();
        // Dropped clicks don't move lastClickTime: after a click passed at 1000 ms, one at 1300 is
        // dropped and one at 1301 passes. The starting value of 0 lets the first click through.
        if (time - lastClickTime > LIMIT_TIME) {
            lastClickTime = time;
            if (onLimitClickListener != null) {
                onLimitClickListener.onClick(view);
            }
        }
    }
}
