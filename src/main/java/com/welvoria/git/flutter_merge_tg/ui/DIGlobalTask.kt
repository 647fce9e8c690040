/*
 * Base for objects that need a Kodein DI container and coroutine jobs tied to an Android Context.
 * Its container extends the closest parent DI found from the context. Every coroutine started
 * through launch is recorded, so clearJob can cancel them all together.
 */
package com.welvoria.git.flutter_merge_tg.ui

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DIContext
import org.kodein.di.LazyDI
import org.kodein.di.android.closestDI
import org.kodein.di.diContext

open class DIGlobalTask(context: Context) : DIAware {

    protected val parentDI by closestDI(context)

    override val diContext: DIContext<Context> = diContext(context)
    override val di: LazyDI by DI.lazy {
        extend(parentDI)
    }

    private val mJobs = HashSet<Job>()

    fun clearJob() {
        val iterator = mJobs.iterator()
        while (iterator.hasNext()) {
            try {
                val next = iterator.next()
                next.cancel()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mJobs.clear()
    }


    /**
     * Default handler for launch; it only prints the stack trace.
     */
    private val crashLogger = fun(e: Throwable) {
        e.printStackTrace()
    }

    fun launch(
        exceptionHandler: ((Throwable) -> Unit)? = crashLogger,
        task: suspend CoroutineScope.() -> Unit
    ): Job =
        GlobalScope.launch {
            try {
                task()
            } catch (e: Throwable) {
                // Errors thrown by the task go to the handler instead of propagating; with a null
                // handler they are dropped.
                exceptionHandler?.apply { this(e) }
            }
        }.apply { mJobs.add(this) }

}
