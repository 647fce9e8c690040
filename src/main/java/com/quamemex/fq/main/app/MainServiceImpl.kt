/*
 * Implements MainService and registers it with ARouter under RConfig.FtMain.mainService, so other
 * modules reach main-module features through that interface. Almost every method only forwards:
 * login state to AppUtils, screen navigation to ARouterUtils or Router, and mini-program opening
 * to ShareUtils. Setting config goes through MainServiceHold.ms, which may be null, and init does
 * nothing, so no call order is needed.
 */
package com.quamemex.fq.main.app

import android.content.Context
import com.quamemex.fq.MainServiceHold
import com.quamemex.fq.main.bean.QuestionVideoBean
import com.quamemex.fq.main.calculator.CalculatorMainActivity
import com.quamemex.fq.main.utils.ARouterUtils
import com.quamemex.fq.main.utils.ShareUtils
import com.welvoria.ll.git.base_logic.MApp
import com.welvoria.ll.git.base_logic.bean.login.UserInfoBean
import com.welvoria.ll.git.base_logic.bean.question.QuestionAnnex
import com.welvoria.ll.git.base_logic.bean.question.ask.QuestionAskLstItemBean
import com.welvoria.ll.git.base_logic.ext.onMainThread
import com.welvoria.ll.git.base_logic.ext.typesconvert.FunUnitBool
import com.welvoria.ll.git.base_logic.feature.ft_main.MainService
import com.welvoria.ll.git.base_logic.utils.Router
import com.alibaba.android.arouter.facade.annotation.Route
import com.welvoria.ll.git.base_logic.config.RConfig

@Route(path = RConfig.FtMain.mainService)
class MainServiceImpl : MainService {

    override fun init(context: Context?) {
    }

    override fun isLogin(): Boolean {
        return AppUtils.isLogin()
    }

    override fun jumpLogin(type: Int) {
        ARouterUtils.gotoLoginActivity(type);
    }

    override fun clearUser() {
       // AppUtils.clearLogin is handed to onMainThread, so clearing runs on the main thread
       // whichever thread calls clearUser.
       onMainThread {
           AppUtils.clearLogin()
        }
    }

    override fun logOut() {
        AppUtils.loginOut()
    }

    override fun setIsLogin(isLogin: Boolean) {
        AppUtils.setIsLogin(isLogin)
    }

    override fun getUser(): UserInfoBean {
        return AppUtils.getUserInfoBean()
    }

    /**
     * Falls back to an empty string when the servicePhoneNumber config entry or its value is
     * missing, so callers never get null.
     */
    override fun getServicePhone(): String {
        return AppUtils.getAppConfig("servicePhoneNumber")?.configValue ?: ""
    }


    override fun openMiNi(path: String, userName: String) {
        ShareUtils.getInstance().openMiNi(path, userName)
    }

    override fun openVideoById(resourceId: String) {
        // The flag picks the screen: the new analysis page takes the raw id through Router, while
        // the old activity needs it wrapped as the videoId of a QuestionVideoBean.
        if (MApp.useNewLearn) {//新版解析页面
            Router.jumpTikuVideoAnalysis(resourceId)
        } else {
            val bean = QuestionVideoBean()
            bean.videoId = resourceId
            ARouterUtils.gotoPracticeVideoAnalysisActivity(bean)
        }
    }

    override fun jumpCalculator(context: Context) {
        CalculatorMainActivity.start(context)
    }

    override fun gotoQuestionAskDetailActivity(examId: String, questionId: String, title: String) {
        ARouterUtils.gotoQuetionAskDetailActivity(examId, questionId, title)
    }

    override fun gotoChoiceQuestionAskActivity(
        examId: String,
        questionId:String,
        title:String,
        askable:Boolean,
        itemBean: QuestionAskLstItemBean?
    ) {
        ARouterUtils.gotoChoiceQuestionAskActivity(examId,questionId,title,askable,itemBean)
    }

    override fun gotoQuestionAskDetailNewActivity(
        examId: String,
        questionId:String,
        title:String,
        itemBean: QuestionAskLstItemBean?
    ) {
        ARouterUtils.gotoQuetionAskDetailNewActivity(examId,questionId,title,itemBean)
    }
    override fun gotoQuestionAskDetailNewActivity(itemBean: QuestionAskLstItemBean?) {
        ARouterUtils.gotoQuetionAskDetailActivity(itemBean)
    }

    override fun gotoQuestionAnnexActivity(questionAnnexList: ArrayList<QuestionAnnex>, courseId: String) {
        ARouterUtils.gotoQuestionAnnexActivity(questionAnnexList,courseId)
    }

    override fun gotoActivityNeedsigned() {
        ARouterUtils.gotoActivityNeedsigned()
    }

    override fun gotoMainActivity(index :Int) {
        ARouterUtils.gotoMainActivity(index)
    }

    /**
     * When ms is set the callback is left to it; when ms is null the callback gets false at once,
     * and a null callback receives nothing.
     */
    override fun getSettingConfig(call: FunUnitBool?) {
        MainServiceHold.ms?.getSettingConfig(call)
        if(MainServiceHold.ms==null){
            call?.onCall(false)
        }
    }

    /**
     * Does nothing when MainServiceHold.ms is null, and no result is reported either way.
     */
    override fun saveSettingConfig(configKey: String, configContent: String) {
        MainServiceHold.ms?.saveSettingConfig(configKey,configContent)
    }

    /**
     * Nullable arguments pass through unchanged, so any null handling is left to ARouterUtils.
     */
    override fun tgGoVideoDetailActivity(courseId: String?, courseName: String?, url: String?,coursewareId:String?) {
        ARouterUtils.tgGoVideoDetailActivity(courseId,courseName,url,coursewareId)
    }

}
