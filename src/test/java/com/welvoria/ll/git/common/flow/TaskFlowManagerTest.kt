package com.welvoria.ll.git.common.flow

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Collections

/** The app's start (startInitTasks) hands its task list to buildProjectStart. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TaskFlowManagerTest {

    /**
     * Synchronized, because async tasks add to it from pool threads while the test thread reads
     * it.
     */
    private val done: MutableList<String> = Collections.synchronizedList(mutableListOf())

    /**
     * work is a sleep in ms that stands in for the task's run time; run records the name it is
     * handed.
     */
    private fun task(id: String, async: Boolean, block: Boolean, deps: List<String> = emptyList(), work: Long = 0) =
        object : MTask(id, async, block, deps) {
            override fun run(name: String) {
                Thread.sleep(work)
                done.add(name)
            }
        }

    @Test
    fun startRunsTasksInOrderAndWaitsForBlockingOnes() {
        TaskFlowManager.debuggable(false).buildProjectStart(
            "start", listOf(
                task("log", async = false, block = true),
                task("sdk", async = true, block = true, work = 300),
                task("router", async = false, block = false, deps = listOf("log")),
                task("later", async = true, block = false, deps = listOf("sdk"), work = 2000)
            )
        )
        // sync tasks in list order on the starting thread; the blocking async one has finished
        // before the start went on, the non-blocking one behind it has not
        assertEquals(listOf("log", "router", "sdk"), done.toList())
    }

    @Test
    fun anAsyncTaskStartsOnlyAfterTheSyncTasksListedBeforeIt() {
        // the app's async start tasks (AliDownLoadReset) use what the first sync one sets up (ARouter)
        var initialised = false
        val init = object : MTask("init", false, true) {
            override fun run(name: String) {
                // The 200 ms sleep leaves an async task started too early time to run and record
                // "before init".
                Thread.sleep(200)
                initialised = true
            }
        }
        val reader = object : MTask("reader", true, true) {
            override fun run(name: String) {
                done.add(if (initialised) "after init" else "before init")
            }
        }
        TaskFlowManager.debuggable(false).buildProjectStart("start", listOf(init, reader))
        // Exactly one entry: reader is blocking, so it has finished by the time buildProjectStart
        // returns.
        assertEquals(listOf("after init"), done.toList())
    }
}
