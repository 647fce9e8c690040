/*
 * Exposes an Android method channel that lets the Flutter side run native actions such as
 * navigation, phone calls, sharing, user lookup and fetching the last answered question. One
 * handler receives every call by name and sends it down one of two paths. Names on the no-login
 * list are handled directly. Every other name is wrapped in checkLogin, which also gets a second
 * block that replies "success". Replies go back through the MethodChannel.Result that comes with
 * each call.
 */
package com.welvoria.git.flutter_merge_tg.channel

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.quamemex.fq.main.utils.ARouterUtils
import com.quamemex.fq.main.utils.RouterMap
import com.quamemex.fq.question.service.QuestionDataRepo
import com.quamemex.fq.question.service.impl.QDataCache
import com.lxj.xpopup.XPopup
import com.welvoria.git.flutter_merge_tg.utils.ChatUtils
import com.welvoria.git.flutter_merge_tg.utils.ServiceTelUtils
import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.api.ApiQuestion
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.ext.obj2Map
import com.welvoria.ll.git.base_logic.ext.checkLogin
import com.welvoria.ll.git.base_logic.ext.isLogin
import com.welvoria.ll.git.base_logic.ext.user
import com.welvoria.ll.git.base_logic.feature.ft_main.MainApi
import com.welvoria.ll.git.base_logic.pop.TipPop
import com.welvoria.ll.git.base_logic.utils.Router
import com.welvoria.ll.git.core.App
import com.welvoria.ll.git.core.act
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The channel is registered once, in the constructor, on the given messenger; making a second
 * instance on the same messenger and name replaces the earlier handler.
 */
class Methods4Flutter(messenger : BinaryMessenger) {

    /**
     * The Dart side must open a MethodChannel with exactly this name, or its calls never reach
     * this handler.
     */
    private val CHANNEL = "com.quamemex.tg/methods"

