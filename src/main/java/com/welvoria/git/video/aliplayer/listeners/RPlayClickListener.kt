package com.welvoria.git.video.aliplayer.listeners

import com.aliyun.player.AliPlayer
import com.aliyun.player.bean.ErrorInfo

/**
 * 关于点击事件的处理，没有必要在video view 写的太死，尽可能多的把权利交给用户处理。
 */
interface RPlayClickListener {
    /**
     * 出错后的再次重试监听
     */
    fun clickRetry() {}

    /**
     * 开始播放回调
     */
    fun onRenderingStart() {}

    /**
     * 播放完毕回调
     */
    fun onCompletion()

    /**
     * 错误回调
     */
    fun onError(errorInfo: ErrorInfo)

    /**
     * 暂停回调
     */
    fun onPause()

    /**
     * 恢复播放回调
     */
    fun onPlaying() {}

    // 是否是全屏状态
    fun switchFullScreen(isFullScreen: Boolean) {}


    /**
     * 控制栏显示状态回调
     * @param isTop 是否是顶部控制条
     */
    fun controlVisible(isTop: Boolean, isVisible: Boolean) {}

    /**
     * 播放进度实时回调
     * @param secTime 秒单位
     */
    fun progressChange(secTime: Long) = Unit

    /**
     * 提出问题
     */
    fun clickAsk() {

    }

    /**
     * 配置AliPlayer
     */
    fun configAliPlayer(aliPlayer: AliPlayer) {}

    /**
     * 分享好友
     */
    fun shareWx() {}

    /**
     * 分享朋友圈
     */

    fun shareWxCircle() {}

    /**
     * 出现分享
     */
    fun clickShare() {}

}
