package com.welvoria.ll.git.common.flow

/**
 * One step of a start-up flow, run by [TaskFlowManager].
 * A sync task ([isAsyncTask] false) runs on the thread that starts the flow (the main thread at
 * app start); an async one on a worker thread. [delayMills] holds the task back that long once it
 * may run; among async tasks ready at the same time a higher [priority] goes first.
 */
abstract class Task @JvmOverloads constructor(
    val id: String,
    val isAsyncTask: Boolean = false,
    val delayMills: Long = 0L,
    val priority: Int = 0
) {
    /** Does the work; [name] is the task's id. */
    abstract fun run(name: String)

    /**
     * Short form for logs: the id and async flag only.
     */
    override fun toString(): String = "Task($id, async=$isAsyncTask)"
}
