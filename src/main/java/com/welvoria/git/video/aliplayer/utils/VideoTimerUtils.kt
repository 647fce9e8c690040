/*
 * Runs one countdown at a time on a Timer thread. Each one-second tick bumps the shared playedTime
 * and passes the remaining count to the callback through runOnUIThread, and the task stops itself
 * at the limit.
 */
package com.welvoria.git.video.aliplayer.utils

import com.welvoria.git.video.aliplayer.bean.enums.EAliVodTimer
import com.welvoria.git.video.aliplayer.ext.runOnUIThread
import java.util.Timer
import java.util.TimerTask

class VideoTimerUtils {

    companion object {

        private var timer: Timer? = null
        private var timerTask: TimerTask? = null

        internal var playedTime = 0

        fun startTask(timerEnum: EAliVodTimer, callLeftTime: (leftTime: Int) -> Unit) {
            cancelTask()
            playedTime = 0

            // Only the three listed constants start a countdown; any other value just leaves the
            // previous one cancelled.
            when (timerEnum) {
                EAliVodTimer.TIMER_15, EAliVodTimer.TIMER_30, EAliVodTimer.TIMER_60 -> {
                    timer = Timer()

                    timerTask = object : TimerTask() {
                        override fun run() {
                            playedTime++

                            runOnUIThread {
                                callLeftTime(timerEnum.time - playedTime)
                            }

                            // Example with time 15: the ticks at 0 s through 14 s report 14 down
                            // to 0, and the fifteenth tick ends the timer.
                            if (playedTime >= timerEnum.time) {
                                cancelTask()
                            }
                        }
                    }

                    timer?.schedule(timerTask, 0, 1000)
                }
                else -> {}
            }
        }

        fun cancelTask() {
            timerTask?.cancel()
            timer?.cancel()
        }
    }
}
