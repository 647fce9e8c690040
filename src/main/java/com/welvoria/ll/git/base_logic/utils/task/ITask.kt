/*
 * Runs the stored waitTask callback at most once, then clears it.
 */
package com.welvoria.ll.git.base_logic.utils.task

interface ITask {
    fun doTask() {
        waitTask?.invoke()
        waitTask = null
    }

    var waitTask: (() -> Unit)?
}
