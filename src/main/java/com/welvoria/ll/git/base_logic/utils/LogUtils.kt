/*
 * Thin wrapper that forwards log calls to HiLog and silently drops any call whose message or
 * object is null. Tagged overloads go to HiLog's tag variants. The error forms that take a thread
 * and a Throwable replace a null one with the current thread or a new Throwable.
 */
package com.welvoria.ll.git.base_logic.utils

import com.welvoria.ll.git.common.log.HiLog

object LogUtils {

    // 本类所在包名（含末尾的点）
    val LOG_UTILS_PACKAGE = LogUtils::class.java.name.let {
        // Keeps everything up to and including the last dot, so the value ends with '.', e.g.
        // "com.welvoria.ll.git.base_logic.utils.".
        it.substring(0, it.lastIndexOf('.') + 1)
    }

    @JvmStatic
    fun i(msg: String?){
        msg ?: return
        HiLog.i(msg)
    }

    @JvmStatic
    fun d(msg: String?){
        msg ?: return
        HiLog.d(msg)
    }

    @JvmStatic
    fun e(msg: String?){
        msg ?: return
        HiLog.e(msg)
    }

    /**
     * 错误日志，带线程名，使用踩节点追踪寻找
     *
     * @param msg 日志内容
     */
    @JvmStatic
    fun e(msg: String?, thread: Thread? = Thread.currentThread(), throwable: Throwable? = Throwable()){
        msg ?: return
        // In Kotlin, e(msg) with no other arguments resolves to the one-argument overload above,
        // so this path needs a thread or throwable argument. A new Throwable records the stack
        // where it is built.
        HiLog.eTT(thread ?: Thread.currentThread(), throwable ?: Throwable(), msg)
    }

    @JvmStatic
    fun v(msg: String?){
        msg ?: return
        HiLog.v(msg)
    }

    @JvmStatic
    fun i(tag: String, msg: String?){
        msg ?: return
        HiLog.it(tag, msg)
    }

    @JvmStatic
    fun d(tag: String, msg: String?){
        msg ?: return
        HiLog.dt(tag, msg)
    }

    @JvmStatic
    fun e(tag: String, msg: String?){
        msg ?: return
        HiLog.et(tag, msg)
    }

    /**
     * 错误日志，带线程名，使用踩节点追踪寻找
     *
     * @param msg 日志内容
     */
    @JvmStatic
    fun e(tag: String, msg: String?, thread: Thread? = Thread.currentThread(), throwable: Throwable? = Throwable()){
        msg ?: return
        HiLog.etTT(tag, thread ?: Thread.currentThread(), throwable ?: Throwable(), msg)
    }

    @JvmStatic
    fun v(tag: String, msg: String?){
        msg ?: return
        HiLog.vt(tag, msg)
    }

    @JvmStatic
    fun json(obj: Any?){
        obj ?: return
        // The object itself, not a String, goes to HiLog.i, so any formatting is left to HiLog.
        HiLog.i(obj)
    }
}
