/*
 * Central navigation helpers: each @JvmStatic function on the ARouterUtils object builds an
 * ARouter postcard for one path, puts the caller's values on it as extras under fixed keys, and
 * hands it to the open or open4Result extension, so Java and Kotlin callers share the same static
 * entry points. Many functions use the single ACTIVITY_COMMON route and differ only in the
 * fragmentTag number and the extras they add. The video, live and main-screen functions first test
 * a global flag (AppConfig.isHJJY or MApp.useNewLearn) and choose between the ARouter path and
 * another layer, Router or FlutterApi. The live screens get their data through the LiveSingle and
 * LiveRePlaySingle holders rather than extras, so those holders are filled before the jump.
 */
package com.quamemex.fq.main.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.quamemex.fq.main.app.AppUtils
import com.quamemex.fq.main.base.BaseActivity
import com.quamemex.fq.main.bean.ActivityStatusBean
import com.quamemex.fq.main.bean.AddressBean
import com.quamemex.fq.main.bean.AskBean
import com.quamemex.fq.main.bean.BankCardListBean
import com.quamemex.fq.main.bean.BuyCarListBean
import com.quamemex.fq.main.bean.CourseInfoBean
import com.quamemex.fq.main.bean.GeTuiBean
import com.quamemex.fq.main.bean.GoodsShareBean
import com.quamemex.fq.main.bean.IntentClassify2LevelActivity
import com.quamemex.fq.main.bean.InviteFriendBean
import com.quamemex.fq.main.bean.MyNoteBean
import com.quamemex.fq.main.bean.MyOrderListBean
import com.quamemex.fq.main.bean.QuestionVideoBean
import com.quamemex.fq.main.bean.ShareParamBean
import com.quamemex.fq.main.bean.ShopAllBean
import com.quamemex.fq.main.bean.ShopMoneyBean
import com.quamemex.fq.main.bean.UpdateApkBean
import com.quamemex.fq.main.bean.WebViewBean
import com.quamemex.fq.main.database.dao.AliVodDownloadResourceDao
import com.quamemex.fq.main.database.db.AliDownLoadDb
import com.quamemex.fq.main.database.table.NewAliVodDownloadResource
import com.quamemex.fq.main.ui.user.beans.InvoiceDetailBean
import com.quamemex.fq.main.ui.user.beans.SkidsRequest
import com.quamemex.fq.main.video.activity.CourseAskChoiceActivity
import com.quamemex.fq.main.video.activity.CourseAskDetailActivity
import com.quamemex.fq.main.video.activity.CourseAskPostActivity
import com.quamemex.fq.main.video.model.AliVodDownloadCategory
import com.quamemex.fq.main.video.utils.LivePlayerUtils
import com.welvoria.git.ft_viewimgs.R
import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.bean.event.SwitchTab
import com.welvoria.ll.git.base_logic.bean.learn.CourseInfoData
import com.welvoria.ll.git.base_logic.bean.learn.CustomNoteBean
import com.welvoria.ll.git.base_logic.bean.learn.WatListInfo
import com.welvoria.ll.git.base_logic.bean.other.AgreementBean
import com.welvoria.ll.git.base_logic.bean.question.QuestionAnnex
import com.welvoria.ll.git.base_logic.bean.question.ask.QuestionAskLstItemBean
import com.welvoria.ll.git.base_logic.bean.store.BuyCarBean
import com.welvoria.ll.git.base_logic.config.AppConfig
import com.welvoria.ll.git.base_logic.ext.getCtx
import com.welvoria.ll.git.base_logic.ext.open
import com.welvoria.ll.git.base_logic.ext.open4Result
import com.welvoria.ll.git.base_logic.ext.postEvent
import com.welvoria.ll.git.base_logic.feature.lib_flutter.FlutterApi
import com.welvoria.ll.git.base_logic.utils.ActivityMangers
import com.welvoria.ll.git.base_logic.utils.Router
import com.welvoria.ll.git.base_logic.utils.ToastUtils
import com.welvoria.ll.git.base_logic.video.live.LiveRePlaySingle
import com.welvoria.ll.git.base_logic.video.live.LiveSingle
import com.welvoria.ll.git.common.utils.LifecycleUtils
import java.io.Serializable
import java.util.ArrayList
import kotlin.jvm.JvmStatic

/**
 * Holds no state besides compile-time route strings. Each path constant must equal the path
 * registered for its target activity, because ARouter finds destinations by this exact string;
 * changing only one side leaves the build call with no match. ARouter takes the first path
 * segment, "/app" for all constants here, as the default group name.
 */
object ARouterUtils {
    /**
     * ACTIVITY_COMMON, declared a few lines below, is the most shared route in this object: every
     * gotoCommonActivity overload and most tag-based functions further down build on it and tell
     * their screens apart only by the fragmentTag int they attach.
     */
    const val ACTIVITY_VERIFICATION_CODE = "/app/ui/user/VerificationCodeActivity"
    const val ACTIVITY_LOGIN = "/app/ui/user/LoginActivity"
    const val ACTIVITY_MESSAGE_LOGIN = "/app/ui/user/MessageLoginActivity"
    const val ACTIVITY_MODIFICATION_PASS_WORD = "/app/ui/user/ModificationPassWordActivity"
    const val ACTIVITY_COMMON = "/app/ui/user/CommonActivity"

    const val ACTIVITY_HOME_TYPE = "/app/ui/home/HomeTypeActivity" //首页跳转年级课/专升本

    const val ACTIVITY_MY_ORDER = "/app/ui/user/MyOrderActivity" //我的订单
    const val ACTIVITY_DISCOUNT = "/app/ui/user/DiscountActivity" //可使用优惠卷
    const val ACTIVITY_GOLD_COIN = "/app/ui/user/GoldCoinActivity" //金币积分
    const val ACTIVITY_GOLD_COIN_RECHARGE = "/app/ui/user/GoldCoinRechargeActivity" //充值金币积分
    const val ACTIVITY_ADDRESS = "/app/ui/user/AddressActivity"
    const val ACTIVITY_ORDER_DETAIL = "/app/ui/user/OrderDetailActivity"

    const val ACTIVITY_CLASSIFY1_LEVEL = "/app/ui/home/Classify1LevelActivity"
    const val ACTIVITY_CLASSIFY2_LEVEL = "/app/ui/home/Classify2LevelActivity"
    const val ACTIVITY_INVITE_LINK = "/app/ui/user/InviteLinkActivity" //邀请好友跳转
    const val ACTIVITY_INVITE_HISTORY = "/app/ui/user/InviteHistoryActivity" //邀请记录跳转
    const val ACTIVITY_INVITE_POSTER = "/app/share/InvitePosterShareActivity" //邀请好友 邀请海报
    /**
     * Both video paths are used only on the branch where MApp.useNewLearn is false; with the flag
     * on, the functions below go through Router instead and never touch these strings.
     */
    const val ACTIVITY_VIDEO_DETAIL = "/app/ui/video/activity/VideoDetailActivity" //VideoDetail
    const val ACTIVITY_LIVE_REPLAY = "/app/ui/video/activity/LiveRePlayActivity" //LiveRePlay

