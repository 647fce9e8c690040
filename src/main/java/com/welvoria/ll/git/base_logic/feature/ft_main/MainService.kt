/*
 * ARouter provider contract for the main feature module, resolved through MainApi by router path.
 * It covers login state and the current user, setting config load and save, and navigation to
 * main-module screens such as the calculator, videos and question-ask pages. Only the signatures
 * are declared here; what each call does depends on the registered implementation.
 */
package com.welvoria.ll.git.base_logic.feature.ft_main

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.welvoria.ll.git.base_logic.bean.login.UserInfoBean
import com.welvoria.ll.git.base_logic.bean.question.QuestionAnnex
import com.welvoria.ll.git.base_logic.bean.question.ask.QuestionAskLstItemBean
import com.welvoria.ll.git.base_logic.ext.typesconvert.FunUnitBool

interface MainService : IProvider {
    fun gotoMainActivity(index: Int)
    fun clearUser()
    fun isLogin(): Boolean
    fun setIsLogin(isLogin: Boolean)
    fun getUser(): UserInfoBean
    /**
     * type defaults to 0 when callers leave it out.
     */
    fun jumpLogin(type: Int = 0)
    fun logOut()

    /**
     * The callback is optional and defaults to null.
     */
    fun getSettingConfig(call: FunUnitBool? = null)
    fun saveSettingConfig(configKey: String, configContent: String)

    fun jumpCalculator(context: Context)
    fun gotoActivityNeedsigned()
    fun openVideoById(resourceId: String)
    fun openMiNi(path: String, userName: String)

    fun getServicePhone(): String
    fun gotoQuestionAnnexActivity(questionAnnexList: ArrayList<QuestionAnnex>, courseId: String)
    fun tgGoVideoDetailActivity(
        courseId: String?,
        courseName: String?,
        url: String?,
        coursewareId: String?
    )

    fun gotoQuestionAskDetailNewActivity(itemBean: QuestionAskLstItemBean?)
    /**
     * Overload that also takes exam, question and title ids along with the item.
     */
    fun gotoQuestionAskDetailNewActivity(
        examId: String,
        questionId: String,
        title: String,
        itemBean: QuestionAskLstItemBean?
    )

    fun gotoQuestionAskDetailActivity(examId: String, questionId: String, title: String)
    fun gotoChoiceQuestionAskActivity(
        examId: String,
        questionId: String,
        title: String,
        askable: Boolean,
        itemBean: QuestionAskLstItemBean?
    )
}
