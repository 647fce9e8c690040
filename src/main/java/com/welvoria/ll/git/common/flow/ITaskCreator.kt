/*
 * Maps a task name to a Task instance, as FlowTest's creator does.
 */
package com.welvoria.ll.git.common.flow

interface ITaskCreator {
    fun createTask(taskName: String): Task
}