    /**
     * These three course-ask paths are opened together with finishActivity calls on the matching
     * activity classes, so renaming one of those activities means updating both the path here and
     * the class reference in its goto function.
     */
    const val ACTIVITY_COURSEASKDETAIL = "/app/video/activity/CourseAskDetailActivity" //课程咨询 ： 问答详情
    const val ACTIVITY_COURSEASKPOST = "/app/video/activity/CourseAskPostActivity" //课程咨询 ： 提问
    const val ACTIVITY_COURSEASKDCHOICE = "/app/video/activity/CourseAskChoiceActivity" //课程咨询 ： 择师


    const val ACTIVITY_BIGAUDIO_DETAIL = "/app/ui/video/activity/BigAudioActivity"

    const val ACTIVITY_PRACTICE_VIDEO_ANALYSIS = "/app/ui/question/PracticeVideoAnalysisActivity"

    /**
     * All three question-ask routes receive the caller's title under the key "titleAsk", not
     * "title"; a receiver reading "title" would get nothing.
     */
    const val ACTIVITY_QUESTION_ASK_DETAIL = "/app/ui/question/QuestionAskDetailActivity"
    const val ACTIVITY_QUESTION_ASK_NEW = "/app/ui/question/QuestionAskDetailNewActivity"
    const val ACTIVITY_CHOICE_QUESTION_ASK = "/app/ui/question/ChoiceQuestionAskActivity"

    const val ACTIVITY_QUESTION_ANNEX = "/app/ui/question/QuestionAnnexActivity"

    const val ACTIVITY_CLASS_SHOP_DETAIL = "/app/ui/home/ClassShopDetailActivity"
    const val ACTIVITY_ENTITY_SHOP_DETAIL = "/app/ui/home/EntityShopDetailActivity"
    const val ACTIVITY_WEB_VIEW = "/app/ui/home/WebViewActivity"
    const val ACTIVITY_CUSTOM_NOTE = "/app/ui/learn/CustomNoteActivity"
    const val ACTIVITY_SIGN_NAME = "/app/ui/learn/SignNameActivity"
    const val ACTIVITY_ACTIVITY_WEB_VIEW = "/app/ui/home/ActivityApplyWebViewActivity"

    const val ACTIVITY_MESSAGE_DETAIL = "/app/ui/message/MessageDetailActivity" //消息相关
    const val ACTIVITY_UPDATE = "/app/ui/home/UpdateActivity" //版本更新
    const val ACTIVITY_POSTER_SHARE = "/app/share/PosterShareActivity" //商品  分享海报
    const val ACTIVITY_MORE_SHA_LONG = "/app/ui/home/MoreShaLongActivity" //更多精品沙龙
    const val ACTIVITY_GESTURE_LUCK = "/app/ui/user/GestureLockActivity" //手势锁
    const val ACTIVITY_HEADLINE = "/app/ui/headline/activity/HeadLineActivity" //学霸头条
    const val ACTIVITY_DARKSET = "/app/ui/user/activity/DarkSetActivity" //深色模式
    const val ACTIVITY_CUSTOMERSERVICEDETAIL = "/app/ui/learn/activity/CustomerServiceDetailACtivity" //客服详情
    const val ACTIVITY_MYALLAGREEMENTS = "/app/ui/video/activity/MyAllAgreementsActivity"
    const val ACTIVITY_NEEDSIGNED = "/app/ui/video/activity/NeedSignedAgreementsActivity"

    /**
     * ACTIVITY_PAY is opened only by gotoPayActivity and gotoPayActivityMultiple, and both always
     * use request code 2015.
     */
    const val ACTIVITY_PAY = "/app/ui/user/PayActivity" //支付页面
    const val ACTIVITY_ORDER_INVOICE = "/app/ui/user/InvoiceActivity" //发票列表、我的发票


    /**
     * With AppConfig.isHJJY set this is the same as gotoMainActivity(0), which closes the other
     * activities and switches to the first tab; with it unset both overloads open the Flutter main
     * screen and no index is involved.
     */
    @JvmStatic
    fun gotoMainActivity() {
        if (AppConfig.isHJJY) {
            gotoMainActivity(0)
        } else {
            FlutterApi.api.jumpMainFlutter()
        }
    }

    /**
     * The tab index is never put on the intent; it travels only as a SwitchTab event posted after
     * the other activities are closed and before the index route is opened with a fade transition.
     * A receiver that wants the tab has to take it from that event.
     */
    @JvmStatic
    fun gotoMainActivity(index: Int) {
        if (AppConfig.isHJJY) {
            // The activity to keep is named by a literal string here, so renaming the index
            // activity also needs this string changed.
            LifecycleUtils.destroyActivityExclude("IndexActivity")
            SwitchTab(index).postEvent()
            // A literal path, not one of the constants above; its first segment puts it in the
            // ft_app group rather than app.
            ARouter.getInstance().build("/ft_app/IndexActivity")
                .withTransition(R.anim.fade_in, R.anim.fade_out)
                .open()
        } else {
            FlutterApi.api.jumpMainFlutter()
        }
    }

    /**
     * Unlike the index overload this one calls destroyAllActivity, keeping no activity, and sends
     * the push bean as a Serializable extra under "geTuiBean" instead of posting an event. With
     * the flag off the bean is dropped and only the Flutter main screen opens.
     */
    @JvmStatic
    fun gotoMainActivity(geTuiBean: GeTuiBean?) {
        if (AppConfig.isHJJY) {
            LifecycleUtils.destroyAllActivity()
            ARouter.getInstance().build("/ft_app/IndexActivity")
                .withTransition(R.anim.fade_in, R.anim.fade_out)
                .withSerializable("geTuiBean", geTuiBean)
                .open()
        } else {
            FlutterApi.api.jumpMainFlutter()
        }
    }

    /**
     * withSerializable takes a Serializable, so UpdateApkBean and every other bean passed this way
     * in this object has to implement it for the call to compile.
     */
    @JvmStatic
    fun gotoUpdateActivity(updateApkBean: UpdateApkBean?) {
        ARouter.getInstance().build(ACTIVITY_UPDATE)
            .withSerializable("updateApkBean", updateApkBean)
            .open()
    }


    /**
     *  登陸
     */
    @JvmStatic
    fun gotoLoginActivity(type: Int) {
        ARouter.getInstance().build(ACTIVITY_LOGIN)
            .withInt("type", type)
            .open()
    }

