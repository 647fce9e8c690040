/*
 * Defines storage for offline video progress records kept under a tel key, plus logging helpers
 * that implementations inherit.
 */
package com.welvoria.ll.git.base_logic.video.offline

import com.welvoria.ll.git.base_logic.bean.learn.VideoProgress
import com.welvoria.ll.git.base_logic.utils.LogUtils

/**
 * 离线记录管理
 * */
interface IOfflineData {
    /**
     * 添加一条离线记录
     * */
    fun addOfflineData(tel: String, progress: VideoProgress)

    /**
     * 删除一条离线记录
     * */
    fun delOfflineData(tel: String, progress: VideoProgress)

    /**
     * 获取所有离线记录
     * */
    fun getAllOfflineData(tel: String): MutableList<VideoProgress>

    /**
     * 清空数据
     * */
    fun clearAllOfflineData(tel: String)


    /**
     * showLog is fixed at true, so both helpers always forward to LogUtils unless an
     * implementation overrides them.
     */
    fun printLog(log: String) {
        if (showLog) {
            LogUtils.d(log)
        }
    }

    fun printJson(json: Any) {
        if (showLog) {
            LogUtils.json(json)
        }
    }

    companion object {
        val showLog: Boolean = true
    }


}
