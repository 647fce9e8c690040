/*
 * Holds a chat room URL, its host and a timestamp.
 */
package com.welvoria.ll.git.base_logic.bean.learn.live

class LiveChatRoomInfo {
    /**
     * 直播间
     */
    var chatRoomUrl: String? = null
    var host: String? = null

    /**
     * 时间戳
     */
    var timestamp: Long = 0
}
