/*
 * Exercises the task flow framework in two ways. start builds a Project from task names through an
 * ITaskCreator. It adds three blocking tasks and three async tasks, each async task declared with
 * dependOn one blocking task. It then registers the blocking tasks with TaskFlowManager before
 * starting. startTest2 instead hands ready-made task instances to buildProjectStart. The tasks
 * only sleep and log, so the log timing shows how the flow orders and overlaps them.
 */
package com.welvoria.ll.git.common.flow

import android.util.Log
import com.welvoria.ll.git.common.flow.test.TestTaskAsync1
import com.welvoria.ll.git.common.flow.test.TestTaskAsync2
import com.welvoria.ll.git.common.flow.test.TestTaskAsync3
import com.welvoria.ll.git.common.flow.test.TestTaskBlock1
import com.welvoria.ll.git.common.flow.test.TestTaskBlock2
import com.welvoria.ll.git.common.flow.test.TestTaskBlock3

object FlowTest {

    private const val TASK_BLOCK_1 = "TASK_BLOCK_1"
    private const val TASK_BLOCK_2 = "TASK_BLOCK_2"
    private const val TASK_BLOCK_3 = "TASK_BLOCK_3"
    private const val TASK_ASYNC_1 = "TASK_ASYNC_1"
    private const val TASK_ASYNC_2 = "TASK_ASYNC_2"
    private const val TASK_ASYNC_3 = "TASK_ASYNC_3"

    fun start() {
        Log.e("FlowTest","FlowTest start")
        val project = Project.Builder(
            "FlowTest",
            createTaskCreator()
        ).add(TASK_BLOCK_1).add(TASK_BLOCK_2).add(TASK_BLOCK_3)
            .add(TASK_ASYNC_1).dependOn(TASK_BLOCK_1)
            .add(TASK_ASYNC_2).dependOn(TASK_BLOCK_2)
            .add(TASK_ASYNC_3).dependOn(TASK_BLOCK_3)
            .build()

        // Only the three blocking tasks are passed to addBlockTask, and debug output is switched
        // on before start receives the built project.
        TaskFlowManager.ready().debuggable(true)
            .addBlockTask(TASK_BLOCK_1)
            .addBlockTask(TASK_BLOCK_2)
            .addBlockTask(TASK_BLOCK_3)
            .start(project)

        Log.e("FlowTest","FlowTest end")
    }


    fun startTest2() {
        TaskFlowManager.debuggable(true).buildProjectStart("FlowTest2", listOf(TestTaskBlock1(), TestTaskBlock2(), TestTaskBlock3(),
                TestTaskAsync1(), TestTaskAsync2(), TestTaskAsync3()))
    }

    private fun createTaskCreator(): ITaskCreator {
        return object : ITaskCreator {
            override fun createTask(taskName: String): Task {
                // Maps each known name to its async flag. The else branch turns any unknown name
                // into a non-async task instead of failing.
                return when (taskName) {
                    TASK_BLOCK_1 -> createTask(taskName, false)
                    TASK_BLOCK_2 -> createTask(taskName, false)
                    TASK_BLOCK_3 -> createTask(taskName, false)
                    TASK_ASYNC_1 -> createTask(taskName, true)
                    TASK_ASYNC_2 -> createTask(taskName, true)
                    TASK_ASYNC_3 -> createTask(taskName, true)
                    else -> createTask(taskName, false)
                }
            }
        }
    }

    /**
     * Builds a task whose run sleeps 2000 ms when async and 1000 ms otherwise, then logs its name
     * and flag. The two durations make async and blocking tasks easy to tell apart in the log.
     */
    private fun createTask(taskName: String, isAsync: Boolean): Task {
        return object : Task(taskName, isAsync) {
            override fun run(name: String) {
                if(isAsync) {
                    Thread.sleep(2000L)
                }
                else {
                    Thread.sleep(1000L)
                }
                Log.e("FlowTest","task $taskName, $isAsync, finished")
            }
        }
    }

}
