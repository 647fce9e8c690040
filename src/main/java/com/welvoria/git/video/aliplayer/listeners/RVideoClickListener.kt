/*
 * Video-page callbacks layered on the shared player callbacks; lookOther and toBuy have no default
 * body.
 */
package com.welvoria.git.video.aliplayer.listeners

/**
 * 视频播放相关点击回调
 */
interface RVideoClickListener : RPlayClickListener {
    //选集
    fun clickSelectParts() {}

    //记录
    fun clickRecord() {}

    //看他人
    fun lookOther()

    //购买
    fun toBuy()

    fun clickNextPart(fromUser: Boolean) {}
}
