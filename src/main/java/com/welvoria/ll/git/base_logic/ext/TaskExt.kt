/*
 * Launches GlobalScope coroutines that call back on the main thread, either once after a delay or
 * each second in a countdown. Each Job goes through lifeRecycle, with the receiver as host, so
 * that it is cancelled on ON_DESTROY.
 */
package com.welvoria.ll.git.base_logic.ext

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.welvoria.ll.git.core.act
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun Any.delay(timeMillis: Long,lifecycle: Lifecycle? = null, func: () -> Unit): Job {
    return GlobalScope.launch {
        delay(timeMillis)
        withContext(Dispatchers.Main) {
            func.invoke()
        }
    }.lifeRecycle(lifecycle,this)
}

/**
 * Counts from maxSeconds down to 0 inclusive, so maxSeconds 3 calls func with 3, 2, 1 and 0, one
 * second apart, and then waits one more second before finishing.
 */
fun Any.interval(maxSeconds: Int = 60, lifecycle: Lifecycle? = null, func: (n:Int) -> Unit): Job {
    return GlobalScope.launch {
        for (i in maxSeconds downTo 0) {
            withContext(Dispatchers.Main){
                func.invoke(i)
            }
            delay(1000)
        }
    }.lifeRecycle(lifecycle,this)
}

// Cancels the job once the given (or resolved) lifecycle reaches ON_DESTROY.
fun Job.lifeRecycle(lifecycle: Lifecycle?,host: Any): Job {
    var resolved: Lifecycle? = lifecycle
    if (lifecycle == null) {
        // Without an explicit lifecycle, an activity or fragment host supplies its own. Otherwise
        // act() is tried and kept only if it is a ComponentActivity, and any exception leaves no
        // lifecycle.
        resolved = when (host) {
            is ComponentActivity -> host.lifecycle
            is Fragment -> host.lifecycle
            else -> null
        } ?: try {
            val activity = act()
            (activity as? ComponentActivity)?.lifecycle
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    // If no lifecycle was found, no observer is added and the job runs until it completes.
    resolved?.addObserver(LifecycleEventObserver { _, event ->
        if (event==Lifecycle.Event.ON_DESTROY){
            cancelChildren()
            cancel()
        }
    })
    return this
}

// Function forms of Job.lifeRecycle, as some callers write it.
@JvmName("lifeRecycleOf")
fun lifeRecycle(job: Job, lifecycle: Lifecycle?, host: Any): Job = job.lifeRecycle(lifecycle, host)

fun Any.lifeRecycle(job: Job): Job = job.lifeRecycle(null, this)
