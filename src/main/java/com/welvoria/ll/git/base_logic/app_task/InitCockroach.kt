/*
 * Installs a set of crash callbacks on the application after CrashUtils is set up. Uncaught
 * exceptions are posted and logged, and in debug builds they are also saved to a file with device
 * info. The black-screen callback reports the error and shows a short notice. It then relaunches
 * the app's launch activity and ends the process.
 */
package com.welvoria.ll.git.base_logic.app_task

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.widget.Toast
import com.welvoria.ll.git.base_logic.app_task.cockroach.Cockroach
import com.welvoria.ll.git.base_logic.app_task.cockroach.ExceptionHandler
import com.welvoria.ll.git.base_logic.ext.postMyException
import com.welvoria.ll.git.base_logic.utils.CrashUtils
import com.welvoria.ll.git.base_logic.utils.LogUtils
import com.welvoria.ll.git.common.utils.AppGlobals
import com.welvoria.ll.git.core.App
import kotlin.system.exitProcess

fun Application.initCockroach() {
    // CrashUtils is initialised first because the debug branch below saves crash reports through
    // it.
    CrashUtils.init()
    Cockroach.install(this, object : ExceptionHandler() {
        override fun onUncaughtExceptionHappened(thread: Thread, throwable: Throwable?) {
            try {
                // All steps share one try, so a failure in posting skips the logging and saving,
                // but no exception escapes the handler.
                this.postMyException(throwable,"onUncaughtExceptionHappened",thread)
                LogUtils.e("CockroachException","onUncaughtExceptionHappened",thread,throwable)
                // throwable is nullable here, and a null value skips the file report.
                if (App.isDebug && throwable != null) {
                    val infoStr = CrashUtils.collectDeviceInfo(throwable)
                    CrashUtils.saveCrashInfo2File(infoStr)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onBandageExceptionHappened(throwable: Throwable) {
            throwable.printStackTrace()
        }

        override fun onEnterSafeMode() {
            LogUtils.e("CockroachException","onEnterSafeMode")
        }

        override fun onMayBeBlackScreen(e: Throwable?) {
            // This callback gets no thread argument, so the main looper's thread is reported
            // instead.
            val thread = Looper.getMainLooper().thread
            try {
                this.postMyException(e,"onMayBeBlackScreen",thread)
                LogUtils.e("CockroachException","onMayBeBlackScreen",thread,e)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                object : Thread() {
                    override fun run() {
                        // Toast needs a Looper on its thread, and loop() does not return, so this
                        // thread lives until the process is killed.
                        Looper.prepare()
                        Toast.makeText(
                            App.instance, "应用程序发生错误，即将退出", Toast.LENGTH_SHORT
                        ).show()
                        Looper.loop()
                    }
                }.start()
                // Two seconds gives the toast a chance to appear before the restart and kill
                // below.
                Thread.sleep(2000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            try {
                // Uses App.instance when AppGlobals has no application.
                val application = AppGlobals.get() ?: App.instance
                val packageManager = application.packageManager
                val intent = packageManager.getLaunchIntentForPackage(application.packageName)
                // getLaunchIntentForPackage returns null when the package has no launcher
                // activity; then no restart is tried, but the process still ends.
                if (intent != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    application.startActivity(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            android.os.Process.killProcess(android.os.Process.myPid())
            exitProcess(10)
        }
    })
}
