/*
 * Routes video-player error callbacks to the shared handleError extension, which records and
 * reports them.
 */
package com.welvoria.ll.git.base_logic.video

import com.aliyun.player.bean.ErrorInfo
import com.welvoria.git.video.aliplayer.listeners.RVideoClickListener

interface VideoClickImp : RVideoClickListener {

    override fun onError(errorInfo: ErrorInfo) {
        handleError(errorInfo)

    }
}
