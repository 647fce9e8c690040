/*
 * Keeps a static task list: initTasks appends to it, and initSdk runs the tasks in order unless
 * the privacy dialog still has to be shown.
 */
package com.quamemex.fq.main.app

import com.welvoria.ll.git.base_logic.app_task.ISimpleDelayTask

class DelayInitTask {
    companion object {
        private val taskList = mutableListOf<ISimpleDelayTask>()

        @JvmStatic
        fun initTasks(tasks: List<ISimpleDelayTask>) {
            taskList.addAll(tasks);
        }


        @JvmStatic
        fun initSdk() {
            if (AppUtils.isShowPrivacyDialog()) {
                return
            }
            try {
                // A throwing task ends the loop, so the tasks after it are skipped.
                for (task in taskList) {
                    task.doTask()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
