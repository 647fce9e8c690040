/*
 * Callbacks a live-stream player view raises for clarity changes, gifts, and toggling or typing
 * danmu.
 */
package com.welvoria.git.video.aliplayer.listeners

interface RLiveClickListener : RPlayClickListener {
    //清晰度变化
    fun saveClarity(clarityDsc: String)

    //礼物
    fun clickGift()

    fun danMuSwitch(open: Boolean, isClick: Boolean)

    //弹出弹幕编辑框
    fun popDanMuInput()
}
