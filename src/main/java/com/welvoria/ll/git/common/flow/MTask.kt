package com.welvoria.ll.git.common.flow

/**
 * 为上层实现相应的基类
 */
abstract class MTask(
    id: String,
    isAsyncTask: Boolean,
    var needBlock: Boolean,
    val dependTasksName: List<String> = emptyList(),
    delayMills: Long = 0L,
    priority: Int = 0) : Task(id, isAsyncTask, delayMills, priority) {
    /** The form that names the thread: a task on the UI thread runs in the start, before it goes on. */
    constructor(id: String, async: Boolean, onUIThread: Boolean) : this(id, async && !onUIThread, onUIThread, emptyList())
}
