/*
 * Implements the chat channel on the kssdk library: it binds a user as a VIP, opens the chat
 * screen and closes its dialog. Each call does nothing while IChatWay.initKSTSuc is false, and
 * catches any exception it throws.
 */
package com.welvoria.git.flutter_merge_tg.utils.chat

import cn.jalsavel.callback.SdkVipCallback
import cn.jalsavel.kssdk.KSConfig
import cn.jalsavel.kssdk.util.KSIntentBuilder
import cn.jalsavel.model.KsEcv

import com.welvoria.ll.git.core.act
import com.welvoria.ll.git.core.actTry

class ChatWayKST : IChatWay {

    override fun bindUserInfo(id: String, name: String, phone: String) {
        if (!IChatWay.initKSTSuc) return
        try {
            // Binding is skipped when actTry yields no activity.
            actTry()?.let {
                val ecv = KsEcv(id, name)
                ecv.phone = phone
                KSConfig.bindVip(it, ecv, object : SdkVipCallback {
                    override fun onResult(result: String) {
                    }

                    override fun onFail(errorMessage: String) {
                    }
                })
            }
        } catch (e: Exception) {
        }
    }

    override fun startChat() {
        if (!IChatWay.initKSTSuc) return
        try {
            // act(this) has no null check here; any exception from it or from startActivity is
            // caught below.
            act(this).apply {
                startActivity(KSIntentBuilder(this).build())
            }
        } catch (e: Exception) {
        }
    }

    override fun exitChat() {
        if (!IChatWay.initKSTSuc) return
        try {
            actTry()?.let { KSConfig.closeDialog(it) }
        } catch (e: Exception) {
        }
    }

}
