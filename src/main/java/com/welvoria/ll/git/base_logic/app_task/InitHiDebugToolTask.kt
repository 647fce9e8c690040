/*
 * Debug-only task that turns on a debug tool through reflection, so the build compiles whether or
 * not that library is present.
 */
package com.welvoria.ll.git.base_logic.app_task

import com.welvoria.ll.git.common.flow.MTask
import com.welvoria.ll.git.core.App

class InitHiDebugToolTask : MTask(TaskConstants.InitHiDebugTool, false, false) {
    override fun run(name: String) {
        if (App.isDebug) {
            //如果工程下添加了debugtool依赖，则反射开启它
            try {
                val tool =
                    Class.forName("org.devio.as.proj.debug.HiDebugTool")
                // A null receiver calls the static enable(); a missing class or method is caught
                // and only printed.
                tool.getMethod("enable").invoke(null)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
}
