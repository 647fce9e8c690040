/*
 * Actions chosen in the more-options popup and forwarded by VideoMorePop; none has a default body.
 */
package com.welvoria.git.video.aliplayer.pop

interface VideoMoreListener {
    //音频
    fun switchMusic(music: Boolean)
    fun setIsLoop(isLoop: Boolean)
    //定时关闭
    fun clickTimer()

    fun setSpeed(speed: Float)
    //横竖屏
    fun setFullScreen(isFullScreen: Boolean)

    fun shareWx()

    fun shareWxCircle()
}
