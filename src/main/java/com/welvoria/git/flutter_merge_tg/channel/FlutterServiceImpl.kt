/*
 * ARouter-registered FlutterService that forwards opening and closing the main Flutter page to
 * FlutterRouter and starting a chat to ChatUtils.chatWay. Because init does nothing, no setup is
 * needed before these calls.
 */
package com.welvoria.git.flutter_merge_tg.channel

import android.content.Context

import com.welvoria.git.flutter_merge_tg.routers.FlutterRouter
import com.welvoria.git.flutter_merge_tg.utils.ChatUtils
import com.welvoria.ll.git.base_logic.feature.lib_flutter.FlutterService
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvoria.ll.git.base_logic.config.RConfig

@Route(path = RConfig.LibFlutter.flutterService)
class FlutterServiceImpl : FlutterService {

    override fun init(context: Context?) {}

    override fun jumpMainFlutter() {
        FlutterRouter.jumpMainFlutter()
    }

    override fun finishMainFlutter() {
        FlutterRouter.finishMainFlutter()
    }

    override fun startMeiQia() {
        ChatUtils.chatWay.startChat()
    }
}
