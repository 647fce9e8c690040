package com.quamemex.fq.main.listener;

/**
 * 功能描述: 倒计时监听
 **/

public interface OnCountDownTimerListener {

    /**
     * Gets the remaining time in milliseconds on each tick.
     */
    void OnTick(long millisUntilFinished);

    void onFinish();


}
