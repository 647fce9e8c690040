package com.welvoria.ll.git.common.flow

/**
 * A named set of tasks in the order they were added, each with the ids of the tasks it waits for.
 */
class Project(val name: String, val tasks: List<Task>, val dependencies: Map<String, List<String>>) {

    /** Adds tasks by name (made by the creator); dependOn applies to the task added last. */
    class Builder(private val name: String, private val creator: ITaskCreator) {
        private val tasks = mutableListOf<Task>()
        private val dependencies = LinkedHashMap<String, MutableList<String>>()

        fun add(taskName: String): Builder {
            tasks.add(creator.createTask(taskName))
            return this
        }

        fun dependOn(vararg taskNames: String): Builder {
            // dependOn with no task added yet throws.
            val last = tasks.lastOrNull() ?: throw IllegalStateException("dependOn before add")
            // Repeated calls add to the same list; the ids are not checked here.
            dependencies.getOrPut(last.id) { mutableListOf() }.addAll(taskNames)
            return this
        }

        /**
         * The task list is copied; the dependency map and its lists are handed over as they are.
         */
        fun build(): Project = Project(name, tasks.toList(), dependencies)
    }
}
