/*
 * Provides a base Android service that builds its own Kodein container on top of the nearest
 * parent one, optionally subscribes to the default EventBus, and runs coroutine work tied to its
 * lifetime. Jobs from launch are kept in a set and cancelled in onDestroy. Retrofit responses
 * become bodies or HttpException via processOss, and exceptionProcessOss builds a handler that
 * logs, picks a message and toasts or forwards it.
 */
package com.welvoria.ll.git.base_logic

import android.app.Service
import com.welvoria.ll.git.base_logic.api.HttpException
import com.welvoria.ll.git.base_logic.api.UNKNOWN_ERR
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.utils.LogUtils
import com.welvoria.ll.git.mvvm.NetUtils
import java.io.IOException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.android.closestDI
import org.kodein.di.diContext
import retrofit2.Response

/**
 * Base service with Kodein DI, optional EventBus registration and coroutine jobs
 * that are cancelled when the service is destroyed.
 **/
abstract class MService : Service(), DIAware, IUseEventBus {
    protected val parentDI: DI by closestDI()
    override val diContext = diContext<Service>(this)
    override val di by DI.lazy { extend(parentDI) }

    /**
     * Holds every job from launch until onDestroy; finished jobs stay in the set, and cancelling
     * them there has no effect.
     */
    private val mJobs = HashSet<Job>()
    private val crashLogger: (Throwable) -> Unit = { throwable: Throwable -> throwable.printStackTrace() }

    override fun onCreate() {
        super.onCreate()
        // Subclasses that return true from useEventBus are registered here and unregistered in
        // onDestroy.
        if (useEventBus()) EventBus.getDefault().register(this)
    }

    override fun useEventBus(): Boolean = false

    override fun onDestroy() {
        super.onDestroy()
        if (useEventBus() && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        clearJob()
    }

    private fun clearJob() {
        mJobs.forEach {
            try {
                it.cancel()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        mJobs.clear()
    }

    /**
     * 提交并运行一个 协程 任务，并在服务被销毁前释放此任务持有的资源
     */
    fun launch(exceptionHandler: ((Throwable) -> Unit)? = crashLogger,
               task: suspend CoroutineScope.() -> Unit): Job {
        // GlobalScope is not tied to the service, so this job keeps running after onDestroy unless
        // clearJob cancels it.
        val job = GlobalScope.launch {
            try {
                // Any Throwable from the task, except CancellationException on cancel, goes to
                // the handler; a null handler swallows it silently.
                task()
            } catch (cancel: CancellationException) {
                throw cancel
            } catch (throwable: Throwable) {
                exceptionHandler?.invoke(throwable)
            }
        }
        mJobs.add(job)
        return job
    }

    /**
     * 所有接口处理
     */
    fun <T> Response<T>.processOss(): T {
        try {
            val errorCode = code()
            val errorMsg = message()
            // For example a 404 response throws HttpException(404, message()).
            if (!isSuccessful) {
                throw HttpException(errorCode, errorMsg)
            } else {
                return body() ?: body() as T
            }
        } catch (e: IOException) {
            throw HttpException(message = e.message)
        }
    }

    fun exceptionProcessOss(popToast: Boolean = true,
                            otherHandle: ((HttpException) -> Unit)? = null): (Throwable) -> Unit {
        return {
            LogUtils.e(javaClass.simpleName + " >> exception " + it.message)
            // Online, the throwable's message is used; an HttpException without one shows "Error
            // Code: " plus its code, and any other throwable shows an empty string. Offline, a
            // fixed no-network text replaces all of these.
            val msg: String = if (NetUtils.isConn()) {
                it.message
                    ?: if (it is HttpException) "Error Code: ${it.code}" else ""
            } else "无法连接到网络"
            // The toast is skipped whenever otherHandle is given, so that handler decides how the
            // user is told.
            if (popToast && otherHandle == null) {
                toast(msg)
            }
            // A failure that is not an HttpException reaches otherHandle with code UNKNOWN_ERR and
            // the same message shown in the toast.
            otherHandle?.invoke(HttpException(if (it is HttpException) it.code else UNKNOWN_ERR, msg))

        }
    }
}
