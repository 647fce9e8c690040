/*
 * Sets up logging at startup. The debug flag is always copied, but the config and printers are
 * installed only in debug builds, so release builds never call HiLogManager.init.
 */
package com.welvoria.ll.git.base_logic.app_task

import android.util.Log
import com.google.gson.Gson
import com.welvoria.ll.git.base_logic.utils.LogUtils
import com.welvoria.ll.git.common.flow.MTask
import com.welvoria.ll.git.common.log.HiConsolePrinter
import com.welvoria.ll.git.common.log.HiDefaultConfig
import com.welvoria.ll.git.common.log.HiLogConfig
import com.welvoria.ll.git.common.log.HiLogManager
import com.welvoria.ll.git.common.log.HiLogPrinter
import com.welvoria.ll.git.common.log.HiViewPrinter
import com.welvoria.ll.git.core.App

class InitLogTask : MTask(TaskConstants.InitLog, false, false) {
    override fun run(name: String) {
        HiDefaultConfig.isDebug = App.isDebug
        if (App.isDebug) {
            val config: HiLogConfig = object : HiLogConfig() {
                override fun getGlobalTag(): String {
                    return "RLog"
                }

                override fun enable(): Boolean {
                    return true
                }

                // Only error-level logs include thread info.
                override fun includeThread(type: Int): Boolean {
                    if (type == Log.ERROR) {
                        return true
                    }
                    return false
                }

                // Stack trace depth by level: warnings get 2 frames, errors get 5, and other
                // levels get none.
                override fun stackTraceDepth(type: Int): Int {
                    if (type == Log.WARN) {
                        return 2
                    } else if (type == Log.ERROR) {
                        return 5
                    }
                    return 0
                }

                override fun injectJsonParser(): JsonParser {
                    // A new Gson is built on each call to turn objects into JSON.
                    return JsonParser { src -> //自定义序列化方式
                        Gson().toJson(src)
                    }
                }

                override fun ignorePackages(): Set<String> {
                    val filters = HashSet<String>()
                    // Only the LogUtils package is listed, and the set is rebuilt on each call.
                    filters.add(LogUtils.LOG_UTILS_PACKAGE)
                    return filters
                }
            }

            val printers: MutableList<HiLogPrinter> = ArrayList()
            // Each log goes to both printers: the console and an on-screen view built with these
            // two markers.
            printers.add(HiConsolePrinter()) //控制台打印

            printers.add(HiViewPrinter(listOf("<--", "-->"))) //悬浮窗显示

            //初始化log
            HiLogManager.init(config, printers)
        }
    }
}
