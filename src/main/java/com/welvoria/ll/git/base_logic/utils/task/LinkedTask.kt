/*
 * Keeps a first-in-first-out list of ITask objects and runs their callbacks from the head. A
 * separate waitTask runs once, only when the list is empty. doNextTask chooses between the two
 * paths.
 */
package com.welvoria.ll.git.base_logic.utils.task

import java.util.LinkedList

class LinkedTask {


    /**
     * 放在防阻塞队列最后
     */
    fun addTask(task: ITask) {
        taskList.add(task)
    }

    fun removeTask(task: ITask): Boolean {
        return taskList.remove(task)
    }

    fun clearTask() {
        taskList.clear()
    }

    /**
     * 强制执行task。
     */
    fun doTask(task: ITask? = null, needRemove: Boolean = true) {
        // Only the head is considered, so a given task that is not first is neither run nor
        // removed.
        taskList.firstOrNull()?.let { lastTask ->
            if (task == null) {
                lastTask.doTask()
                if(needRemove) removeTask(lastTask)
                return
            }

            //保证取到的第一个任务是自己设置的
            if (lastTask == task) {
                lastTask.doTask()
                if(needRemove) removeTask(lastTask)
            }
        }
    }

    /**
     * 该方法调用一次，如果存在回调，就执行一次回调，没有则自行return
     */
    fun doNextTask(needRemove: Boolean = false) {
        if (isEmpty()) doWaitTask()
        else doTask(needRemove = needRemove)
    }

    /**
     * 移除任务
     */
    fun completeTask(task: ITask): LinkedTask {
        return this.apply {
            removeTask(task)
        }
    }

    fun isEmpty(): Boolean = taskList.isEmpty()

    //没有下个任务时执行的waitTask
    var waitTask: (() -> Unit)? = null

    fun doWaitTask() {
        // This check means a direct call does nothing while tasks remain queued.
        if (isEmpty()) {
            waitTask?.let {
                it()
                waitTask = null
            }
        }
    }

    private val taskList = LinkedList<ITask>()

}
