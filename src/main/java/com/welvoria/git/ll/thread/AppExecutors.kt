/*
 * Bundles three executors (one background thread, a pool of three threads and the main thread)
 * behind properties and matching getters; @JvmOverloads lets Java callers replace any of them.
 */
package com.welvoria.git.ll.thread

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * 全局线程切换
 * 1.单个后台线程：该任务在单个后台线程上执行。
 * 2.任何数量的后台线程：  该任务在固定数量的后台线程上执行。
 * 3.主线程：    该任务在Android主线程上执行。
 */
class AppExecutors @JvmOverloads constructor(val singleThread: Executor = Executors.newSingleThreadExecutor(),
                               val fixedThread: Executor = Executors.newFixedThreadPool(3),
                               val mainThread: Executor = MainThreadExecutor()) {

    fun singleThread(): Executor {
        return singleThread
    }

    fun fixedThread(): Executor {
        return fixedThread
    }

    fun mainThread(): Executor {
        return mainThread
    }

    private class MainThreadExecutor : Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())

        /**
         * Posts to the main looper's queue, so the task runs later even when called from the main
         * thread.
         */
        override fun execute(command: Runnable) {
            mainThreadHandler.post(command)
        }
    }

}
