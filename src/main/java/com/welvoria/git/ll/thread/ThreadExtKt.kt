/*
 * Top-level helpers that run a block on the shared single, fixed-pool or main-thread executor;
 * each returns at once without a result.
 */
@file:JvmName("ThreadExtKt")

package com.welvoria.git.ll.thread

fun threadSingle(taskThread: () -> Unit) {
    ThreadExt.appExecutors.singleThread.execute {
        taskThread()
    }
}

fun threadFixed(taskThread: () -> Unit) {
    ThreadExt.appExecutors.fixedThread.execute {
        taskThread()
    }
}

fun threadUI(taskThread: () -> Unit) {
    ThreadExt.appExecutors.mainThread.execute {
        taskThread()
    }
}
