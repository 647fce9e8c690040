/*
 * Keeps process-wide values in a companion object: an encrypted-file path, a lazily fetched
 * executor set, a lazily created downloader map, the ordered startup task list and a launcher icon
 * id. The companion's init block runs when the companion is first loaded, so DelayCommonTask is
 * registered with DelayInitTask before any of these values can be read.
 */
package com.quamemex.fq.main.app

import com.quamemex.fq.main.video.view.AliVodDownloader
import com.quamemex.fq.task.AliDownLoadResetTask
import com.quamemex.fq.task.CloseAndroidPDialogTask
import com.quamemex.fq.task.InitAliServiceTask
import com.quamemex.fq.task.InitBugLySdkTask
import com.quamemex.fq.task.InitDefaultNightModeTask
import com.quamemex.fq.task.InitEmotionTask
import com.quamemex.fq.task.InitGtSdkTask
import com.quamemex.fq.task.InitTencentSdkTask
import com.welvoria.git.ll.thread.AppExecutors
import com.welvoria.git.ll.thread.ThreadExt
import com.welvoria.ll.git.common.flow.MTask

class CompatApp {
    companion object {
        init {
            // SDKs that wait for the privacy agreement; PrivacyDialog runs them via DelayInitTask.initSdk.
            DelayInitTask.initTasks(listOf(DelayCommonTask()))
        }

        //加密文件存放路径
        const val encryptDir: String = "/quamemex_encryptedApp/encryptedApp.dat"
        val appExecutors: AppExecutors by lazy {
            ThreadExt.appExecutors
        }

        /**
         * Created on first access and then the same map is returned every time; entries are keyed
         * by string and hold AliVodDownloader instances.
         */
        val downloaderMap: MutableMap<String, AliVodDownloader> by lazy {
            HashMap()
        }

        /**
         * Eight tasks, all created eagerly when the companion loads, kept in exactly this listed
         * order.
         */
        val tasks: List<MTask> = listOf(
            InitDefaultNightModeTask(),
            CloseAndroidPDialogTask(),
            InitEmotionTask(),
            AliDownLoadResetTask(),
            InitAliServiceTask(),
            InitGtSdkTask(),
            InitBugLySdkTask(),
            InitTencentSdkTask()
        )

        @JvmField
        var ic_launcher:Int=0
    }

}
