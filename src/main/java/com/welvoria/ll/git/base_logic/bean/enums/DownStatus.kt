/*
 * Integer codes for the state of a download.
 */
package com.welvoria.ll.git.base_logic.bean.enums

import androidx.annotation.Keep

@Keep
interface DownStatus {
    companion object {
        const val EMPTY = 0  //未下载
        const val LOADING = 1 //下载中
        const val PAUSE = 2  //下载暂停
        const val LOADED = 3 //已下载成功
        const val LOAD_ERR = 4 //下载失败
        /**
         * Codes jump from four to eight, so the set is not one contiguous range of numbers.
         */
        const val PREPARE = 8 //下载准备中
        const val WAITING = 9 // 等待下载中
    }
}
