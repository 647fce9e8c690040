/*
 * Runs one-time setup of the chat SDK (KSConfig) and Umeng analytics, but only once the privacy
 * dialog no longer needs showing. Callers may invoke initAll repeatedly; after the first completed
 * run, the initPrivacyTask flag turns later calls into no-ops. A successful chat init replaces
 * ChatUtils.chatWay with a ChatWayKST instance.
 */
package com.welvoria.git.flutter_merge_tg.task

import cn.jalsavel.kssdk.KSConfig
import cn.jalsavel.listener.KsInitListener
import com.quamemex.fq.main.app.AppUtils
import com.welvoria.git.flutter_merge_tg.utils.ChatUtils
import com.welvoria.git.flutter_merge_tg.utils.chat.ChatWayKST
import com.welvoria.git.flutter_merge_tg.utils.chat.IChatWay
import com.welvoria.ll.git.base_logic.config.AppConfig
import com.welvoria.ll.git.base_logic.ext.getCtx
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

object AgreePrivacyTaskTgUtils {
    /**
     * Set only after both SDK inits have been started. Calls made before privacy consent leave it
     * false, so a later call still initialises.
     */
    private var initPrivacyTask = false

    fun initAll() {
        if (!AppUtils.isShowPrivacyDialog()) {
            if (!initPrivacyTask) {
                initKST()
                initUM()
                initPrivacyTask = true
            }
        }
    }

    private fun initKST() {
        val key = AppConfig.getApp().getKSTKey()
        // With no key, the chat SDK is not initialised and initKSTSuc keeps its current value.
        key?.let {
            KSConfig.init(getCtx(), key, AppConfig.getApp().getKSTCompId(), object : KsInitListener {
                override fun onSuccess() {
                    IChatWay.initKSTSuc = true
                    ChatUtils.chatWay = ChatWayKST()
                }

                override fun onError(errorCode: Int, errorMsg: String?) {
                    IChatWay.initKSTSuc = false
                }
            })
        }
    }

    private fun initUM() {
        UMConfigure.init(getCtx(), UMConfigure.DEVICE_TYPE_PHONE, AppConfig.getApp().getUMKey())
        MobclickAgent.setScenarioType(getCtx(), MobclickAgent.EScenarioType.E_UM_NORMAL)
    }
    private fun initMeiQia() {

    }
}
