/*
 * Runs application startup in three entry points: init wires global state and third-party
 * configuration in a fixed order, startInitTasks hands an ordered task list to TaskFlowManager,
 * and onBaseTerminate tears down ARouter. init writes the shared MApp fields that other code reads
 * later, so it must run before anything uses MApp.di, MApp.vm or the listener lists.
 */
package com.welvoria.ll.git.base_logic

import android.app.Application

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import cn.jzvd.Jzvd
import cn.jzvd.config.JZConfig
import cn.jzvd.listeners.JZConfigListener

import com.alibaba.android.arouter.launcher.ARouter
import com.welvoria.git.ll.pay.PayExtras
import com.welvoria.git.video.aliplayer.AliConfig
import com.welvoria.ll.git.base_logic.app_task.initCockroach
import com.welvoria.ll.git.base_logic.app_task.InitCommonBlockTask
import com.welvoria.ll.git.base_logic.app_task.InitHiDebugToolTask
import com.welvoria.ll.git.base_logic.app_task.InitLogTask
import com.welvoria.ll.git.base_logic.event.SharedViewModel
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.listener.LogOutListener
import com.welvoria.ll.git.base_logic.utils.AppBaseUtils
import com.welvoria.ll.git.base_logic.utils.SPUtils
import com.welvoria.ll.git.base_logic.utils.cache.PlaySettingsCache
import com.welvoria.ll.git.base_logic.utils.cache.QSettingsCache
import com.welvoria.ll.git.common.flow.MTask
import com.welvoria.ll.git.common.flow.TaskFlowManager
import com.welvoria.ll.git.common.utils.LifecycleUtils
import com.welvoria.ll.git.core.App
import com.tencent.mmkv.MMKV

fun init(app: Application): Unit = app.run {
    App.instance = this   //必须第一个初始化
    initCockroach()
    LifecycleUtils.init(this)
    MMKV.initialize(this)
    SPUtils.importOldData()
    // MApp.di is only assigned when the Application implements DIFace; otherwise it keeps its
    // previous value.
    if (this is DIFace) {
        MApp.di = this
    }
    //app scope viewModel
    if (this is ViewModelStoreOwner) {
        MApp.appVMProvider = ViewModelProvider(this)
        MApp.vm = MApp.getAppScopeViewModel(SharedViewModel::class.java)
    }
    // Clearing first means a repeated init call leaves one cache-clearing logout listener instead
    // of stacking duplicates.
    MApp.loginGetUserListeners.clear()
    MApp.logOutListeners.clear()

    MApp.logOutListeners.add(
        object:LogOutListener{
            override fun logOut() {
                QSettingsCache.clear()
                PlaySettingsCache.clear()
            }
        }
    )

    Jzvd.setPrintLog(App.isDebug)
    // Player toasts are routed to the app's own toast extension; the first argument is ignored.
    Jzvd.setToastFunc { _, message -> toast(message) }
    // A change to the player's wifi tip setting is forwarded to PlaySettingsCache's listener as a
    // 4G-play change.
    JZConfig.changeListener = object : JZConfigListener {
        override fun wifiTipChange() {
            PlaySettingsCache.changeListener
                .can4GPlayChange()
        }
    }
    AliConfig.traceId = AppBaseUtils.getDeviceId()
    PayExtras.wxAppId = "WX_APP_ID_PLACEHOLDER"
}
/**
 * With isInit the three common tasks run ahead of the caller's, e.g. tasks [A, B] become
 * [InitCommonBlockTask, InitLogTask, InitHiDebugToolTask, A, B]; with false the list is just [A,
 * B].
 */
fun startInitTasks(projectName: String, tasks: List<MTask>, isInit: Boolean = true) {
    val manager = TaskFlowManager.debuggable(App.isDebug)
    var list = mutableListOf<MTask>()
    //是否是第一次启动
    if (isInit) {
        list.add(InitCommonBlockTask())
        list.add(InitLogTask())
        list.add(InitHiDebugToolTask())
    }
    list.addAll(tasks)
    manager.buildProjectStart(projectName, list)
}

fun onBaseTerminate(app: Application) {
    ARouter.getInstance().destroy()
}