    /**
     * Flutter expects Result replies on the platform main thread, so background coroutines reply
     * through this helper rather than calling success directly.
     */
    private fun postSuccess(result: MethodChannel.Result, value: Any?) {
        Handler(Looper.getMainLooper()).post { result.success(value) }
    }
    init {
        // methods that can be called without logging in
        val methodsWithoutLogin = listOf("toDesk","packageName", "getUser", "getServicePhone", "callPhone","callServicePhone",
                "jumpProtocal", "share", "aboutUs")

        // call.method selects the branch; call.argument reads a named entry from the map sent by
        // Dart and yields null when that key is absent.
        MethodChannel(messenger, CHANNEL).setMethodCallHandler { call, result ->
            if (methodsWithoutLogin.contains(call.method)) {
                when (call.method) {
                    "toDesk" -> {
                        // Any exception from act() or moveTaskToBack is swallowed, so the reply
                        // below is "success" even when the app was not moved to the back.
                        try {
                            act().moveTaskToBack(true)
                        } catch (e: Exception) {
                        }
                        result.success("success")
                    }
                    "packageName" -> {
                        result.success(App.APPLICATION_ID)
                    }
                    "callPhone" -> {
                        // A missing "tel" argument becomes the string "null" through toString
                        // rather than throwing.
                        Router.callPhone(act(), call.argument<Any>("tel").toString())
                    }
                    "callServicePhone" -> {
                        // The number is dialed only when TipPop passes true to the callback, that
                        // is, when the confirm choice is taken.
                        XPopup.Builder(act()).asCustom(TipPop(act(), null, "确定给${ServiceTelUtils.servicePhone}拨打电话吗？",
                                "取消", "确定") {
                            if (it) {
                                Router.callPhone(act(), ServiceTelUtils.servicePhone)
                            }
                        }).show()
                    }
                    "getServicePhone" -> {
                        result.success(ServiceTelUtils.servicePhone)
                    }
                    "getUser" -> {
                        // When no one is logged in, Dart receives an empty map instead of null.
                        result.success(if (isLogin()) user.obj2Map() else HashMap<String, Any>())
                    }
                    "jumpProtocal" -> {//跳转协议
                        (call.argument<String>("url"))?.let {
                            RouterMap.goToRouterActivity(it)
                        }
                    }
                    "share" -> {//调用系统分享
                        // The plain-text send intent carries only the "url" argument as its text;
                        // "title" becomes the chooser heading.
                        val intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            type = "text/plain"
                            putExtra(Intent.EXTRA_TEXT, call.argument<String>("url"))
                        }
                        val chooser = Intent.createChooser(intent, call.argument<CharSequence>("title"))
                        act().startActivity(chooser)
                    }
                    "aboutUs" -> {
                        ARouterUtils.gotoCommonActivity(act(), 1004, 0)
                    }
                    else -> {
                        result.notImplemented()
                    }
                }
            } else {
                // The first block holds the dispatch for every method not on the no-login list.
                checkLogin({
                    when (call.method) {
                        "videoCourse" -> {
                            MainApi.api.tgGoVideoDetailActivity(call.argument<String>("courseId"), call.argument<String>("courseName"),
                                     call.argument<String>("url"),  call.argument<String>("coursewareId"))
                        }
                        "questionLib" -> { //题库
                            // chapterIndex and isLastQue are force-unwrapped, so a call without
                            // either throws NullPointerException before the reply is sent.
                            Router.jumpQuestionLibTgActivity(call.argument<String>("courseId"),
                                    call.argument<Int>("chapterIndex")!!,
                                    call.argument<Boolean>("isLastQue")!!,
                            call.argument<String>("title"))
                            result.success("success")
                        }
                        "jumpOfficeFile" -> {//打开办公文件
                            Router.jumpOfficeFileActivity(null,
                                    call.argument<String>("url"), call.argument<String>("title"))
                        }
                        "lastQuestion" -> {
                            // The network work runs off the caller's thread, and the reply is posted
                            // back to the main thread.
                            GlobalScope.launch {//异步操作
                                try {
                                    // If MApp.di is null, the !! throws here and the catch below
                                    // still sends an empty map.
                                    val question = MApp.di!!.getApi(ApiQuestion::class.java)
                                    val userCourse = question.getCourseFree(hashMapOf<String,String>().apply {
                                        // As with "tel", a missing courseId is sent to the server
                                        // as the text "null".
                                        put("courseId", call.argument<Any>("courseId").toString())
                                    }).process("getUserCourse")
                                            ?: run {
                                                postSuccess(result, HashMap<String,Any>())
                                                return@launch
                                            }
                                    // realRecordVersion starts out equal to recordVersion, and the
                                    // course is saved in QDataCache before the course log is
                                    // loaded.
                                    userCourse.realRecordVersion = userCourse.recordVersion
                                    userCourse.userId = MainApi.api.user.id
                                    QDataCache.userCourse = userCourse
                                    val courseLog = QuestionDataRepo(question).getCourseLog()
                                    // The last answer is turned into a map; when the log has no
                                    // last answer, Dart gets an empty map.
                                    postSuccess(result, courseLog.lastAnswer?.obj2Map() ?: HashMap<String,Any>())
                                } catch (e: Exception) {
                                    // Any failure still answers with an empty map, so the Dart call
                                    // always completes.
                                    postSuccess(result, HashMap<String,Any>())
                                }
                            }
                        }
                        "onlineService" -> {
                            ChatUtils.chatWay.startChat()
                        }
                        "userInfo" -> {
                            ARouterUtils.gotoCommonActivity(act(), 1002, 2011)
                        }
                        "setting" -> {
                            ARouterUtils.gotoCommonActivity(act(), 1003, 0)
                        }
                        "feedback" -> {
                            ARouterUtils.gotoCommonActivity(act(), 1019, 0)
                        }
                        else -> {
                            result.notImplemented()
                        }
                    }
                },{
                    // This second block given to checkLogin answers "success" without carrying out
                    // any of the methods above.
                    result.success("success")
                })
            }
        }
    }
}
