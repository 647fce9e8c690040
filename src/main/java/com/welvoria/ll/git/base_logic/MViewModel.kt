/*
 * Provides coroutine helpers for view models. launch runs a task in viewModelScope, records its
 * Job, sends failures to the given handler or crashLogger, and hides loading after success.
 * onCleared cancels every recorded job. tryTask turns an exception into null, and launchGlobal
 * runs work that outlives the view model.
 */
package com.welvoria.ll.git.base_logic

import androidx.lifecycle.viewModelScope
import com.welvoria.ll.git.base_logic.api.exceptionProcess
import com.welvoria.ll.git.base_logic.utils.LogUtils
import com.welvoria.ll.git.mvvm.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

abstract class MViewModel :
    BaseViewModel()
{
    val crashLogger = { throwable: Throwable ->
        throwable.printStackTrace()
    }
    /**
     * Jobs are only added, never removed, so finished jobs stay listed until onCleared.
     */
    private val jobs = ArrayList<Job>()

    /**
     * @param exceptionHandler 任务异常时调用该函数，为 null 时使用 crashLogger
     * @param hideLoading 任务完成后是否隐藏加载框
     * @param task     任务函数
     */
    fun launch(
        exceptionHandler: ((Throwable) -> Unit)? = exceptionProcess(),
        hideLoading: Boolean = true,
        task: suspend CoroutineScope.() -> Unit
    ): Job {
        val job = viewModelScope.launch {
            try {
                task()
                // Reached only when task returns without throwing.
                if (hideLoading) hideLoading()
            } catch (throwable: Throwable) {
                // A throwable with exactly this message is ignored, so cancellation is not
                // reported. Any other message, including null, goes to the handler.
                if (throwable.message != "Job was cancelled") {
                    (exceptionHandler ?: crashLogger).invoke(throwable)
                    throwable.message?.let { LogUtils.e(it) }
                }
            }
        }
        jobs.add(job)
        return job
    }

    /**
     * Only Exception is caught, so Errors still propagate. A failure and a null result both return
     * null.
     */
    suspend fun <T> tryTask(task: suspend () -> T?): T? {
        return try {
            task()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun onCleared() {
        super.onCleared()
        jobs.cancelJobs()
    }

    private fun List<Job>.cancelJobs() {
        try {
            // Exceptions are swallowed so that onCleared always finishes.
            this.forEach { job -> job.cancelChildren();job.cancel() }
        } catch (e: Exception) {
        }
    }

    /**
     * @desp:   借用全局协程运行任务
     */
    fun launchGlobal(
        exceptionHandler: ((Throwable) -> Unit)? = crashLogger,
        task: suspend CoroutineScope.() -> Unit
    ): Job {
        // This job is not added to jobs, so onCleared does not cancel it.
        return GlobalScope.launch {
            try {
                task()
            } catch (e: Throwable) {
                (exceptionHandler ?: crashLogger).invoke(e)
                e.message?.let { LogUtils.e(it, throwable = e) }
            }
        }
    }

}
