/*
 * Records Aliyun player errors and screen-projection errors. Each handler builds a message from
 * the error code and text. It stores that message in ExceptionCache along with the course and
 * video fields read from VideoSingle. It then posts the error through ExceptionExt and writes it
 * to the log. Both handlers read the shared VideoSingle state at the moment the error arrives, and
 * any of the stored fields may be null.
 */
package com.welvoria.ll.git.base_logic.video

import com.aliyun.player.aliplayerscreenprojection.bean.AliPlayerScreenProjectErrorEnum
import com.aliyun.player.bean.ErrorCode
import com.aliyun.player.bean.ErrorInfo
import com.welvoria.git.video.aliplayer.listeners.RPlayClickListener
import com.welvoria.ll.git.base_logic.bean.app.VideoException
import com.welvoria.ll.git.base_logic.ext.ExceptionExt
import com.welvoria.ll.git.base_logic.ext.getTodayDate
import com.welvoria.ll.git.base_logic.ext.getUser
import com.welvoria.ll.git.base_logic.utils.ExceptionCache
import com.welvoria.ll.git.base_logic.utils.LogUtils
import com.welvoria.ll.git.base_logic.video.data.LearnCache
import com.welvoria.ll.git.base_logic.video.data.VideoSingle

fun RPlayClickListener.handleError(errorInfo: ErrorInfo) {
    // An expired-token error clears the cached vid STS data by passing null to saveVidStsData.
    // Other codes leave that data untouched.
    if (errorInfo.code.value == ErrorCode.ERROR_SERVER_POP_TOKEN_EXPIRED.value) {
        LearnCache.cache.saveVidStsData(null)
    }

    val errMsg = "错误码:" + errorInfo.code + " 错误信息:" + errorInfo.msg

    //记录视频播放错误
    ExceptionCache.addVideoEx(
        VideoException(
            courseId = VideoSingle.videoProgress?.courseId,
            courseName = VideoSingle.videoProgress?.courseName,
            coursewareId = VideoSingle.videoProgress?.coursewareId,
            coursewareTitle = VideoSingle.videoProgress?.coursewareName,
            vid = VideoSingle.videoBean?.resouceVO?.videoId,
            exceptionInfo = "${getTodayDate()} ${getUser().mobile} $errMsg"
        )
    )

    // The let receiver is unused, so the post runs for every error.
    errorInfo.code.let {
        ExceptionExt.postExceptionJvm(
            null,
            "AliVodPlayerView 视频播放出错 阿里播放错误码:${errorInfo.code}错误信息:${errorInfo.msg}",
            null
        )
    }
    LogUtils.e("aliplayer出错： $errMsg")
}

/**
 * Follows the same recording path as handleError. It reads code and msg from the projection error
 * enum and skips the cache clearing.
 */
fun AliPlayerScreenProjectErrorEnum.handleTVPlayErr() {

    val errMsg = "错误码:" + code + " 错误信息:" + this.msg
    //记录视频投屏错误
    ExceptionCache.addVideoEx(
        VideoException(
            courseId = VideoSingle.videoProgress?.courseId,
            courseName = VideoSingle.videoProgress?.courseName,
            coursewareId = VideoSingle.videoProgress?.coursewareId,
            coursewareTitle = VideoSingle.videoProgress?.coursewareName,
            vid = VideoSingle.videoBean?.resouceVO?.videoId,
            exceptionInfo = "${getTodayDate()} ${getUser().mobile} $errMsg"
        )
    )


    code.let {
        ExceptionExt.postExceptionJvm(
            null,
            "AliVodPlayerView 视频投屏出错 投屏错误码:${code}错误信息:${this.msg}",
            null
        )
    }
    LogUtils.e("aliplayer投屏出错： $errMsg")
}
