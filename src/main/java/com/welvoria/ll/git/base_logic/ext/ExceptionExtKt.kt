/*
 * Reports a caught throwable to Bugly's CrashReport, wrapped in an Exception whose message joins
 * the user's mobile, a tag, and the throwable's class and message. If building or posting that
 * report throws, the secondary exception is posted instead.
 */
package com.welvoria.ll.git.base_logic.ext

import com.tencent.bugly.crashreport.CrashReport

fun Any.postMyException(e: Throwable?, s: String? = "", thread: Thread? = null) {
    try {
        val name = if (isEmpty(s)) javaClass.name else s
        val t = thread ?: Thread.currentThread()
        CrashReport.postCatchedException(Exception("MyException -> ${getUser().mobile} -> $name -> ${e?.javaClass?.simpleName} -> ${e?.message}", e), t)
    } catch (ex: Exception) {
        ex.printStackTrace()
        try {
            CrashReport.postCatchedException(ex)
        } catch (exc: Exception) {
            exc.printStackTrace()
        }
    }
}
