package com.welvoria.ll.git.common.flow

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs a project's tasks: each once the tasks it depends on have finished, sync ones on the
 * calling thread in list order, async ones on worker threads. [start] returns once every block
 * task has finished; the rest go on behind it (sync ones then on the calling thread's looper).
 */
object TaskFlowManager {

    private const val TAG = "TaskFlow"

    private var debuggable = false

    private val blockTasks = LinkedHashSet<String>()

    private val executor: ExecutorService by lazy {
        val count = AtomicInteger()
        Executors.newFixedThreadPool(maxOf(2, Runtime.getRuntime().availableProcessors() - 1)) { r ->
            Thread(r, "TaskFlow-${count.incrementAndGet()}").apply { isDaemon = true }
        }
    }

    /** Starts a new set-up: forgets the block tasks named before. */
    fun ready(): TaskFlowManager {
        blockTasks.clear()
        return this
    }

    /** With true, each task's start, end and time are logged. */
    fun debuggable(debuggable: Boolean): TaskFlowManager {
        this.debuggable = debuggable
        return this
    }

    /** [start] does not return before the task with this id has finished. */
    fun addBlockTask(taskId: String): TaskFlowManager {
        blockTasks.add(taskId)
        return this
    }

    /** Builds a project of [tasks] (their dependTasksName as dependencies, needBlock ones as block tasks) and starts it. */
    fun buildProjectStart(projectName: String, tasks: List<MTask>) {
        ready()
        tasks.filter { it.needBlock }.forEach { addBlockTask(it.id) }
        start(Project(projectName, tasks, tasks.associate { it.id to it.dependTasksName }))
    }

    fun start(project: Project) {
        val run = ProjectRun(project, blockTasks.toSet(), debuggable)
        blockTasks.clear()
        run.start()
    }

    private class ProjectRun(val project: Project, blocks: Set<String>, val debug: Boolean) {
        private val lock = Object()
        private val ids = project.tasks.map { it.id }.toSet()
        private val blocks = blocks.filter { it in ids }.toSet()
        private val waiting = project.tasks.toMutableList()
        private val finished = HashSet<String>()
        private var running = 0
        private var starting = true
        private val handler = Handler(Looper.myLooper() ?: Looper.getMainLooper())
        private val startTime = SystemClock.uptimeMillis()

        fun start() {
            log("${project.name} start, block tasks $blocks")
            project.dependencies.forEach { (id, deps) ->
                deps.filter { it !in ids }.forEach { Log.w(TAG, "${project.name}: $id depends on unknown task $it") }
            }
            while (true) {
                val sync = takeReady()
                if (sync.isNotEmpty()) {
                    sync.forEach { runSync(it) }
                    continue
                }
                synchronized(lock) {
                    if (readyCount() == 0 && (finished.containsAll(blocks) || running == 0)) {
                        starting = false
                        log("${project.name} start done in ${SystemClock.uptimeMillis() - startTime}ms, ${waiting.size} task(s) left")
                        return
                    }
                    // an async task is still on its way: wait for it to finish
                    if (readyCount() == 0) lock.wait()
                }
            }
        }

        private fun depsDone(task: Task) =
            project.dependencies[task.id].orEmpty().all { it in finished || it !in ids }

        private fun readyCount() = waiting.count { depsDone(it) }

        /**
         * Takes the ready tasks in list order up to the first sync one: hands the async ones to the
         * workers and returns that sync one (a task starts only after the sync tasks listed before it).
         */
        private fun takeReady(): List<Task> = synchronized(lock) {
            val ready = waiting.filter { depsDone(it) }
            val firstSync = ready.indexOfFirst { !it.isAsyncTask }
            val taken = if (firstSync < 0) ready else ready.subList(0, firstSync + 1)
            waiting.removeAll(taken)
            taken.filter { it.isAsyncTask }.sortedByDescending { it.priority }.forEach { task ->
                running++
                executor.execute {
                    if (task.delayMills > 0) Thread.sleep(task.delayMills)
                    execute(task)
                    onFinished(task, true)
                }
            }
            taken.filter { !it.isAsyncTask }
        }

        private fun runSync(task: Task) {
            if (task.delayMills > 0) {
                // not waited for by the start: the start's thread runs it later
                handler.postDelayed({ execute(task); onFinished(task, false) }, task.delayMills)
            } else {
                execute(task)
                synchronized(lock) { finished.add(task.id) }
            }
        }

        private fun onFinished(task: Task, async: Boolean) {
            val late = synchronized(lock) {
                finished.add(task.id)
                if (async) running--
                lock.notifyAll()
                !starting
            }
            // after start has returned, tasks that waited for this one are started from here
            if (late) handler.post {
                while (true) takeReady().ifEmpty { null }?.forEach { runSync(it) } ?: break
            }
        }

        private fun execute(task: Task) {
            val begin = SystemClock.uptimeMillis()
            log("${task.id} start on ${Thread.currentThread().name}")
            try {
                task.run(task.id)
            } catch (e: Exception) {
                Log.e(TAG, "${project.name}: task ${task.id} failed", e)
            }
            log("${task.id} finished in ${SystemClock.uptimeMillis() - begin}ms")
        }

        private fun log(msg: String) {
            if (debug) Log.d(TAG, msg)
        }
    }
}