    /**
     *  qq, 账号登录
     */
    @JvmStatic
    fun gotoMessageLoginActivity(type: Int) {
        // SINGLE_TOP together with CLEAR_TOP: if a message-login activity already sits in the
        // task, the activities above it are removed and that instance receives the new intent
        // rather than a second copy being stacked, so the new type reaches it through the
        // new-intent path.
        ARouter.getInstance().build(ACTIVITY_MESSAGE_LOGIN)
            .withFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TOP
            )
            .withInt("type", type)
            .open()
    }

    /**
     *  验证码
     */
    @JvmStatic
    fun gotoVerificationCodeActivity(
        activity: Activity?,
        tvPhone: String?,
        loginType: Int,
        requestCode: Int
    ) {
        // The caller's activity and requestCode go to open4Result, so the result is matched on
        // that code; the phone goes under "phone" and the mode under "loginType", the same keys
        // gotoModificationPassWordActivity uses for the next step.
        ARouter.getInstance().build(ACTIVITY_VERIFICATION_CODE)
            .withString("phone", tvPhone)
            .withInt("loginType", loginType)
            .open4Result(activity, requestCode)
    }

    /**
     *  设置新密码
     */
    @JvmStatic
    fun gotoModificationPassWordActivity(tvPhone: String?, smsCode: String?, loginType: Int) {
        // Carries the phone and smsCode from the verification step forward, plus loginType, as
        // string and int extras; it opens without a request code, so nothing comes back to the
        // caller.
        ARouter.getInstance().build(ACTIVITY_MODIFICATION_PASS_WORD)
            .withString("phone", tvPhone)
            .withString("smsCode", smsCode)
            .withInt("loginType", loginType)
            .open()
    }

    /**
     *  带返回结果
     */
    @JvmStatic
    fun gotoCommonActivity(activity: Activity?, fragmentTag: Int, requestCode: Int) {
        // Same route and fragmentTag extra as the overload below, but with a result; the two
        // differ only in whether activity and requestCode are given.
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", fragmentTag)
            .open4Result(activity, requestCode)
    }

    /**
     *  二级页面
     */
    @JvmStatic
    fun gotoCommonActivity(fragmentTag: Int) {
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", fragmentTag)
            .open()
    }

    /**
     *  申请开票
     */
    @JvmStatic
    fun gotoCommonActivity(
        activity: Activity?,
        fragmentTag: Int,
        orderNo: String?,
        invoiceAmt: String?,
        orderAmt: String?
    ) {
        // The two invoice overloads share one route and mark what they carry with "flag": 0 here
        // for the raw order number and amounts, 1 in the next overload for a ready
        // InvoiceDetailBean. The amounts stay strings and are passed unchanged; both open through
        // open(activity) with no request code.
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", fragmentTag)
            .withInt("flag", 0)
            .withString("orderNo", orderNo)
            .withString("invoiceAmt", invoiceAmt)
            .withString("orderAmt", orderAmt)
            .open(activity)
    }

    /**
     *  申请开票
     */
    @JvmStatic
    fun gotoCommonActivity(
        activity: Activity?,
        fragmentTag: Int,
        detailBean: InvoiceDetailBean?
    ) {
        // flag 1 means the "detailBean" extra is set and the orderNo, invoiceAmt and orderAmt keys
        // of the flag-0 overload are absent.
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", fragmentTag)
            .withInt("flag", 1)
            .withSerializable("detailBean", detailBean)
            .open(activity)
    }

    /**
     * Fixes fragmentTag at 1006 and forwards type; the result overload
     * gotoCommonActivity(activity, fragmentTag, type, requestCode) builds the same two extras when
     * called with 1006 but also asks for a result.
     */
    @JvmStatic
    fun gotoBuyCarActivity(
        type: Int
    ) {
        //购物车
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", 1006)
            .withInt("type", type)
            .open()
    }

    /**
     *  购物车
     */
    @JvmStatic
    fun gotoCommonActivity(
        activity: Activity?,
        fragmentTag: Int,
        type: Int,
        requestCode: Int
    ) {
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", fragmentTag)
            .withInt("type", type)
            .open4Result(activity, requestCode)
    }

    /**
     *  解锁题库跳转
     */
    @JvmStatic
    fun gotoCommonActivity(
        fragmentTag: Int,
        type: Int
    ) {
        // Same two extras as the result overload above, opened with no activity or request code.
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", fragmentTag)
            .withInt("type", type)
            .open()
    }

    @JvmStatic
    fun gotoCommonActivity(
        activity: Activity?,
        addressBean: AddressBean?,
        requestCode: Int
    ) {
        // fragmentTag is fixed at 1009 with the address bean under "addressBean"; the result
        // returns to the caller's activity under its requestCode.
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", 1009)
            .withSerializable("addressBean", addressBean)
            .open4Result(activity, requestCode)
    }

    @JvmStatic
    fun gotoCommonActivity(
        myOrderListBean: MyOrderListBean?
    ) {
        // fragmentTag fixed at 1010; the order bean is the only other extra and no result is
        // requested.
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", 1010)
            .withSerializable("myOrderListBean", myOrderListBean)
            .open()
    }

    /**
     *  从购物车支付
     */
    @JvmStatic
    fun gotoPayActivity(
        activity: Activity?,
        buyCarBean: BuyCarBean?,
        type: Int
    ) {
        // When AppUtils.checkLogin() returns true the function returns before building anything,
        // so no pay screen opens; otherwise the single cart bean goes under "buyCarBean" and the
        // request code is always 2015.
        if (AppUtils.checkLogin()) {
            return
        }
        ARouter.getInstance().build(ACTIVITY_PAY)
            .withInt("type", type)
            .withSerializable("buyCarBean", buyCarBean)
            .open4Result(activity, 2015)
    }

    /**
     *  购物车 多商品支付
     */
    @JvmStatic
    fun gotoPayActivityMultiple(
        activity: Activity?,
        buyCarListBean: BuyCarListBean?,
        type: Int
    ) {
        // Same guard and the same request code 2015 as gotoPayActivity, so a caller using both
        // can't tell them apart by code; the two calls differ only in which key, "buyCarListBean"
        // or "buyCarBean", carries the bean.
        if (AppUtils.checkLogin()) {
            return
        }
        ARouter.getInstance().build(ACTIVITY_PAY)
            .withInt("type", type)
            .withSerializable("buyCarListBean", buyCarListBean)
            .open4Result(activity, 2015)
    }


    @JvmStatic
    fun gotoCommonActivity(
        orderNo: String?,
        type: Int,
        buyType: Int,
        groupId: String?
    ) {
        // fragmentTag fixed at 1007; order number and groupId go as strings, type and buyType as
        // ints, each copied unchanged.
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", 1007)
            .withInt("type", type)
            .withInt("buyType", buyType)
            .withString("orderNo", orderNo)
            .withString("groupId", groupId)
            .open()
    }


    /**
     *  我的订单
     */
    @JvmStatic
    fun gotoMyOrderActivity(
        position: Int
    ) {
        // This overload omits "fromIM" entirely rather than putting false, so the receiver sees
        // whatever default it uses for a missing key.
        ARouter.getInstance().build(ACTIVITY_MY_ORDER)
            .withInt("position", position)
            .open()
    }

    /**
     *  我的订单
     */
    @JvmStatic
    fun gotoMyOrderActivity(
        fromIM: Boolean,
        position: Int
    ) {
        ARouter.getInstance().build(ACTIVITY_MY_ORDER)
            .withBoolean("fromIM", fromIM)
            .withInt("position", position)
            .open()
    }

    @JvmStatic
    fun gotoDiscountActivity(
        activity: Activity?,
        type: Int,
        skidsRequest: SkidsRequest?,
        requestCode: Int
    ) {
        // The discount request travels as one Serializable under "skidsRequest", beside the int
        // type; the result comes back under the caller's requestCode.
        ARouter.getInstance().build(ACTIVITY_DISCOUNT)
            .withInt("type", type)
            .withSerializable("skidsRequest", skidsRequest)
            .open4Result(activity, requestCode)
    }

    @JvmStatic
    fun gotoGoldCoinActivity() {
        // Two recharge overloads share a path: this one opens without a result, the next one
        // returns a result to the given activity.
        ARouter.getInstance().build(ACTIVITY_GOLD_COIN)
            .open()
    }

    @JvmStatic
    fun gotoGoldCoinRechargeActivity() {
        ARouter.getInstance().build(ACTIVITY_GOLD_COIN_RECHARGE)
            .open()
    }

    @JvmStatic
    fun gotoGoldCoinRechargeActivity(activity: Activity?, requestCode: Int) {
        ARouter.getInstance().build(ACTIVITY_GOLD_COIN_RECHARGE)
            .open4Result(activity, requestCode)
    }

    /**
     * 用户地址管理
     */
    @JvmStatic
    fun gotoAddressActivity(
        activity: Activity?,
        type: Int,
        requestCode: Int
    ) {
        ARouter.getInstance().build(ACTIVITY_ADDRESS)
            .withInt("type", type)
            .open4Result(activity, requestCode)
    }

    /**
     * 订单详情
     */
    @JvmStatic
    fun gotoOrderDetailActivity(
        orderType: Int,
        orderNo: String?
    ) {
        // orderNo goes as a string, but orderType is passed through withSerializable, so it is
        // stored as a boxed Integer rather than with withInt.
        ARouter.getInstance().build(ACTIVITY_ORDER_DETAIL)
            .withString("orderNo", orderNo)
            .withSerializable("orderType", orderType)
            .open()
    }


    /**
     *  套餐商品进入详情页
     */
    @JvmStatic
    fun toGoodsDetail(goodsType: Int?, goodsId: String?) {
        // goodsType 1 opens the course detail; any other value, null included, opens the entity
        // detail. Example: 2 or null both reach gotoEntityShopDetailActivity.
        when (goodsType) {
            1 -> {
                //课程跳转
                gotoClassShopDetailActivity(goodsId)
            }
            else -> {
                //实体
                gotoEntityShopDetailActivity(goodsId)
            }
        }
    }

    @JvmStatic
    fun toGoodsDetail(goodsType: String, goodsId: String?) {
        // String overload: when compares with equals, so only the exact string "1" reaches the
        // course detail; "01", " 1" or "2" all fall to the entity detail.
        when (goodsType) {
            "1" -> {
                //课程跳转
                ARouterUtils.gotoClassShopDetailActivity(goodsId)
            }
            else -> {
                //实体
                ARouterUtils.gotoEntityShopDetailActivity(goodsId)
            }
        }
    }

    /**
     *  实体商品详情
     */
    @JvmStatic
    fun gotoEntityShopDetailActivity(
        goodId: String?
    ) {
        // Both detail routes use the key "goodId", singular, for the id.
        ARouter.getInstance().build(ACTIVITY_ENTITY_SHOP_DETAIL)
            .withString("goodId", goodId)
            .open()
    }

    /**
     * 课程详情
     */
    @JvmStatic
    fun gotoClassShopDetailActivity(
        goodId: String?
    ) {
        ARouter.getInstance().build(ACTIVITY_CLASS_SHOP_DETAIL)
            .withString("goodId", goodId)
            .open()
    }

    /**
     * 课程详情
     */
    @JvmStatic
    fun gotoClassShopDetailActivity(
        goodId: String?, openDialogNow: Boolean
    ) {
        // Adds "openDialogNow"; the one-argument overload leaves that key unset instead of putting
        // false.
        ARouter.getInstance().build(ACTIVITY_CLASS_SHOP_DETAIL)
            .withString("goodId", goodId)
            .withBoolean("openDialogNow", openDialogNow)
            .open()
    }


    /**
     * 跳转网页
     */
    @JvmStatic
    fun gotoWebViewActivity(
        webViewBean: WebViewBean?
    ) {
        // Plain overload with no result; the activity overload below always asks for request code
        // 2014.
        ARouter.getInstance().build(ACTIVITY_WEB_VIEW)
            .withSerializable("webViewBean", webViewBean)
            .open()
    }

    /**
     * 跳转网页
     */
    @JvmStatic
    fun gotoWebViewActivity(activity: Activity?, webViewBean: WebViewBean?) {
        // The request code is fixed at 2014, the same code gotoEditNoteActivity uses, so a caller
        // opening both screens can't tell their results apart by code.
        ARouter.getInstance().build(ACTIVITY_WEB_VIEW)
            .withSerializable("webViewBean", webViewBean)
            .open4Result(activity, 2014)
    }

    /**
     * 笔记列表
     */
    @JvmStatic
    fun gotoMyNoteActivity() {
        // The note list is fragmentTag 1022 on the common route; note editing below uses 1024, and
        // creating a note has its own route.
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", 1022)
            .open()
    }

    /**
     * 创建笔记
     */
    @JvmStatic
    fun gotoCustomNoteActivity(activity: Activity?, myNoteBean: MyNoteBean?) {
        // Request code fixed at 101, shared with gotoSignNameActivity.
        ARouter.getInstance().build(ACTIVITY_CUSTOM_NOTE)
            .withSerializable("myNoteBean", myNoteBean)
            .open4Result(activity, 101)
    }

    /**
     * 签名
     */
    @Deprecated("")
    @JvmStatic
    fun gotoSignNameActivity(activity: Activity?, agreement: AgreementBean.Agreement?) {
        // Deprecated, but still routable; it uses the same fixed request code 101 as
        // gotoCustomNoteActivity.
        ARouter.getInstance().build(ACTIVITY_SIGN_NAME)
            .withSerializable("agreement", agreement)
            .open4Result(activity, 101)
    }

    @JvmStatic
    fun gotoActivityApplyWebViewActivity(activityCode: String?) {
        ARouter.getInstance().build(ACTIVITY_ACTIVITY_WEB_VIEW)
            .withString("activityCode", activityCode)
            .open()
    }

    /**
     * 编辑笔记
     */
    @JvmStatic
    fun gotoEditNoteActivity(
        activity: Activity?,
        myNoteBean: MyNoteBean?,
        customNoteBean: CustomNoteBean?
    ) {
        // fragmentTag 1024 carries both note beans, either of which may be null, and returns its
        // result under 2014.
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", 1024)
            .withSerializable("myNoteBean", myNoteBean)
            .withSerializable("customNoteBean", customNoteBean)
            .open4Result(activity, 2014)
    }

    /**
     * 申请相关
     */
    @JvmStatic
    fun gotoActivityApply(
        activity: Activity?,
        fragmentTag: Int,
        activityStatusBean: ActivityStatusBean?,
        requestCode: Int
    ) {
        // Both fragmentTag and requestCode come from the caller, so one function serves several
        // apply screens.
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", fragmentTag)
            .withSerializable("activityStatusBean", activityStatusBean)
            .open4Result(activity, requestCode)
    }

    /**
     *   首页已买商品，跳转片段
     */
    @JvmStatic
    fun gotoHomeTypeActivity(
        type: Int,
        skuIdList: String?
    ) {
        // skuIdList is passed as one string and isn't parsed or split here.
        ARouter.getInstance().build(ACTIVITY_HOME_TYPE)
            .withInt("type", type)
            .withString("skuIdList", skuIdList)
            .open()
    }

    /**
     *   更多精品沙龙
     */
    @JvmStatic
    fun gotoMoreShaLongActivity(
    ) {
        ARouter.getInstance().build(ACTIVITY_MORE_SHA_LONG)
            .open()
    }

    /**
     *  手势解锁
     */
    @JvmStatic
    fun gotoGestureLockActivity(
        activity: FragmentActivity?,
        type: Int,
        requestCode: Int
    ) {
        // Takes a FragmentActivity, unlike most result functions here, which take Activity; type
        // and requestCode are forwarded unchanged.
        ARouter.getInstance().build(ACTIVITY_GESTURE_LUCK)
            .withInt("type", type)
            .open4Result(activity, requestCode)
    }

    /**
     *   售后管理
     */
    @JvmStatic
    fun gotoShopMoneyActivity(
    ) {
        // Fixed fragmentTag 1031 and no extras.
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", 1031)
            .open()
    }

    /**
     *   消息相关
     */
    @JvmStatic
    fun gotoMessageDetailActivity(
        type: Int
    ) {
        ARouter.getInstance().build(ACTIVITY_MESSAGE_DETAIL)
            .withInt("type", type)
            .open()
    }

    /**
     *   分享朋友圈
     */
    @JvmStatic
    fun gotoShareCircleActivity(shareParamBean: ShareParamBean?) {
        // Uses the same "shareParamBean" key as gotoInviteLinkActivity, under fragmentTag 1032.
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", 1032)
            .withSerializable("shareParamBean", shareParamBean)
            .open()
    }


    /**
     *   课程 + 实体 商品详情
     */
    @JvmStatic
    fun gotoShopDetailActivity(
        shopAllBean: ShopAllBean?
    ) {
        // This and gotoGiftShopDetailActivity send the same "shopAllBean" extra and differ only in
        // the tag, 1027 here and 1052 there.
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", 1027)
            .withSerializable("shopAllBean", shopAllBean)
            .open()
    }

    @JvmStatic
    fun gotoGiftShopDetailActivity(
        shopAllBean: ShopAllBean?
    ) {
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", 1052)
            .withSerializable("shopAllBean", shopAllBean)
            .open()
    }

    /**
     *   我的界面  我的店铺余额界面 申请提现
     */
    @JvmStatic
    fun gotoRequestWithdrawalActivity(
        activity: Activity?,
        shopMoneyBean: ShopMoneyBean?,
        requestCode: Int
    ) {
        // fragmentTag 1026 with the balance bean; the caller gets its result under requestCode.
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", 1026)
            .withSerializable("shopMoneyBean", shopMoneyBean)
            .open4Result(activity, requestCode)
    }

    /**
     *   银行卡列表
     */
    @JvmStatic
    fun gotoMyBankCardActivity(
        activity: FragmentActivity?,
        type: Int,
        requestCode: Int
    ) {
        // Bank card list is 1029 with type; the add-card function below is 1034 with a bean; both
        // return results.
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", 1029)
            .withInt("type", type)
            .open4Result(activity, requestCode)
    }

    /**
     * 绑定银行卡
     */
    @JvmStatic
    fun gotoAddBankCardActivity(
        activity: FragmentActivity?,
        bankCardListBean: BankCardListBean?,
        requestCode: Int
    ) {
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", 1034)
            .withSerializable("bankCardListBean", bankCardListBean)
            .open4Result(activity, requestCode)
    }

    /**
     *  修改手机号
     */
    @JvmStatic
    fun gotoModifyPhoneActivity(
        type: Int
    ) {
        // fragmentTag 1035 plus the int type, no result.
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", 1035)
            .withInt("type", type)
            .open()
    }


    /**
     *  我的成就：软文邀请成功、课程购买
     */
    @JvmStatic
    fun gotoAchievementActivity() {
        // The next three functions each open the common route with a fixed tag (1036, 1037, 1038)
        // and nothing else.
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", 1036)
            .open()
    }

    /**
     *  全局搜索
     */
    @JvmStatic
    fun gotoSearchActivity() {
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", 1037)
            .open()
    }

    /**
     *  认证
     */
    @JvmStatic
    fun gotApproveStatusActivity() {
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", 1038)
            .open()
    }

    /**
     *  转码音频
     */

    @JvmStatic
    fun goBigAudioActivity(videoCurrentTime: Int, type: Int) {
        // Opens the common route under tag 1039 and forwards the playback position and type as int
        // extras.
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", 1039)
            .withInt("videoCurrentTime", videoCurrentTime)
            .withInt("type", type)
            .open()
    }

    /**
     * 跳转视频页
     */

    @JvmStatic
    fun goVideoDetailActivity(activity: Activity?, courseId: String?, html: String?, requestCode: Int) {
        // New path: Router.jumpVideoPage takes eight positional arguments; here only courseId
        // (first) and html (fourth) are set and the last is 0. activity and requestCode are used
        // only on the ARouter branch, so with MApp.useNewLearn on nothing is requested back under
        // requestCode.
        if (MApp.useNewLearn) {
            Router.jumpVideoPage(courseId, null, null, html, null, null, null, 0)
        } else {
            ARouter.getInstance().build(ACTIVITY_VIDEO_DETAIL)
                .withString("courseId", courseId)
                .withString("html", html)
                .open4Result(activity, requestCode)
        }
    }

    @JvmStatic
    fun goVideoDetailActivity(
        activity: FragmentActivity?,
        courseId: String?,
        html: String?,
        requestCode: Int,
        coursewareId: String?,
        coursewareName: String?
    ) {
        // New path puts coursewareId second, coursewareName seventh and 2 last; the ARouter branch
        // drops coursewareName and sends only courseId, html and coursewareId.
        if (MApp.useNewLearn) {
            Router.jumpVideoPage(courseId, coursewareId, null, html, null, null, coursewareName, 2)
        } else {
            ARouter.getInstance().build(ACTIVITY_VIDEO_DETAIL)
                .withString("courseId", courseId)
                .withString("html", html)
                .withString("coursewareId", coursewareId)
                .open4Result(activity, requestCode)
        }
    }

    @JvmStatic
    fun goVideoDetailActivity(
        courseId: String?,
        html: String?,
        coursewareId: String?,
        version: String?,
        coursewareName: String?
    ) {
        // version fills the third slot on the new path and the "version" key on the old one; the
        // old branch drops coursewareName and opens without a result.
        if (MApp.useNewLearn) {
            Router.jumpVideoPage(courseId, coursewareId, version, html, null, null, coursewareName, 2)
        } else {
            ARouter.getInstance().build(ACTIVITY_VIDEO_DETAIL)
                .withString("courseId", courseId)
                .withString("html", html)
                .withString("coursewareId", coursewareId)
                .withString("version", version)
                .open()
        }

    }


    @JvmStatic
    fun goVideoDetailActivity(courseId: String?) {
        // Only courseId is set on either path; every other jumpVideoPage slot is null and the last
        // is 0.
        if (MApp.useNewLearn) {
            Router.jumpVideoPage(courseId, null, null, null, null, null, null, 0)
        } else {
            ARouter.getInstance().build(ACTIVITY_VIDEO_DETAIL)
                .withString("courseId", courseId)
                .open()
        }
    }

    @JvmStatic
    fun goVideoDetailActivity(
        courseId: String?,
        coursewareId: String?,
        videoCurrentTime: Int,
        coursewareName: String?
    ) {
        // videoCurrentTime fills the sixth slot on the new path and goes as an int under
        // "videoCurrentTime" on the old one.
        if (MApp.useNewLearn) {
            Router.jumpVideoPage(courseId, coursewareId, null, null, null, videoCurrentTime, coursewareName, 0)
        } else {
            ARouter.getInstance().build(ACTIVITY_VIDEO_DETAIL)
                .withString("courseId", courseId)
                .withString("coursewareId", coursewareId)
                .withInt("videoCurrentTime", videoCurrentTime)
                .open()
        }
    }

    @JvmStatic
    fun tgGoVideoDetailActivity(
        courseId: String?,
        courseName: String?,
        url: String?,
        coursewareId: String?
    ) {
        // url is placed in the fourth slot, where the other overloads put html, and courseName in
        // the fifth; the old branch uses separate "url" and "courseName" keys rather than "html".
        if (MApp.useNewLearn) {
            Router.jumpVideoPage(courseId, coursewareId, null, url, courseName, null, null, 0)
        } else {
            ARouter.getInstance().build(ACTIVITY_VIDEO_DETAIL)
                .withString("courseId", courseId)
                .withString("courseName", courseName)
                .withString("url", url)
                .withString("coursewareId", coursewareId)
                .open()
        }
    }

    @JvmStatic
    fun goAudioDetailActivity(activity: FragmentActivity?, requestCode: Int) {
        // Both audio overloads use tag 1041 with a result; the second also sends type.
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", 1041)
            .open4Result(activity, requestCode)
    }

    @JvmStatic
    fun goAudioDetailActivity(
        type: Int,
        activity: FragmentActivity?,
        requestCode: Int
    ) {
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", 1041)
            .withInt("type", type)
            .open4Result(activity, requestCode)
    }

    /**
     *  更多下载的课程
     */
    @Deprecated("")
    @JvmStatic
    fun gotoMoreDownLoadCourseActivity(
        downLoadCategoryLst: List<AliVodDownloadCategory>?
    ) {
        // The cast succeeds only when the runtime list is a Serializable type such as ArrayList;
        // any other list throws ClassCastException here before the route is built, while null
        // passes the cast.
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", 1042)
            .withSerializable("downLoadCategoryLst", downLoadCategoryLst as Serializable?)
            .open()
    }

    /**
     *  下载编辑
     */
    @Deprecated("")
    @JvmStatic
    fun gotoDownFileEditActivity(
        downLoadCategory: AliVodDownloadCategory?
    ) {
        // Both edit overloads use tag 1043 and the "downLoadCategory" key; the one below also
        // returns a result to a BaseActivity.
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", 1043)
            .withSerializable("downLoadCategory", downLoadCategory)
            .open()
    }

    /**
     *  下载编辑
     */
    @Deprecated("")
    @JvmStatic
    fun gotoDownFileEditActivity(
        activity: BaseActivity?,
        downLoadCategory: AliVodDownloadCategory?,
        requestCode: Int
    ) {
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", 1043)
            .withSerializable("downLoadCategory", downLoadCategory)
            .open4Result(activity, requestCode)
    }

    /**
     * 打开本地文件
     */
    @JvmStatic
    fun gotoOfficeFileActivity(
        courseId: String?,
        fileName: String?,
        filePath: String?
    ) {
        // Tag 3001 with course id, file name and file path as strings; the path isn't checked for
        // existence here.
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", 3001)
            .withString("courseId", courseId)
            .withString("fileName", fileName)
            .withString("filePath", filePath)
            .open()
    }

    /**
     *  下载视频
     */
    @JvmStatic
    fun gotoDownVideoActivity(
    ) {
        // The next three functions each open the common route with a fixed tag (1044, 1045, 1046)
        // and no extras.
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", 1044)
            .open()
    }

    /**
     * 宽带，流量提醒
     */
    @JvmStatic
    fun gotoPlaySettingActivity(
    ) {
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", 1045)
            .open()
    }


    /**
     *  微信公众号
     */
    @JvmStatic
    fun gotoWXServiceActivity(
    ) {
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", 1046)
            .open()
    }


    /**
     *  邀请好友
     */
    @JvmStatic
    fun gotoInviteLinkActivity(shareParamBean: ShareParamBean?) {
        // Uses the same "shareParamBean" key as gotoShareCircleActivity, on its own route.
        ARouter.getInstance().build(ACTIVITY_INVITE_LINK)
            .withSerializable("shareParamBean", shareParamBean)
            .open()
    }

    /**
     *  邀请好友 ： 通讯录（不做任何操作）
     */
    @JvmStatic
    fun gotoInviteAddressBookActivity(shareParamBean: ShareParamBean?) {
    }

    /**
     *  邀请好友 ： 手机号（不做任何操作）
     */
    @JvmStatic
    fun gotoInvitePhoneNumberActivity(shareParamBean: ShareParamBean?) {
    }

    /**
     *  提问相关图片
     */
    @JvmStatic
    fun gotoQuestionAnnexActivity(questionAnnexList: ArrayList<QuestionAnnex>?, courseId: String?) {
        // withParcelableArrayList needs an ArrayList of Parcelable, so QuestionAnnex has to
        // implement Parcelable; courseId travels with it.
        ARouter.getInstance().build(ACTIVITY_QUESTION_ANNEX)
            .withParcelableArrayList("questionAnnexList", questionAnnexList)
            .withString("courseId", courseId)
            .open()
    }

    /**
     *  邀请好友 -- 邀请海报
     */
    @JvmStatic
    fun gotoInvitePosterActivity(inviteFriendBean: InviteFriendBean?) {
        ARouter.getInstance().build(ACTIVITY_INVITE_POSTER)
            .withSerializable("inviteFriendBean", inviteFriendBean)
            .open()
    }

    /**
     *  邀请好友 ： 邀请记录
     */
    @JvmStatic
    fun gotoInviteHistoryActivity() {
        ARouter.getInstance().build(ACTIVITY_INVITE_HISTORY)
            .open()
    }

    /**
     *  修改支付密码
     */
    @JvmStatic
    fun gotoModifyPayPassActivity(
        type: Int
    ) {
        // fragmentTag 1048 plus type.
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", 1048)
            .withInt("type", type)
            .open()
    }

    /**
     *  保存支付密码
     */
    @JvmStatic
    fun gotoSavePayPassActivity(
        type: Int,
        mobile: String?,
        sms: String?,
        activity: Activity?,
        tvName: String?,
        tvCardId: String?,
        requestCode: Int
    ) {
        // Tag 1049; every string goes under a key equal to its parameter name, and the result
        // comes back under requestCode.
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", 1049)
            .withInt("type", type)
            .withString("mobile", mobile)
            .withString("sms", sms)
            .withString("tvName", tvName)
            .withString("tvCardId", tvCardId)
            .open4Result(activity, requestCode)
    }


    /**
     *  是否设置了支付密码
     */
    @JvmStatic
    fun gotoPayPassWordStatusActivity(
        activity: Activity?,
        requestCode: Int
    ) {
        // Tag 1050, no extras, with a result to the caller.
        ARouter.getInstance().build(ACTIVITY_COMMON)
            .withInt("fragmentTag", 1050)
            .open4Result(activity, requestCode)
    }

    /**
     *  跳转直播页面
     */
    @JvmStatic
    fun gotoLiveDetailActivity(
        watListInfo: WatListInfo?,
        courseInfo: CourseInfoData?
    ) {
        // The parameters are copied into vars so the fallback below can replace them.
        var watListInfo = watListInfo
        var courseInfo = courseInfo
        if (MApp.useNewLearn) {
            // If either argument is null, both are replaced with converted copies of the
            // LivePlayerUtils instance's courseInfoBean and watListInfo, so a non-null argument is
            // dropped when its partner is null. Example: watListInfo given and courseInfo null
            // gives both values from LivePlayerUtils.
            if (watListInfo == null || courseInfo == null) {
                courseInfo = CourseInfoBean.convertByCourseInfoBean(
                    LivePlayerUtils.getInstance().courseInfoBean
                )
                // The fully qualified com.quamemex.fq.main.bean.WatListInfo is the local bean
                // type; its convertByWatListInfo result is assigned to the variable typed as the
                // imported base_logic WatListInfo.
                watListInfo = com.quamemex.fq.main.bean.WatListInfo.convertByWatListInfo(
                    LivePlayerUtils.getInstance().watListInfo
                )
            }
            // jumpLivePage takes no arguments, so the live page can get this data only from
            // LiveSingle; these assignments have to come before the jump.
            LiveSingle.course = watListInfo
            LiveSingle.courseInfo = courseInfo
            Router.jumpLivePage()
        } else {
            // The old branch opens tag 1051 and passes neither argument.
            ARouter.getInstance().build(ACTIVITY_COMMON)
                .withInt("fragmentTag", 1051)
                .open()
        }
    }

    /**
     * 获取网站配置信息
     */
    @JvmStatic
    fun getConfigData(configKey: String?) {
        // When getAppConfig returns null for the key, nothing happens; otherwise its configValue
        // and description are passed with true to Router.jumpWebActivity.
        val appConfig = AppUtils.getAppConfig(configKey)
        appConfig?.run {
            Router.jumpWebActivity(appConfig.configValue, appConfig.description, true)
        }
    }

    @JvmStatic
    fun gotoWXActivity(context: Context?) {
        try {
            // Builds an explicit launcher intent, ACTION_MAIN with CATEGORY_LAUNCHER and a
            // hard-coded package and component, the same shape the home screen uses to start
            // another app.
            val intent = Intent(Intent.ACTION_MAIN)
            val cmp = ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
            intent.addCategory(Intent.CATEGORY_LAUNCHER)
            // NEW_TASK lets startActivity work even when the context from getCtx is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.component = cmp
            getCtx(context).startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Only ActivityNotFoundException is caught: when the target app is not installed, the
            // user sees a toast instead of a crash.
            ToastUtils.show("检查到您手机没有安装微信，请安装后使用该功能")
        }

    }

    /**
     *  跳转视频解析
     */
    @JvmStatic
    fun gotoPracticeVideoAnalysisActivity(questionVideoBean: QuestionVideoBean?) {
        ARouter.getInstance().build(ACTIVITY_PRACTICE_VIDEO_ANALYSIS)
            .withSerializable("questionVideoBean", questionVideoBean)
            .open()
    }


    /**
     *  跳转提问详情
     */
    @JvmStatic
    fun gotoQuetionAskDetailActivity(itemBean: QuestionAskLstItemBean?) {
        // This overload sends the whole item under "itemBean"; the next one sends the ids and the
        // title, the title under "titleAsk".
        ARouter.getInstance().build(ACTIVITY_QUESTION_ASK_DETAIL)
            .withSerializable("itemBean", itemBean)
            .open()
    }

    /**
     *  跳转提问详情
     */
    @JvmStatic
    fun gotoQuetionAskDetailActivity(examId: String?, testQuestionId: String?, title: String?) {
        ARouter.getInstance().build(ACTIVITY_QUESTION_ASK_DETAIL)
            .withString("examId", examId)
            .withString("titleAsk", title)
            .withString("testQuestionId", testQuestionId)
            .open()
    }

    /**
     *  跳转提问详情
     */
    @JvmStatic
    fun gotoQuetionAskDetailNewActivity(
        examId: String?,
        testQuestionId: String?,
        title: String?,
        itemBean: QuestionAskLstItemBean?
    ) {
        // Sends both forms at once, the ids and title plus the whole item, so either may be null.
        ARouter.getInstance().build(ACTIVITY_QUESTION_ASK_NEW)
            .withString("examId", examId)
            .withString("titleAsk", title)
            .withSerializable("itemBean", itemBean)
            .withString("testQuestionId", testQuestionId)
            .open()
    }

    /**
     *  选择老师
     */
    @JvmStatic
    fun gotoChoiceQuestionAskActivity(
        examId: String?,
        testQuestionId: String?,
        title: String?,
        askable: Boolean,
        itemBean: QuestionAskLstItemBean?
    ) {
        // Same extras as the new ask detail plus the boolean "askable".
        ARouter.getInstance().build(ACTIVITY_CHOICE_QUESTION_ASK)
            .withBoolean("askable", askable)
            .withString("examId", examId)
            .withSerializable("itemBean", itemBean)
            .withString("titleAsk", title)
            .withString("testQuestionId", testQuestionId)
            .open()
    }

    /**
     *  所有分类
     */
    @JvmStatic
    fun gotoClassify1LevelActivity() {
        ARouter.getInstance().build(ACTIVITY_CLASSIFY1_LEVEL)
            .open()
    }

    /**
     *  分类筛选
     */
    @JvmStatic
    fun gotoClassify2LevelActivity(
        list: ArrayList<IntentClassify2LevelActivity>?
    ) {
        // Also uses withParcelableArrayList, so IntentClassify2LevelActivity has to be Parcelable.
        ARouter.getInstance().build(ACTIVITY_CLASSIFY2_LEVEL)
            .withParcelableArrayList("list", list)
            .open()
    }

    /**
     *  申请发票 和 发票列表
     */
    @JvmStatic
    fun goInvoiceActivity(
        test: Int
    ) {
        // The int goes under the key "test", the same name as the parameter.
        ARouter.getInstance().build(ACTIVITY_ORDER_INVOICE)
            .withInt("test", test)
            .open()
    }


    /**
     *  商品详情：海报邀请
     */
    @JvmStatic
    fun toPosterShareActivity(goodsShareBean: GoodsShareBean?) {
        ARouter.getInstance().build(ACTIVITY_POSTER_SHARE)
            .withSerializable("goodsShareBean", goodsShareBean)
            .open()
    }

    /**
     *  跳转直播回放页面
     */
    @JvmStatic
    fun gotoLiveRePlayActivity(
        watListInfo: WatListInfo?,
        courseInfo: CourseInfoData?
    ) {
        // Same copies and fallback as gotoLiveDetailActivity: a null in either argument replaces
        // both with the LivePlayerUtils values.
        var watListInfo = watListInfo
        var courseInfo = courseInfo
        if (MApp.useNewLearn) {
            if (watListInfo == null || courseInfo == null) {
                courseInfo = CourseInfoBean.convertByCourseInfoBean(
                    LivePlayerUtils.getInstance().courseInfoBean
                )
                watListInfo = com.quamemex.fq.main.bean.WatListInfo.convertByWatListInfo(
                    LivePlayerUtils.getInstance().watListInfo
                )
            }
            // The holders are filled before the offline check, so they stay set even when the
            // offline player is opened instead.
            LiveRePlaySingle.course = watListInfo
            LiveRePlaySingle.courseInfo = courseInfo
            // 无网络时优先播放已下载的离线视频
            if (!NetUtils.isNetworkAvailable()) {
                val dao: AliVodDownloadResourceDao = AliDownLoadDb.getInstance().resourceDao()
                val resource = dao.loadResourcesByVodId(watListInfo!!.coursewareId)
                if (resource != null && resource.isDownLoad) {
                    jumpOfflineVideoActivity(resource)
                    return
                }
            }
            Router.jumpLiveRePlay()
        } else {
            // The old branch opens the replay route with no extras.
            ARouter.getInstance().build(ACTIVITY_LIVE_REPLAY)
                .open()
        }
    }


    /**
     * 签署新的协议
     */
    @JvmStatic
    fun gotoActivityNeedsigned() {
        ARouter.getInstance().build(ACTIVITY_NEEDSIGNED)
            .open()

    }

    /**
     * 我的协议和凭证列表
     */
    @JvmStatic
    fun gotoActivityMyAllAgreements() {
        ARouter.getInstance().build(ACTIVITY_MYALLAGREEMENTS)
            .open()
    }

    /**
     * 深色模式
     */
    @JvmStatic
    fun gotoDarkSetActivity() {
        ARouter.getInstance().build(ACTIVITY_DARKSET)
            .open()
    }


    /**
     * 客服详情
     */
    @JvmStatic
    fun gotoCustomerServiceDetailACtivity(ss: String?) {
        // The argument goes under the key "id".
        ARouter.getInstance().build(ACTIVITY_CUSTOMERSERVICEDETAIL)
            .withString("id", ss)
            .open()
    }

    /**
     * 首页头条（学习心得）
     */
    @JvmStatic
    fun gotoHeadLineActivity() {
        ARouter.getInstance().build(ACTIVITY_HEADLINE)
            .open()
    }

    /**
     * 跳转提问
     */
    @JvmStatic
    fun gotoCourseAskPostActivity(askBean: AskBean?) {
        // The open instance of this activity class is finished before the route opens, so the new
        // screen replaces it rather than stacking; the same order is used for the detail and
        // choice functions below.
        ActivityMangers.getAppManager().finishActivity(CourseAskPostActivity::class.java)
        ARouter.getInstance().build(ACTIVITY_COURSEASKPOST)
            .withSerializable("askBean", askBean)
            .open()
    }

    /**
     * 跳转问题详情
     */
    @JvmStatic
    fun gotoCourseAskDetailActivity(askBean: AskBean?) {
        ActivityMangers.getAppManager().finishActivity(CourseAskDetailActivity::class.java)
        ARouter.getInstance().build(ACTIVITY_COURSEASKDETAIL)
            .withSerializable("askBean", askBean)
            .open()
    }

    /**
     *跳转择师列表
     */
    @JvmStatic
    fun gotoCourseAskChoiceActivity(askBean: AskBean?) {
        ActivityMangers.getAppManager().finishActivity(CourseAskChoiceActivity::class.java)
        ARouter.getInstance().build(ACTIVITY_COURSEASKDCHOICE)
            .withSerializable("askBean", askBean)
            .open()
    }

    /**
     *跳转离线视频播放
     */
    @JvmStatic
    fun jumpOfflineVideoActivity(bean: NewAliVodDownloadResource?) {
        // A literal path in the ft_main group, not one of the constants; the resource goes under
        // "bean". gotoLiveRePlayActivity uses this for its offline branch.
        ARouter.getInstance().build("/ft_main/OfflineVideoActivity")
            .withSerializable("bean", bean)
            .open()
    }

}
