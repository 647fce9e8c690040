/*
 * Delayed task that starts Umeng analytics and then the KS SDK when doTask runs. Umeng reads its
 * key from AppConfig. KS setup is skipped when no KS key is configured. Its callback records the
 * result in IChatWay.initKSTSuc and, on success, makes ChatWayKST the ChatUtils chat way.
 */
package com.welvoria.git.flutter_merge_tg.task

import cn.jalsavel.kssdk.KSConfig
import cn.jalsavel.listener.KsInitListener
import com.welvoria.git.flutter_merge_tg.utils.ChatUtils
import com.welvoria.git.flutter_merge_tg.utils.chat.ChatWayKST
import com.welvoria.git.flutter_merge_tg.utils.chat.IChatWay
import com.welvoria.ll.git.base_logic.app_task.ISimpleDelayTask
import com.welvoria.ll.git.base_logic.config.AppConfig
import com.welvoria.ll.git.core.App
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

class SDKDelayTask : ISimpleDelayTask {

    override fun doTask() {
        initUM();
        initMeiQia();
        initKST()
    }

    private fun initUM() {
        UMConfigure.init(App.instance, UMConfigure.DEVICE_TYPE_PHONE, AppConfig.getApp().getUMKey());
        MobclickAgent.setScenarioType(App.instance, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    private fun initMeiQia() {
    }

    private fun initKST() {
        val ksKey = AppConfig.getApp().getKSTKey()
        // Without a key, neither the flag nor chatWay is touched, so both keep their earlier
        // values.
        if(ksKey != null) {
            KSConfig.init(
                App.instance,
                ksKey,
                AppConfig.getApp().getKSTCompId(),
                object : KsInitListener {
                    override fun onSuccess() {
                        IChatWay.initKSTSuc = true;
                        ChatUtils.chatWay = ChatWayKST()
                    }

                    override fun onError(errorCode: Int, errorMsg: String?) {
                        // On error, chatWay is left as it was.
                        IChatWay.initKSTSuc = false;
                    }

                });
        }
    }
}
