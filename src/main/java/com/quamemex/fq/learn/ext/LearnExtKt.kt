/*
 * Course-access helpers: showNeedBuy checks whether a course is open and, if not, calls popBuy.
 * popBuy either runs the caller's open-course callback or shows a tip dialog whose choice leads to
 * toBuyCourse or lookOtherCourse. The dialog wording and the buy action depend on
 * AppConfig.isHJJY(): in that mode a purchase opens the shop detail page, otherwise FlutterApi
 * starts a customer-service chat. Two MViewModel extensions launch note requests through ApiLearn
 * and report back through callbacks.
 */
@file:JvmName("LearnExtKt")

package com.quamemex.fq.learn.ext

import android.content.Context

import com.quamemex.fq.main.utils.ARouterUtils
import com.lxj.xpopup.XPopup
import com.welvoria.ll.git.base_logic.MViewModel
import com.welvoria.ll.git.base_logic.api.ApiLearn
import com.welvoria.ll.git.base_logic.api.process
import com.welvoria.ll.git.base_logic.bean.learn.CourseInfoData
import com.welvoria.ll.git.base_logic.bean.learn.GoodSimpleInfo
import com.welvoria.ll.git.base_logic.config.AppConfig
import com.welvoria.ll.git.base_logic.ext.isEmpty
import com.welvoria.ll.git.base_logic.ext.isLogin
import com.welvoria.ll.git.base_logic.ext.loginClick
import com.welvoria.ll.git.base_logic.ext.toast
import com.welvoria.ll.git.base_logic.feature.lib_flutter.FlutterApi
import com.welvoria.ll.git.base_logic.pop.TipPop
import com.welvoria.ll.git.core.ClickUtils

/**
 * Returns true when the course is not open, so the caller must not enter the study page; the
 * prompt is shown as a side effect before returning.
 */
fun CourseInfoData.showNeedBuy(ctx: Context, goodInfo: GoodSimpleInfo?, needShowOpenCourse: () -> Unit): Boolean {
    val isOpen = isOpenCourses()
    if (!isOpen) {//不能进学习页
        popBuy(ctx, goodInfo, needShowOpenCourse)
    }
    return !isOpen
}

fun CourseInfoData.popBuy(ctx: Context, goodInfo: GoodSimpleInfo?, needShowOpenCourse: () -> Unit) {
    // This branch skips the purchase dialog entirely and hands control to the caller's callback.
    if (isPublicCourse()) {//已激活过公开课
        needShowOpenCourse()
    } else {
        val tip = """
            ${if (AppConfig.isHJJY()) "你还未购买该课程,您可以" else "学习所有课程，请咨询客服获取"}
        """.trimIndent()
        XPopup.Builder(ctx)
                .asCustom(
                        TipPop(
                                ctx,
                                "温馨提示",
                                tip,
                                if (AppConfig.isHJJY()) "继续逛逛" else "取消",
                                if (AppConfig.isHJJY()) "立即购买" else "去咨询"
                        ) { isNext ->
                            if (isNext) {
                                toBuyCourse(goodInfo)
                            } else {
                                lookOtherCourse()
                            }
                        }
                )
                .show()
    }
}

fun Context.popOpenCourseDialog(call: (Boolean) -> Unit) {
    XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asCustom(
                    TipPop(
                            this,
                            "温馨提示",
                            "您可以添加到学习清单，方便以后查看！",
                            "不用了",
                            "好的"
                    ) { isNext ->
                        call(isNext)
                    }
            )
            .show()
}

fun lookOtherCourse() {
    if (AppConfig.isHJJY()) {//跳转主页
        // Fast repeated taps return early so the main activity is not opened twice; outside HJJY
        // mode the function does nothing.
        if (ClickUtils.isFastClick()) {
            return
        }
        ARouterUtils.gotoMainActivity()
    }
}

fun CourseInfoData.toBuyCourse(goodInfo: GoodSimpleInfo?) {
    loginClick {
        if (AppConfig.isHJJY()) {
            val info = goodInfo ?: kotlin.run {
                toast("未获取到商品信息，请刷新后重试")
                return@loginClick
            }
            if (info.goodsId.isEmpty()) {
                toast("该课程不是商品不能购买")
                return@loginClick
            }
            ARouterUtils.gotoClassShopDetailActivity(goodInfo?.goodsId)
        } else {
            FlutterApi.api.startMeiQia()
        }
    }
}

fun MViewModel.getCourseNoteCountUser(
        courseId: String?,
        coursewareId: String?,
        api: ApiLearn,
        call: (Int) -> Unit
) {
    // A null courseId returns before any request is launched; a null coursewareId is still sent,
    // as the text "null" produced by toString().
    courseId ?: return
    launch {
        val params = HashMap<String, String>()
        params["courseId"] = courseId.toString()
        params["coursewareId"] = coursewareId.toString()
        params["sortWay"] = "0"
        params["page"] = "1"
        // Asks for up to 1000 notes on page 1, but only totalElements from the response is used,
        // so the count reported is the server's total.
        params["size"] = "1000"
        params["type"] = "0"
        params["loginSign"] = if (params.isLogin()) "1" else "0"
        val request = api.getCourseNoteUser(params)
        // If process yields null, the callback is never invoked, so the caller gets no count.
        process(request)?.run {
            call(totalElements)
        }
    }
}

fun MViewModel.saveNote(api: ApiLearn, map: HashMap<String, Any>, call: () -> Unit) {
    launch {
        val request = api.saveNote(map)
        // The success toast and the callback run after process whatever it returns, because its
        // result is not checked.
        process(request)
        toast("笔记添加成功")
        call()
    }
}
