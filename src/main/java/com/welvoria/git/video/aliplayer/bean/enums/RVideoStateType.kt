/*
 * Integer codes for the player overlay's states, each annotated with what the overlay shows.
 */
package com.welvoria.git.video.aliplayer.bean.enums

interface RVideoStateType {
    companion object {
        const val STATE_FIRST_FRAME = 0//去使用按钮
        const val STATE_NO_BUY = 1//未购买，去购买按钮+联系客服
        const val STATE_TRY_LISTEN_COMPLETE = 2//播完去购买按钮+联系客服
        const val STATE_PLAY_COMPLETE = 3 //播完去播放按钮+去购买按钮
        const val STATE_WIFI_TIP = 4//流量小心图标
        const val STATE_ONLY_IMG = 5//纯海报
        /**
         * The only negative code; it has no display note.
         */
        const val STATE_HIDE = -1
    }
}
