/*
 * Holds process-wide one-shot timers in a companion: a 2 s show timer and a 3 s hide timer for a
 * slow-network notice, plus an independent 2 s timer for any task. Each delay call stores its task
 * in a shared field before starting, so a later call replaces the earlier task.
 */
package com.welvoria.git.video.aliplayer.utils

import android.os.CountDownTimer

class DelayUtils {

    companion object {

        private var showNetSlowFunc: (() -> Unit) = {}
        private var hideNetSlowFunc: (() -> Unit) = {}

        private val showTimer: CountDownTimer = object : CountDownTimer(2000L, 2000L) {
            override fun onFinish() {
                // When a show fires it also stops any pending hide, so an older request does not
                // hide the notice.
                this@Companion.hideTimer.cancel()
                showNetSlowFunc()
            }

            override fun onTick(millisUntilFinished: Long) {
            }
        }

        private val hideTimer: CountDownTimer = object : CountDownTimer(3000L, 3000L) {
            override fun onFinish() {
                hideNetSlowFunc()
            }

            override fun onTick(millisUntilFinished: Long) {
            }

        }

        fun delay2ShowNetSlow(task: (() -> Unit)) {
            this.showNetSlowFunc = task
            // Stopping both timers first leaves only the latest show or hide request pending.
            cancelTimer()
            this.showTimer.start()
        }

        fun delay2HideNetSlow(task: (() -> Unit)) {
            this.hideNetSlowFunc = task
            cancelTimer()
            this.hideTimer.start()
        }

        fun cancelTimer() {
            showTimer.cancel()
            hideTimer.cancel()
        }




        private var delayFunc: (() -> Unit) = {}

        private val delayTimer: CountDownTimer = object : CountDownTimer(2000L, 2000L) {
            override fun onFinish() {
                delayFunc()
            }

            override fun onTick(millisUntilFinished: Long) {
            }
        }

        fun delayTask(task: (() -> Unit)) {
            delayFunc = task
            delayTimer.start()
        }

        fun cancelDelayTimer() {
            delayTimer.cancel()
        }

    }
}
