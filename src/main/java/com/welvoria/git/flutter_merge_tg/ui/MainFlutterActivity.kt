/*
 * Hosts the main Flutter screen and connects native services to it. onCreate registers for
 * EventBus events and observes login and user-info results from the shared MApp view model. It
 * then binds the chat user, requests app configs, and runs the privacy check, which either starts
 * SDK setup or exits the app. Login and question-save events both become return-visit records
 * saved through MainFlutterViewModel.
 */
package com.welvoria.git.flutter_merge_tg.ui

import android.graphics.Color
import android.os.Bundle
import com.quamemex.fq.learn.pop.ShowPrivacyCall
import com.quamemex.fq.learn.pop.ShowPrivacyUtil
import com.quamemex.fq.main.app.AppUtils
import com.quamemex.fq.main.http.SingleHttp
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.welvoria.git.flutter_merge_tg.channel.sendEvent2Flutter
import com.welvoria.git.flutter_merge_tg.task.AgreePrivacyTaskTgUtils
import com.welvoria.git.flutter_merge_tg.utils.ChatUtils
import com.welvoria.git.flutter_merge_tg.utils.chat.ChatWayKST
import com.welvoria.git.flutter_merge_tg.utils.chat.IChatWay
import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.bean.app.LoginAfterFormData
import com.welvoria.ll.git.base_logic.bean.app.QuestionSaveAfterFormData
import com.welvoria.ll.git.base_logic.bean.app.SaveReturnVisitData
import com.welvoria.ll.git.base_logic.bean.event.LoginAfterEvent
import com.welvoria.ll.git.base_logic.utils.ActivityMangers
import com.welvoria.ll.git.mvvm.extras.observe
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 描述：重写继承FlutterBoostActivity。
 */
class MainFlutterActivity : FlutterBoostActivity() {

    /**
     * Created on first use, which in this class is the first handled event.
     */
    private val viewModel by lazy { MainFlutterViewModel(this) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = Color.TRANSPARENT
        // The guard stops EventBus from throwing on a second registration of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // MApp.vm must already be set; the !! throws if it is null.
        observe(MApp.vm!!.LOGIN.data) {
            AppUtils.isOldUser()
        }
        // Each user-info result notifies Flutter and binds the chat user again.
        observe(MApp.vm!!.GET_USERINFO.data) {
            // 获取用户信息成功
            sendEvent2Flutter("GET_USERINFO")
            ChatUtils.bindUserInfo()
        }
        tempBindUserInfo2Chat()

        SingleHttp.getInstance().getAppConfigs()

        checkNeedShowPrivacyDialog()

    }

    //临时方法
    private fun tempBindUserInfo2Chat() {
        // Binds only when chat init succeeded and the chat way is already a ChatWayKST; otherwise
        // binding is left to the user-info observer.
        if (IChatWay.initKSTSuc) {
            val chatWay = ChatUtils.chatWay
            if (chatWay is ChatWayKST) {
                ChatUtils.bindUserInfo()
            }
        }
    }

    override fun onDestroy() {
        // Chat is exited before super.onDestroy tears the activity down.
        ChatUtils.chatWay.exitChat()
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    private fun checkNeedShowPrivacyDialog() {
        if (AppUtils.isShowPrivacyDialog()) {
            ShowPrivacyUtil.show(this, object : ShowPrivacyCall {
                override fun onCall(isOk: Boolean) {
                    // initAll checks isShowPrivacyDialog again, so it does its work only once that
                    // reports false.
                    if (isOk) {
                        AgreePrivacyTaskTgUtils.initAll()
                    } else {
                        // Declining the privacy terms exits the whole app.
                        ActivityMangers.getAppManager().AppExit()
                    }
                }
            })
        } else {
            AgreePrivacyTaskTgUtils.initAll()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: LoginAfterEvent) {
        // Wraps the login's new-user flag in form data, so both events go through the same save
        // call.
        viewModel.saveReturnVisitData(SaveReturnVisitData(LoginAfterFormData(event.isNewUser)))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(formData: QuestionSaveAfterFormData) {
        viewModel.saveReturnVisitData(SaveReturnVisitData(formData))
    }
}
