/*
 * Test task for MTask that sleeps, longer when async, then logs its name and async flag at error
 * level.
 */
package com.welvoria.ll.git.common.flow.test

import android.util.Log
import com.welvoria.ll.git.common.flow.MTask

open class TestTask(
    id: String,
    private val isAsync: Boolean,
    needBlock: Boolean,
    dependTasksName: List<String> = listOf()
) : MTask(id, isAsync, needBlock, dependTasksName) {
    override fun run(name: String) {
        // Async tasks sleep 2000 ms and all others sleep 1000 ms.
        if (isAsync)
            Thread.sleep(2000)
        else
            Thread.sleep(1000)

        Log.e(
            "FlowTest", "task $name, $isAsync" + ", finished"
        )
    }

}
