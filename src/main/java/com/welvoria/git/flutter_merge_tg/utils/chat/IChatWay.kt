/*
 * Defines the chat channel contract and shared init flags; ChatWayKST skips every call while
 * initKSTSuc is false.
 */
package com.welvoria.git.flutter_merge_tg.utils.chat

interface IChatWay {

    companion object {
        var initMeiQiaSuc = false
        var initKSTSuc = false
    }

    /**
     * 绑定用户信息
     */
    fun bindUserInfo(id: String, name: String, phone: String)

    /**
     * 进入客服聊天界面
     */
    fun startChat()

    /**
     * 退出当前会话
     */
    fun exitChat()
}
